/*
 * Loads the current user's profile header into the photo-page view and starts two asynchronous
 * count queries for the following and follower numbers. loadData pushes the avatar, blurred
 * background and name straight away. The counts arrive later through CountListener callbacks, and
 * each either updates its own view field or shows the server's error message as a toast.
 */
package net.evvera.android.tu.bmob_presenter;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.UserFans;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMyPhotoPageView1;

public class MyPhotoPagePresenter1 extends BasePresenter<IMyPhotoPageView1> {

    public void loadData() {
        _User user=BmobUser.getCurrentUser(getView().getWeakReference().get(),_User.class);
        // The same avatar URL feeds both the blurred background and the head image below.
        getView().showGaussianBlurBg(user.avatar.getFileUrl(getView().getWeakReference().get()));
        getView().showUserHead(user.avatar.getFileUrl(getView().getWeakReference().get()));
        getView().showNickName(user.getUsername());
        BmobQuery<UserFollow> query=new BmobQuery<>();
        // Counts rows whose Followings column points at this user. The shown number is the server's
        // row count, so an empty result shows "0".
        query.addWhereEqualTo("Followings",new BmobPointer(user));
        query.count(getView().getWeakReference().get(), UserFollow.class, new CountListener() {
            @Override
            public void onSuccess(int count) {
                getView().showFollowingNumber(String.valueOf(count));
            }

            @Override
            public void onFailure(int i, String s) {
                getView().showToast(s);
            }
        });

        // Uses the same column filter as the first query but counts over the UserFans class, so
        // the two numbers differ only in which class is counted.
        BmobQuery<UserFans> query1=new BmobQuery<>();
        query1.addWhereEqualTo("Followings",new BmobPointer(user));
        // The two counts run independently, so either may finish first, and one can fail while the
        // other still shows its number.
        query1.count(getView().getWeakReference().get(), UserFans.class, new CountListener() {
            @Override
            public void onSuccess(int count) {
                getView().showFollowerNumber(String.valueOf(count));
            }

            @Override
            public void onFailure(int i, String s) {
                getView().showToast(s);
            }
        });

        // Passes the literal 0 as text, so the score reads "0" here rather than coming from the
        // user.
        getView().showYanzuScore(String.valueOf(0));
    }

    public void logout() {

    }
}
