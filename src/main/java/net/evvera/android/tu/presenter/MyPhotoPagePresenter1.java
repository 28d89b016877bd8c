/*
 * Shows the stored user's avatar, nickname, follow counts and score on the photo page. loadData
 * reads UserDao once and caches the user in mUserInfo.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.UserInfo;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.IMyPhotoPageView1;

public class MyPhotoPagePresenter1 extends BasePresenter<IMyPhotoPageView1>{
    private BUUserApi mBUUserApi = BUUserApi.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();
    private UserInfo mUserInfo;

    public MyPhotoPagePresenter1(){
    }

    /**
     * 加载用户信息
     */
    public void loadData() {

        mUserInfo = mUserDao.getUserInfo();
        // The same avatar URL feeds both the blurred background and the head image.
        getView().showGaussianBlurBg(mUserInfo.getAvatar());
        getView().showUserHead(mUserInfo.getAvatar());
        getView().showNickName(mUserInfo.getNickName());
        // Counts are passed as strings, so 7 becomes "7". Following uses getFollowingCount and
        // followers uses getFollowCount.
        getView().showFollowingNumber(String.valueOf(mUserInfo.getFollowingCount()));
        getView().showFollowerNumber(String.valueOf(mUserInfo.getFollowCount()));
        getView().showYanzuScore(String.valueOf(mUserInfo.getScore()));
    }

    public void logout() {

    }
}
