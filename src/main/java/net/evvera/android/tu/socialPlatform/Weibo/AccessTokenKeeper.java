/*
 * Static helpers that save and load a single token under three keys of one private preferences
 * file. writeAccessToken stores the uid, the token string and the expiry time together, and
 * readAccessToken rebuilds an Oauth2AccessToken from the same keys. Only one token is kept at a
 * time, because every write overwrites the same three keys.
 */
package net.evvera.android.tu.socialPlatform.Weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the sign-in token in this app's private SharedPreferences, so a later start can sign in
 * again with the same uid.
 */
public class AccessTokenKeeper {
    /**
     * Both methods must use this file name and these keys; changing any of them leaves tokens
     * saved earlier unreadable.
     */
    private static final String PREFERENCES_NAME = "access_token_keeper";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";

    private AccessTokenKeeper() {
    }

    /**
     * Replaces the stored token with token.
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // All three values go into one edit, and commit writes it synchronously, so a reader never
        // sees the uid of one token paired with the expiry of another.
        pref.edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken())
                .putLong(KEY_EXPIRES_TIME, token.getExpiresTime())
                .commit();
    }

    /**
     * The stored token; with none stored, its uid and token are "" and its expiry time 0.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A fresh token object is built on every call and filled from the stored values.
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(pref.getString(KEY_UID, ""));
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        token.setExpiresTime(pref.getLong(KEY_EXPIRES_TIME, 0));
        return token;
    }
}
