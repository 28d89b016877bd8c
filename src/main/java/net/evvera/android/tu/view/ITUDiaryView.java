/*
 * Activity form of the diary view: the same position-based inserts of entries or empty slots, plus
 * a loading dialog and a lock button state passed as an int.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.bmob_model.TUDiaryData;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface ITUDiaryView extends IBaseView<MVPBaseActivity>{
    void addSingleData(int position, TUDiaryData noticeData);
    void addEmptyData(int position);
    void showLoadingDialog();
    void hideLoadingDialog();
    void setLockBtnState(int state);
}
