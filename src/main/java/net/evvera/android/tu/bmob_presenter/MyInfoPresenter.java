/*
 * Fills the profile view from the user cached by BmobUser.getCurrentUser, without a network query.
 */
package net.evvera.android.tu.bmob_presenter;

import cn.bmob.v3.BmobUser;

import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.fragment.MyInfoLazyLoadFragment;
import net.evvera.android.tu.view.IMyInfoView;

public class MyInfoPresenter extends BasePresenter<IMyInfoView> {

    public void loadData() {
        // The view must be a MyInfoLazyLoadFragment attached to an activity, and avatar and
        // birthday are read without null checks, so the current user needs both set.
        _User user = BmobUser.getCurrentUser(((MyInfoLazyLoadFragment)getView().getWeakReference().get()).getActivity(), _User.class);
        // 初始化头像
        getView().setUserHead(user.avatar.getFileUrl(((MyInfoLazyLoadFragment)getView().getWeakReference().get()).getActivity()));
        getView().setNickName(user.getUsername());
        getView().setBirthDay(user.birthday.getDate());
        // Profession and motto are always empty strings, and the relationship field shows the
        // user's role.
        getView().setProfession("");
        getView().setRelationship(user.role);
        getView().setMotto("");
    }
}
