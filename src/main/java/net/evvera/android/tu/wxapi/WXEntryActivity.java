/*
 * Receives the WeChat SDK callback intent and turns the result into a toast. It then closes the
 * activity or, after a successful login authorization, goes on to registration. onCreate hands the
 * launching intent to the IWXAPI, which calls back onResp. isShareResp tells share results from
 * authorization results by the response's type. A successful authorization's code goes to
 * userService.registerByWeChat, whose success callback opens MainActivity and finishes.
 */
package net.evvera.android.tu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import net.evvera.android.tu.bmob_model.CommandChannel;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.service.LoginRegisterApi;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.util.ToastUtils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI mIwxapi;
    private LoginRegisterApi mLoginRegisterApi = LoginRegisterApi.getInstance();

    private UserService userService = UserServiceImpl.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Passing this as the handler makes the SDK deliver the intent's content to onReq or
        // onResp on this activity.
        mIwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        // Share results are only reported and the activity closes whatever the error code; no
        // further work follows a share.
        if (isShareResp(baseResp)) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    this.finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "分享取消";
                    this.finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "分享被拒绝";
                    this.finish();
                    break;
                default:
                    result = "分享错误：" + baseResp.errCode;
                    this.finish();
                    break;
            }
        } else {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK://微信非被授权拒绝情况下，才能使用的地方
                    result = "授权成功";
                    // Any response that is not a share response is handled as an authorization
                    // response, and its one-time code is read from it here.
                    String code = ((SendAuth.Resp) baseResp).code;
                    // The code is sent with the app id, the app secret and the authorization_code
                    // grant type; the callback decides whether the user moves on to the main
                    // screen.
                    userService.registerByWeChat(this, baseResp.openId, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code", new BmobDataWrapper.NoDataWrapper() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                            // The raw ArrayList cast is what putParcelableArrayListExtra accepts,
                            // so the list CommandChannel returns must be an ArrayList at run time.
                            intent.putParcelableArrayListExtra("channelList", (ArrayList) CommandChannel.getChannels());
                            startActivity(intent);
                            // Finishing after startActivity keeps this callback screen out of the
                            // back stack once the main screen is open.
                            finish();
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            // On failure only the server message is shown, and this activity is
                            // not finished.
                            ToastUtils.showShort(message);
                        }
                    });
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "授权取消";
                    this.finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "授权被拒绝";
                    this.finish();
                    break;
                default:
                    result = "授权错误" + baseResp.errCode;
                    this.finish();
                    break;
            }
        }
        // Every branch assigns result, so one toast covers all cases; on success it appears before
        // registration has answered.
        ToastUtils.showShort(result);
    }

    /**
     * true 如果是分享回调，正常执行
     * false 如果不是分享回调
     */
    private boolean isShareResp(BaseResp baseResp) {
        // The type of the response object alone decides the branch; a SendMessageToWX.Resp means a
        // share result.
        return baseResp instanceof SendMessageToWX.Resp;
    }
}
