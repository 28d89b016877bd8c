/*
 * Fragment contract whose only own method receives a list of Circle items.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model.Circle;

public interface ICircleView extends IBaseFragView {
    void setCircleListDatas(List<Circle> list);
}
