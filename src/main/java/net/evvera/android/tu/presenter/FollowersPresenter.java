/*
 * Loads the users who follow the currently signed-in Bmob user and hands that list to the attached
 * followers view. The current user is read once, when the presenter is created. Every view access
 * is guarded by isAttached, both before the request and in each callback, so a reply that arrives
 * after the view detaches is dropped.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;

import cn.bmob.v3.BmobUser;

import java.util.List;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IFollowersView;

public class FollowersPresenter extends BasePresenter<IFollowersView> {
    private UserService userService = UserServiceImpl.getInstance();
    /**
     * Read once at construction and never refreshed afterwards.
     */
    private _User currentUser = BmobUser.getCurrentUser(TUApplication.getInstance(), _User.class);

    public void loadDatas() {
        if (isAttached()) {
            getView().showLoadingDialog();

            // The view's referent is cast to Context, so the view must be backed by a Context such
            // as an Activity.
            userService.getUserFollowers((Context) getView().getWeakReference().get(), currentUser.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<_User>>() {

                @Override
                public void onSuccess(List<_User> data) {
                    if (isAttached()) {
                        getView().hideLoadingDialog();
                        getView().setDatas(data);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    // Both callbacks hide the loading dialog, so it never stays up after a reply
                    // arrives.
                    if (isAttached()) {
                        getView().hideLoadingDialog();
                        getView().showToast(message);
                    }
                }
            });
        }
    }

}
