/*
 * Fragment contract that inserts Agency items or updates one by position, sets an empty state, an
 * intro image URL and three filter labels.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.bmob_model.Agency;

public interface IEarlyEducationView extends IBaseFragView{
    void insertAgencyData(Agency agency);

    void updateSingleData(int position, Agency agency);

    void setEmptyDatas(int type);

    /**
     * Redeclared from IBaseFragView, so the contract is unchanged.
     */
    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void setPageIntroImage(String url);

    void setFilter1(String distance);

    void setFilter2(String price);

    void setFilter3(String courseOrAge);
}
