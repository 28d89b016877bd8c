/*
 * Updates Classes items by position, sets the data and an empty state, and goes to a course detail
 * by two ids.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model.Classes;

public interface IMyFavoriteFragView extends IBaseFragView{
    void updateSingleData(int position, Classes data);

    void setEmptyDatas(int type);

    void goCourseDetail(String agencyId, String classesId);

    void setDatas(List datas);
}
