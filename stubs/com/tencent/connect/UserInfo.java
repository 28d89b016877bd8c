// Plain stand-in for the sign-in service (com.tencent.tauth)'s profile call (no such service on this machine);
// written from the app's calls. getUserInfo answers, on the main thread, with a profile made from
// the token's openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.openapi.LoopbackWebApi;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * No request is sent, unlike the SDK: the nickname uses the openid's last four characters, the
     * gender its hash parity, and a LoopbackWebApi start failure reaches onError.
     */
    public void getUserInfo(final IUiListener listener) {
        final String openId = token.getOpenId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!token.isSessionValid()) {
                    listener.onError(new UiError(-1, "not signed in", "no valid token"));
                    return;
                }
                JSONObject profile = new JSONObject();
                try {
                    profile.put("nickname", "用户" + openId.substring(Math.max(0, openId.length() - 4)));
                    profile.put("gender", (openId.hashCode() & 1) == 0 ? "男" : "女");
                    // The picture is served by the loopback web API stand-in.
                    profile.put("figureurl_qq_2", LoopbackWebApi.start() + "/avatar/" + openId + ".png");
                } catch (JSONException | IOException e) {
                    listener.onError(new UiError(-1, "no profile", e.getMessage()));
                    return;
                }
                listener.onComplete(profile);
            }
        });
    }
}
