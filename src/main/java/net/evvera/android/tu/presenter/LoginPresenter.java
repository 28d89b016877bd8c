/*
 * Signs users in for the login screen by four routes: phone and password against Bmob, and
 * third-party authorization through WeChat, Weibo and QQ. Weibo and QQ share one pattern: once the
 * platform grants a token, the presenter fetches the profile and calls registerByThirdParty; if
 * the server says the account is already bound, it falls back to loginByThirdParty. Success saves
 * the cookie, user info and sign-in way (2 for Weibo, 3 for QQ), then continues through
 * skipToMainActivity. The Weibo handler and the QQ listener are exposed so the activity can hand
 * platform results back to them.
 */
package net.evvera.android.tu.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.Constants;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Channel;
import net.evvera.android.tu.model.UserInfo;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.DeviceApi;
import net.evvera.android.tu.service.LayoutConfigService;
import net.evvera.android.tu.service.LoginRegisterApi;
import net.evvera.android.tu.socialPlatform.QQ.BaseUiListener;
import net.evvera.android.tu.socialPlatform.Weibo.AccessTokenKeeper;
import net.evvera.android.tu.ui.activity.LoginActivity;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.util.MD5Utils;
import net.evvera.android.tu.view.ILoginView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<ILoginView> implements Constants {
    private LoginRegisterApi mLoginRegisterApi = LoginRegisterApi.getInstance();
    private LayoutConfigService mLayoutConfigService = LayoutConfigService.getInstance();
    private DeviceApi mDeviceApi = DeviceApi.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();

    /**
     * Set by the Weibo authorize callback and read later by weiboRequestListener, so
     * registerByWeibo must run before that listener fires.
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * Kept so the activity can reach it through getWeiboSsoHandler once authorization has started.
     */
    private SsoHandler mSsoHandler;
    /**
     * Created lazily on the first WeChat attempt and reused on later attempts.
     */
    private IWXAPI mWeChatApi;

    /**
     * An empty phone number or password only shows a toast and sends nothing. The password is
     * hashed with MD5Utils.md5_32 before it goes to Bmob, so the account's stored password must be
     * that same hash.
     */
    public void loginByPhone() {
        try {
            String phoneNumber = getView().getPhoneNumber();
            String passWord = getView().getPassWord();

            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(passWord)) {
                getView().showToast("手机号或密码不能为空");
            } else {
                getView().showLoadingProgressDialog();
                BmobUser.loginByAccount((Context) getView().getWeakReference().get(), phoneNumber, MD5Utils.md5_32(getView().getPassWord()), new LogInListener<_User>() {
                    @Override
                    public void done(_User user, BmobException e) {
                        // Only a non-null user leads anywhere, and it goes straight to
                        // MainActivity without the channel fetch done in skipToMainActivity.
                        if (user != null) {
                            getView().hideLoadingProgressDialog();
                            getView().showToast("登录成功");
                            Log.i("smile", "用户登陆成功");

                            Intent intent = new Intent((Context) getView().getWeakReference().get(), MainActivity.class);
                            ((LoginActivity) getView().getWeakReference().get()).startActivity(intent);
                            ((LoginActivity) getView().getWeakReference().get()).finish();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown while building the request is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Asks WeChat for an auth code with scope snsapi_userinfo, or only shows a toast when the
     * WeChat app is not installed. No handling for the reply is set up in this presenter.
     */
    public void regiterByWeChat() {
        if (mWeChatApi == null) {
            mWeChatApi = WXAPIFactory.createWXAPI(((LoginActivity) getView().getWeakReference().get()).getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        }
        if (!mWeChatApi.isWXAppInstalled()) {
            getView().showToast("未安装微信，无法登录。");
        } else {
            mWeChatApi.registerApp("YOUR_WECHAT_APP_ID");

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_test";

            mWeChatApi.sendReq(req);
        }
    }

    /**
     * Receives the Weibo profile requested in registerByWeibo and parses the JSON into a User. An
     * empty response or a failed parse does nothing.
     */
    private RequestListener weiboRequestListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                // 调用 User#parse 将JSON串解析成User对象
                User user = User.parse(response);
                if (user != null) {
                    // Gender m gives true; f and any other value give false.
                    boolean isMale;
                    if (TextUtils.equals(user.gender, "m")) {
                        isMale = true;
                    } else if (TextUtils.equals(user.gender, "f")) {
                        isMale = false;
                    } else {
                        isMale = false;
                    }

                    getView().showLoadingProgressDialog();
                    // Sends the platform name, the uid and token from mAccessToken, the screen
                    // name, the gender and the HD avatar, with an empty string as the last text
                    // argument.
                    mLoginRegisterApi.registerByThirdParty("weibo", mAccessToken.getUid(), mAccessToken.getToken(), user.screen_name, isMale, user.avatar_hd, "", new WebAccessResponseWrapper<UserInfo>() {
                        @Override
                        public void OnSuccess() {
                            getView().hideLoadingProgressDialog();
                            // User data is saved only when the server set a cookie, but the flow
                            // moves on to the main screen either way.
                            if (!TextUtils.isEmpty(getCookie())) {
                                mUserDao.saveCookie(getCookie());
                                mUserDao.saveUserInfo(new Gson().toJson(getData()));
                                mUserDao.saveSignInWay(2);
                            }
                            skipToMainActivity();
                        }

                        @Override
                        public void OnFailure() {
                            getView().hideLoadingProgressDialog();
                            // The already-bound case is found by exact comparison of the server's
                            // message text; any other message ends in a toast.
                            if (TextUtils.equals("该账号已绑定，可直接登录", getMessage())) {
                                // Login needs only the uid, with no token or profile fields.
                                mLoginRegisterApi.loginByThirdParty("weibo", mAccessToken.getUid(), new WebAccessResponseWrapper<UserInfo>() {
                                    @Override
                                    public void OnSuccess() {
                                        if (!TextUtils.isEmpty(getCookie())) {
                                            mUserDao.saveCookie(getCookie());
                                            mUserDao.saveUserInfo(new Gson().toJson(getData()));
                                            mUserDao.saveSignInWay(2);
                                        }
                                        skipToMainActivity();
                                    }

                                    @Override
                                    public void OnFailure() {
                                        getView().showToast(getMessage());
                                    }
                                });
                            } else {
                                getView().showToast(getMessage());
                            }
                        }
                    });


                }
            }
        }

        /**
         * 请求异常回调接口
         *
         * @param e 异常信息
         */
        @Override
        public void onWeiboException(WeiboException e) {
            // Only an exception message that parses into ErrorInfo is shown to the user.
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            if (info != null) {
                getView().showToast(info.toString());
            }
        }
    };

    /**
     * Starts Weibo SSO authorization with the listed scopes. A valid session is saved through
     * AccessTokenKeeper, and the profile request it triggers continues in weiboRequestListener.
     */
    public void registerByWeibo() {
        final Context context = (Context) getView().getWeakReference().get();

        // 创建微博实例
        AuthInfo mAuthInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write");

        mSsoHandler = new SsoHandler((Activity) getView().getWeakReference().get(), mAuthInfo);
        mSsoHandler.authorize(new WeiboAuthListener() {

            @Override
            public void onComplete(Bundle values) {
                // 从 Bundle 中解析 Token
                mAccessToken = Oauth2AccessToken.parseAccessToken(values);
                if (mAccessToken.isSessionValid()) {
                    // 保存 Token
                    AccessTokenKeeper.writeAccessToken(context.getApplicationContext(), mAccessToken);
                    getView().showToast("授权成功");

                    UsersAPI usersAPI = new UsersAPI(context, "YOUR_WEIBO_APP_KEY", mAccessToken);
                    // The uid string must be decimal, or parseLong throws.
                    long uid = Long.parseLong(mAccessToken.getUid());
                    usersAPI.show(uid, weiboRequestListener);

                } else {
                    // For an invalid session, any code found in the bundle is appended to the
                    // failure toast.
                    String code = values.getString("code");
                    String message = "授权失败";
                    if (!TextUtils.isEmpty(code)) {
                        message = message + "\nObtained the code: " + code;
                    }
                    getView().showToast(message);
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                getView().showToast("Auth exception : " + e.getMessage());
            }

            @Override
            public void onCancel() {
                getView().showToast("授权取消");
            }
        });
    }


    public SsoHandler getWeiboSsoHandler() {
        return mSsoHandler;
    }


    /**
     * Creates a Tencent instance and starts QQ login for get_user_info, using a listener built
     * fresh by getQQLoginCallback.
     */
    public void loginByQQ() {
        Activity activity = (Activity) getView().getWeakReference().get();
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        tencent.login(activity, "get_user_info", getQQLoginCallback());

    }

    /**
     * The listener uses its own Tencent instance. On completion it reads access_token, expires_in
     * and openid, and stops silently if any of them is empty. Otherwise it sets them on that
     * instance, stores the openid and continues to useQQInfoToSignIn. A missing key makes
     * getString throw, and that exception is only printed.
     */
    public IUiListener getQQLoginCallback() {
        Activity activity = (Activity) getView().getWeakReference().get();
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

        IUiListener listener = new BaseUiListener(activity.getApplicationContext()) {
            @Override
            protected void doComplete(JSONObject values) {
                try {
                    String token = values.getString("access_token");
                    String expires = values.getString("expires_in");
                    String openId = values.getString("openid");

                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expires) || TextUtils.isEmpty(openId)) {
                        return;
                    }
                    tencent.setAccessToken(token, expires);
                    tencent.setOpenId(openId);
                    mUserDao.saveQQId(openId);
                    useQQInfoToSignIn(tencent, openId, token);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        return listener;
    }


    /**
     * Does nothing unless the given Tencent session is valid. Otherwise it fetches the QQ profile
     * and registers with the nickname, the gender (男 counts as male) and the figureurl_qq_2
     * avatar, using the same bound-account fallback as Weibo.
     */
    private void useQQInfoToSignIn(Tencent tencent, final String openId, final String token) {
        if (tencent != null && tencent.isSessionValid()) {
            com.tencent.connect.UserInfo mInfo = new com.tencent.connect.UserInfo((Context) getView().getWeakReference().get(), tencent.getQQToken());
            mInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    JSONObject data = (JSONObject) response;
                    // A null or empty profile response is ignored.
                    if (data != null && data.length() > 0) {
                        try {
                            getView().showLoadingProgressDialog();
                            String nickName = data.getString("nickname");
                            boolean isMale = TextUtils.equals(data.getString("gender"), "男");
                            String avatar = data.getString("figureurl_qq_2");
                            mLoginRegisterApi.registerByThirdParty("qq", openId, token, nickName, isMale, avatar, "", new WebAccessResponseWrapper<UserInfo>() {
                                @Override
                                public void OnSuccess() {
                                    getView().hideLoadingProgressDialog();
                                    if (!TextUtils.isEmpty(getCookie())) {
                                        mUserDao.saveCookie(getCookie());
                                        mUserDao.saveUserInfo(new Gson().toJson(getData()));
                                        mUserDao.saveSignInWay(3);
                                    }
                                    skipToMainActivity();
                                }

                                @Override
                                public void OnFailure() {
                                    getView().hideLoadingProgressDialog();
                                    // The same exact-text check as the Weibo flow picks the login
                                    // fallback.
                                    if (TextUtils.equals("该账号已绑定，可直接登录", getMessage())) {
                                        mLoginRegisterApi.loginByThirdParty("qq", openId, new WebAccessResponseWrapper<UserInfo>() {
                                            @Override
                                            public void OnSuccess() {
                                                if (!TextUtils.isEmpty(getCookie())) {
                                                    mUserDao.saveCookie(getCookie());
                                                    mUserDao.saveUserInfo(new Gson().toJson(getData()));
                                                    mUserDao.saveSignInWay(3);
                                                }
                                                skipToMainActivity();
                                            }

                                            @Override
                                            public void OnFailure() {
                                                getView().showToast(getMessage());
                                            }
                                        });
                                    } else {
                                        getView().showToast(getMessage());
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Profile errors and cancellation are ignored.
                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Fetches the channel list, passes it to MainActivity as the channelList extra and finishes
     * the login screen; if the fetch fails, the user stays on login and sees a toast. The data is
     * cast to ArrayList, so getData must return one holding Parcelable channels.
     */
    private void skipToMainActivity() {
        mLayoutConfigService.getChannel(new WebAccessResponseWrapper<List<Channel>>() {
            @Override
            public void OnSuccess() {
                Activity activity = (Activity) getView().getWeakReference().get();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putParcelableArrayListExtra("channelList", (ArrayList) getData());
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }


}
