/*
 * Fragment view that places diary entries, or empty placeholders, at given list positions.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.bmob_model.TUDiaryData;

public interface ITUDiaryFragView extends IBaseFragView{
    void addSingleData(int position, TUDiaryData noticeData);
    void addEmptyData(int position);
}
