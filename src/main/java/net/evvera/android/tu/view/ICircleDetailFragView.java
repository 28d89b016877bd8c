/*
 * Fragment contract that adds one method taking an ArrayList of CircleArticle items.
 */
package net.evvera.android.tu.view;

import java.util.ArrayList;

import net.evvera.android.tu.bmob_model.CircleArticle;

public interface ICircleDetailFragView extends IBaseFragView {
    void setDatas(ArrayList<CircleArticle> list);
}
