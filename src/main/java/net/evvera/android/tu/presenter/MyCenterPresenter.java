/*
 * Fills the profile screen. Avatar and nickname come synchronously from the cached current user.
 * The following and follower counts are then fetched one after the other through UserService. The
 * follower request starts only after the followings request ends, either with success or with the
 * fixed no-followings message, and its callback is what hides the loading dialog. Counts reach the
 * view as strings of list sizes.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMyCenterView;

/**
 * 我的
 */
public class MyCenterPresenter extends BasePresenter<IMyCenterView> {
    private UserService userService;

    public MyCenterPresenter() {
        userService = UserServiceImpl.getInstance();
    }

    public void loadData() {
        getView().showLoadingDialog();
        // The returned user is dereferenced directly, so a logged-in current user is a
        // precondition.
        final _User currentUser = userService.getCurrentUser(getView().getParentActivity());
        // The avatar is optional, and without one setAvatar is never called.
        if (currentUser.avatar != null)
            getView().setAvatar(currentUser.avatar.getFileUrl(getView().getParentActivity()));
        getView().setNickName(currentUser.getUsername());
        userService.getUserFollowings(getView().getParentActivity(), currentUser.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<_User>>() {
            @Override
            public void onSuccess(List<_User> data) {
                if (!isAttached()) return;
                // For example, 5 followings become the string "5".
                getView().setFollowings(String.valueOf(data.size()));
                userService.getUserFollowers(getView().getParentActivity(), currentUser.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                    @Override
                    public void onSuccess(List<_User> data) {
                        if (!isAttached()) return;
                        getView().hideLoadingDialog();
                        getView().setFollowers(String.valueOf(data.size()));
                    }

                    @Override
                    public void onFailure(int errorNumber, String errorMessage) {
                        if (!isAttached()) return;
                        getView().hideLoadingDialog();
                        // An empty follower list arrives as a failure carrying this fixed message,
                        // which is mapped to "0". Any other message leaves the follower count
                        // unset.
                        if (errorMessage.equals("暂无粉丝")) {
                            getView().setFollowers("0");
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorNumber, String errorMessage) {
                if (!isAttached()) return;
                // The same convention applies to followings: this message means zero, and
                // followers are still fetched. Any other error only hides the dialog and skips the
                // follower request.
                if (errorMessage.equals("暂无关注")) {
                    if (isAttached()) {
                        getView().setFollowings("0");
                    }
                    userService.getUserFollowers(getView().getParentActivity(), currentUser.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<_User>>() {
                        @Override
                        public void onSuccess(List<_User> data) {
                            if (!isAttached()) return;
                            getView().hideLoadingDialog();
                            getView().setFollowers(String.valueOf(data.size()));
                        }

                        @Override
                        public void onFailure(int errorNumber, String errorMessage) {
                            if (!isAttached()) return;
                            getView().hideLoadingDialog();
                            if (errorMessage.equals("暂无粉丝")) {
                                getView().setFollowers("0");
                            }
                        }
                    });
                } else {
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
