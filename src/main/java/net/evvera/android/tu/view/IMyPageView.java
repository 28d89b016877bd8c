/*
 * Contract for MyPageFragment that takes a head URL, a user name, an int score and an int level.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.fragment.MyPageFragment;

public interface IMyPageView extends IBaseView<MyPageFragment> {

    void setUserHead(String url);

    void setUserName(String url);

    void setYanZhiScore(int score);

    void setYanzuBgColor(int level);

}
