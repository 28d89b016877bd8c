/*
 * Decides at startup whether the user must sign in or can go straight to the main screen. It reads
 * the stored cookie, user info and sign-in way; without a cookie or user info it opens the login
 * screen and closes the splash. Otherwise it re-runs a Weibo or QQ sign-in when that was the
 * stored way, saving the returned user info, and requests the channel layout, whose success
 * callback opens the main screen with the channel list.
 */
package net.evvera.android.tu.presenter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Channel;
import net.evvera.android.tu.model.UserInfo;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.LayoutConfigService;
import net.evvera.android.tu.service.LoginRegisterApi;
import net.evvera.android.tu.socialPlatform.Weibo.AccessTokenKeeper;
import net.evvera.android.tu.ui.activity.LoginActivity;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.ISplashView;

public class SplashPresenter extends BasePresenter<ISplashView> {

    private LayoutConfigService mLayoutConfigService;
    private UserDao mUserDao;
    private LoginRegisterApi mLoginRegisterApi;
    private AccessTokenKeeper mAccessTokenKeeper;

    public SplashPresenter(){
        mLayoutConfigService = LayoutConfigService.getInstance();
        mUserDao = UserDaoImpl.getInstance();
        mLoginRegisterApi = LoginRegisterApi.getInstance();
    }

    public void init(){
        // The update check is started first, independent of the sign-in outcome.
        UmengUpdateAgent.update(getView().getWeakReference().get());
        final String cookie = mUserDao.getCookie();
        final UserInfo userInfo = mUserDao.getUserInfo();
        int signInWay = mUserDao.getSignInWay();
        // TextUtils.isEmpty treats both null and "" as missing; both a cookie and user info are
        // needed to skip the login screen.
        if(TextUtils.isEmpty(cookie) || userInfo == null){
            getView().getWeakReference().get().startActivity(new Intent(getView().getWeakReference().get(), LoginActivity.class));
            getView().getWeakReference().get().finish();
        }else{
            // Sign-in ways other than 2 and 3 skip any third-party re-login but still reach the
            // channel request below.
            switch (signInWay){
                case 2:
                    // Weibo sign-in
                    mLoginRegisterApi.loginByThirdParty("weibo", AccessTokenKeeper.readAccessToken(getView().getWeakReference().get().getApplicationContext()).getUid(), new WebAccessResponseWrapper<UserInfo>() {
                        @Override
                        public void OnSuccess() {
                            Gson gson = new Gson();
                            // The fresh user info replaces the stored copy as JSON; on failure
                            // only the server message is shown and the stored data stays as it
                            // was.
                            mUserDao.saveUserInfo(gson.toJson(getData()));
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(getMessage());
                        }
                    });
                    break;
                case 3:
                    // QQ sign-in
                    String QQId = mUserDao.getQQId();
                    mLoginRegisterApi.loginByThirdParty("qq", QQId, new WebAccessResponseWrapper<UserInfo>() {
                        @Override
                        public void OnSuccess() {
                            Gson gson = new Gson();
                            mUserDao.saveUserInfo(gson.toJson(getData()));
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(getMessage());
                        }
                    });
                    break;
            }
            getUserInfo();
            // Navigation depends only on this channel request; the re-login result never blocks or
            // cancels it, since its failure only shows a toast.
            getLayoutConfig();
        }
    }
    private void getUserInfo(){
    }
    private void getLayoutConfig(){
        mLayoutConfigService.getChannel(new WebAccessResponseWrapper<List<Channel>>() {
            @Override
            public void OnSuccess() {
                Intent toMainActivity = new Intent(getView().getWeakReference().get(), MainActivity.class);
                // The data is cast to ArrayList so it can go into the intent as a parcelable extra
                // under the key "channelList"; a list of another type would throw
                // ClassCastException here.
                toMainActivity.putParcelableArrayListExtra("channelList", (ArrayList<? extends Parcelable>) getData());
                getView().getWeakReference().get().startActivity(toMainActivity);
                getView().getWeakReference().get().finish();
            }

            @Override
            public void OnFailure() {
                // On failure the splash stays open with only a toast, so the user is not moved to
                // any screen.
                ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
            }
        });
    }
}
