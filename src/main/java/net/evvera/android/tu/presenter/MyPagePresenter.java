/*
 * Sets up the user's home page from local data and one server request. The nickname and background
 * style come from the stored user, and the score comes from getBUUser for that user's id.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.R;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.UserInfo;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.IMyPageView;

/**
 * 用户主页 Presenter
 */
public class MyPagePresenter extends BasePresenter<IMyPageView>{

    private BUUserApi mBUUserApi = BUUserApi.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();
    private UserInfo myInfo;

    public MyPagePresenter() {

    }

    public void initView() {
        myInfo = mUserDao.getUserInfo();
        mUserDao.getUserHeadImg();
        getView().setUserName(myInfo.getNickName());
        mBUUserApi.getBUUser(myInfo.getId(), new WebAccessResponseWrapper<UserInfo>() {
            @Override
            public void OnSuccess() {
                // The score arrives asynchronously, so it may appear after the name and background
                // colour have been set.
                getView().setYanZhiScore(getData().getScore());
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
        // Male users get the blue button shape, and all others get the pink one.
        if(myInfo.isMale()) {
            getView().setYanzuBgColor(R.drawable.shape_btn_blue);
        }else {
            getView().setYanzuBgColor(R.drawable.shape_btn_pink);
        }
    }
}
