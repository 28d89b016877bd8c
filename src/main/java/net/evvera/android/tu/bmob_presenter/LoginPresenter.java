/*
 * Drives the login screen through four routes. Phone login calls BmobUser.loginByAccount directly.
 * Weibo and QQ first get an OAuth token from their SDKs and fetch the user's profile. They then
 * pass the token, its expiry and the platform user id to signInByThird, which hands them to
 * UserServiceImpl.registerByThird. WeChat only sends an authorization request from here.
 * Successful routes open MainActivity with the channel list and close the login screen. The view's
 * weak reference is cast to Context, Activity and LoginActivity, so the view must be a live
 * LoginActivity when callbacks run.
 */
package net.evvera.android.tu.bmob_presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import net.evvera.android.tu.bmob_model.CommandChannel;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.socialPlatform.QQ.BaseUiListener;
import net.evvera.android.tu.socialPlatform.Weibo.AccessTokenKeeper;
import net.evvera.android.tu.ui.activity.LoginActivity;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.util.MD5Utils;
import net.evvera.android.tu.view.ILoginView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * 使用手机号登录
     */
    public void loginByPhone() {
        // The try covers only the synchronous part; an exception thrown here is printed, and no
        // toast or dialog appears.
        try {
            String phoneNum = getView().getPhoneNumber();
            String passWord = getView().getPassWord();
            // Both fields must be non-empty before any request starts; otherwise only a toast is
            // shown and the dialog never opens.
            if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(passWord)) {
                getView().showLoadingProgressDialog();
                // The password is sent as the digest from MD5Utils.md5_32, not as typed, so the
                // account must have been created with the same digest.
                BmobUser.loginByAccount((Context) getView().getWeakReference().get(), phoneNum,
                        MD5Utils.md5_32(getView().getPassWord()),
                        new LogInListener<_User>() {
                    @Override
                    public void done(_User user, BmobException e) {
                        // Only a null user is checked, so any failure, whatever the BmobException
                        // says, is reported as an unregistered user.
                        if (user != null) {
                            getView().hideLoadingProgressDialog();
                            getView().showToast("登录成功");
                            Log.i("smile", "用户登陆成功");
                            Intent intent = new Intent((Context) getView().getWeakReference().get(), MainActivity.class);
                            // MainActivity receives the channel list from
                            // CommandChannel.getChannels under the key channelList, the same extra
                            // that signInByThird sends.
                            intent.putParcelableArrayListExtra("channelList", (ArrayList) CommandChannel.getChannels());
                            ((LoginActivity) getView().getWeakReference().get()).startActivity(intent);
                            ((LoginActivity) getView().getWeakReference().get()).finish();
                        } else {
                            getView().hideLoadingProgressDialog();
                            getView().showToast("没有该注册用户哦~");
                        }
                    }
                });
            } else {
                getView().showToast("手机号或密码不能为空");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Created on the first WeChat attempt and reused afterwards, while registerApp runs again on
     * every attempt.
     */
    private IWXAPI mWeChatApi;

    public void regiterByWeChat() {
        if (mWeChatApi == null) {
            mWeChatApi = WXAPIFactory.createWXAPI(((LoginActivity) getView().
                    getWeakReference().get()).
                    getApplicationContext(),
                    "YOUR_WECHAT_APP_ID", false);
        }
        // Without the WeChat app installed, no request is sent and the user only sees a toast.
        if (!mWeChatApi.isWXAppInstalled()) {
            getView().showToast("未安装微信，无法登录。");
            return;
        } else {
            // SDK注册APP
            mWeChatApi.registerApp("YOUR_WECHAT_APP_ID");

            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile scope; the state value comes back with
            // WeChat's response so the reply can be matched to this request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_test"; // 填写自定义的相应状态
            // sendReq hands control to the WeChat app; nothing in this class receives its reply.
            mWeChatApi.sendReq(req);
        }
    }

    /**
     * 获取新浪微博授权回调信息
     */
    private SsoHandler mSsoHandler;
    /**
     * Set when Weibo authorization completes and read later by weiboRequestListener, so it must be
     * assigned before usersAPI.show is called.
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * 使用新浪微博授权登录
     */
    public void registerByWeibo() {
        final Context context = (Context) getView().getWeakReference().get();
        // 创建授权信息
        AuthInfo mAuthInfo = new AuthInfo(context,
                "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Kept in a field so the hosting activity can reach it through getWeiboSsoHandler and pass
        // the authorization result back.
        mSsoHandler = new SsoHandler((Activity) getView().getWeakReference().get(),
                mAuthInfo);
        // SSO 授权
        mSsoHandler.authorize(new WeiboAuthListener() {

            @Override
            public void onComplete(Bundle values) {
                mAccessToken = Oauth2AccessToken.parseAccessToken(values);
                // A valid token is saved with AccessTokenKeeper, and then the user's profile is
                // requested; the listener reads the token from mAccessToken.
                if (mAccessToken.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken(context.getApplicationContext(), mAccessToken);
                    getView().showToast("授权成功");
                    UsersAPI usersAPI = new UsersAPI(context, "YOUR_WEIBO_APP_KEY", mAccessToken);
                    // The uid is parsed to a long because UsersAPI.show takes a numeric id.
                    final long uid = Long.parseLong(mAccessToken.getUid());
                    usersAPI.show(uid, weiboRequestListener);
                } else {
                    String code = values.getString("code");
                    String message = "授权失败";
                    // The code from the returned bundle is appended to the failure message only
                    // when present.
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

    /**
     * Handles the Weibo profile reply; a non-empty response that parses into a User leads to
     * signInByThird with the token fields held in mAccessToken.
     */
    private RequestListener weiboRequestListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                User user = User.parse(response);
                if (user != null) {
                    String userGender = "男";
                    // Maps "m" to 男 and "f" to 女; any other value stays 男.
                    if (TextUtils.equals(user.gender, "m")) {
                        userGender = "男";
                    } else if (TextUtils.equals(user.gender, "f")) {
                        userGender = "女";
                    }
                    // The expiry is passed as the string form of getExpiresTime, with the Weibo
                    // uid as the user id.
                    signInByThird("weibo", mAccessToken.getToken(), String.valueOf(mAccessToken.getExpiresTime()), mAccessToken.getUid());
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Only errors that ErrorInfo can parse are shown; others produce no message.
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            if (info != null) getView().showToast(info.toString());
        }
    };

    /**
     * Returns null until registerByWeibo has run.
     */
    public SsoHandler getWeiboSsoHandler() {
        return mSsoHandler;
    }

    /**
     * 登录QQ并回调
     */
    public void loginByQQ() {
        Activity activity = (Activity)getView().getWeakReference().get();
        Tencent tencent = Tencent
                .createInstance("YOUR_QQ_APP_ID",
                        activity.getApplicationContext());
        // Starts QQ login with the callback from getQQLoginCallback, which builds its own Tencent
        // instance for the same app id.
        tencent.login(activity, "get_user_info", getQQLoginCallback());
    }

    /**
     * Public so the activity can hand QQ login results to this callback.
     */
    public IUiListener getQQLoginCallback() {
        Activity activity = (Activity)getView().getWeakReference().get();
        Tencent tencent = Tencent
                .createInstance("YOUR_QQ_APP_ID",
                        activity.getApplicationContext());
        return new BaseUiListener(activity) {
            @Override
            protected void doComplete(JSONObject values) {
                try {
                    // All three keys must be present and non-empty; a missing key throws
                    // JSONException, which is caught and printed, and nothing further happens.
                    String accessToken = values.getString("access_token");
                    String expireTime = values.getString("expires_in");
                    String openId = values.getString("openid");
                    if (!TextUtils.isEmpty(accessToken)
                            && !TextUtils.isEmpty(expireTime)
                            && !TextUtils.isEmpty(openId)) {
                        // The token and openid are set on this instance before useQQInfoToSignIn,
                        // which checks isSessionValid on it and does nothing if the session is
                        // invalid.
                        tencent.setAccessToken(accessToken, expireTime);
                        tencent.setOpenId(openId);
                        useQQInfoToSignIn(tencent, openId, accessToken, expireTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 获取QQ用户信息登录
     */
    private void useQQInfoToSignIn(Tencent tencent, final String openId, final String accessToken, final String expireTime) {
        if (tencent != null && tencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    JSONObject object = (JSONObject) response;
                    // A null or empty profile ends here, before the loading dialog is shown.
                    if (object == null || object.length() <= 0)
                        return;
                    // 显示加载进度条
                    getView().showLoadingProgressDialog();
                    // A JSONException while reading the profile is printed, and sign-in still goes
                    // ahead because the call below is outside the try.
                    try {
                        if (object != null) {
                            String nickname = object.getString("nickname");
                            String gender = object.getString("gender");
                            String userGender = "男";
                            // Keeps 男 or 女 as given; any other value becomes 男.
                            if (TextUtils.equals(gender, "男")) {
                                userGender = "男";
                            } else if (TextUtils.equals(gender, "女")) {
                                userGender = "女";
                            }
                            String headImageUrl = object.getString("figureurl_qq_2");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The loading dialog shown above is hidden by signInByThird on both success
                    // and failure.
                    signInByThird("qq", accessToken, expireTime, openId);
                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            };
            // UserInfo uses the Tencent instance's QQ token to request the profile delivered to
            // the listener above.
            UserInfo mInfo = new UserInfo((Context) getView().getWeakReference().get(), tencent.getQQToken());
            mInfo.getUserInfo(listener);
        }

    }

    /**
     * 用第三方账号登录，成功后进入主页
     */
    private void signInByThird(String snsType, String accessToken, String expiresIn, String userId) {
        // The activity is captured once so both callbacks can hide the dialog, start MainActivity
        // and finish the login screen.
        final LoginActivity activity = (LoginActivity) getView().getWeakReference().get();
        UserServiceImpl.getInstance().registerByThird(activity, snsType, accessToken, expiresIn, userId, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                getView().hideLoadingProgressDialog();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putParcelableArrayListExtra("channelList", (ArrayList) CommandChannel.getChannels());
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure the dialog is hidden and the message shown; the user stays on the
                // login screen.
                getView().hideLoadingProgressDialog();
                getView().showToast(s);
            }
        });
    }
}
