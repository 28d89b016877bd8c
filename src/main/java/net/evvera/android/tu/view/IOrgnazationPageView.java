/*
 * Contract for OrgnazationPageActivity that receives an Agency, updates one Classes item by
 * position, sets the empty and favorite states, and toggles a progress indicator.
 */
package net.evvera.android.tu.view;

import java.util.Map;

import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.ui.activity.OrgnazationPageActivity;

public interface IOrgnazationPageView extends IBaseView<OrgnazationPageActivity>{
    void showProgressLoading();
    void hideProgressLoading();

    void setAgency(Agency agency);

    void updateSingleData(int position, Classes data);

    /**
     * Dialog content arrives as a map of string keys to string values.
     */
    void setDialogContent(Map<String, String> map);

    void setEmptyDatas(int type);

    void setFavoriteState(int state);
}
