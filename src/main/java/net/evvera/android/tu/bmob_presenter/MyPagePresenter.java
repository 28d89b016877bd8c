/*
 * Fills the my-page view from the user that BmobUser.getCurrentUser returns: avatar URL, username,
 * a fixed zero score and a background drawable chosen by the user's isMale flag.
 */
package net.evvera.android.tu.bmob_presenter;

import cn.bmob.v3.BmobUser;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMyPageView;

public class MyPagePresenter extends BasePresenter<IMyPageView> {


    public void initView() {
        _User currentUser=BmobUser.getCurrentUser(getView().getWeakReference().get().getActivity(), _User.class);
        getView().setUserHead(currentUser.avatar.getFileUrl(getView().getWeakReference().get().getActivity()));
        getView().setUserName(currentUser.getUsername());
        getView().setYanZhiScore(0);
        // When isMale is true the user gets the blue button shape, and otherwise the pink one.
        if(currentUser.isMale) getView().setYanzuBgColor(R.drawable.shape_btn_blue);
        else getView().setYanzuBgColor(R.drawable.shape_btn_pink);
    }
}
