// Plain stand-in for the sign-in service (com.tencent.tauth)'s client (no such service on this machine);
// written from the app's calls. It acts as the service would for a user who confirms: login
// answers the listener, on the main thread, with an openid (one user per app id), an access_token
// and expires_in; an activity result carrying such an answer is handed on to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String EXTRA_RESPONSE = "standin_response";
    private static Tencent sInstance;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (sInstance == null || !sInstance.token.getAppId().equals(appId)) {
            sInstance = new Tencent(appId);
        }
        return sInstance;
    }

    /**
     * Opens no activity and returns nothing, where the SDK's login returns an int; the openid and
     * access_token come from hashes of the app id and scope, so repeat calls give the same values.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            String openId = Integer.toHexString(token.getAppId().hashCode()).toUpperCase();
            answer.put("openid", openId);
            answer.put("access_token", Integer.toHexString((openId + "|" + scope).hashCode()).toUpperCase());
            answer.put("expires_in", "86400");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Only this stub's own extra is recognised, and the request code is ignored.
        if (data == null || data.getStringExtra(EXTRA_RESPONSE) == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra(EXTRA_RESPONSE)));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, "bad response", e.getMessage()));
        }
        return true;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }
}
