// Plain stand-in for the microblog service's sign-in handler (no such service on this machine); written from the app's calls.
// It acts as the service would for a user who confirms: authorize answers the listener, on the
// main thread, with a numeric uid (one user per app key), an access_token and expires_in; an
// activity result carrying such an answer is handed on to the same listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        long uid = 1000000000L + (authInfo.getAppKey().hashCode() & 0x7fffffffL);
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(uid));
        values.putString("access_token", Long.toHexString(uid) + Integer.toHexString(String.valueOf(authInfo.getScope()).hashCode()));
        values.putString("expires_in", "86400");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SsoHandler.this.listener.onComplete(values);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener != null && data != null && data.getExtras() != null && data.getExtras().containsKey("access_token")) {
            listener.onComplete(data.getExtras());
        }
    }
}
