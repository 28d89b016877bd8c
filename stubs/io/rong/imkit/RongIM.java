// Plain stand-in for the instant-messaging service's UI kit (no such service on this machine); written from the app's calls.
// connect succeeds, on the main thread, with the user id the token carries (the token's text
// before its first ':', or the whole token); an empty token is reported as incorrect. The user
// info provider is kept. startPrivateChat opens nothing: there is no IM service here.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider sUserInfoProvider;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Returns nothing, where the SDK's connect returns the RongIM instance, and onError is never
     * called.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    int colon = token.indexOf(':');
                    callback.onSuccess(colon < 0 ? token : token.substring(0, colon));
                }
            }
        });
    }

    /**
     * isCacheUserInfo is ignored and the provider is never asked here.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
    }
}
