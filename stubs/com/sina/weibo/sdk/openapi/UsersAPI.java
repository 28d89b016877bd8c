// Plain stand-in for the microblog service's user API (no such service on this machine); written from the app's calls.
// show answers, on the main thread, with the user's JSON computed from the uid it is given.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.mm.sdk.openapi.LoopbackWebApi;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
    private final Oauth2AccessToken accessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void show(final long uid, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null || !accessToken.isSessionValid()) {
                    listener.onWeiboException(new WeiboException("no valid access token"));
                    return;
                }
                try {
                    JSONObject user = new JSONObject();
                    user.put("screen_name", "用户" + (uid % 10000));
                    user.put("gender", uid % 2 == 0 ? "m" : "f");
                    // The picture is served by the loopback web API stand-in.
                    user.put("avatar_hd", LoopbackWebApi.start() + "/avatar/" + uid + ".png");
                    listener.onComplete(user.toString());
                } catch (JSONException | IOException e) {
                    listener.onWeiboException(new WeiboException(e.getMessage()));
                }
            }
        });
    }
}
