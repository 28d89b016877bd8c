/*
 * Working replacement for the cloud data SDK's user, written from the app's calls only.
 * Users live in the "_User" table; signUp keeps usernames unique; loginByAccount takes the
 * username or the mobile phone number with the password; the logged-in user's objectId is kept
 * in the app's private preferences until logOut, and getCurrentUser reads that user's stored row.
 * Third-party logins find the user by the platform and user id stored in its authData, or make one.
 */
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.SaveListener;

public class BmobUser extends BmobObject {

    private String username;

    private String password;

    private String mobilePhoneNumber;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    /** Third-party account data: platform name, its access token, the token's lifetime and the user's id there. */
    public static class BmobThirdUserAuth {

        final String snsType;
        final String accessToken;
        final String expiresIn;
        final String userId;

        public BmobThirdUserAuth(String snsType, String accessToken, String expiresIn, String userId) {
            this.snsType = snsType;
            this.accessToken = accessToken;
            this.expiresIn = expiresIn;
            this.userId = userId;
        }
    }

    public void signUp(Context context, final SaveListener listener) {
        BmobException error;
        try {
            LocalCloud cloud = LocalCloud.get(context);
            synchronized (cloud) {
                if (username == null || username.isEmpty()) {
                    throw new BmobException(LocalCloud.BAD_VALUE, "username is empty.");
                }
                // Only the username is checked for uniqueness here, unlike Bmob, which also
                // refuses a mobilePhoneNumber that another user already has.
                for (LocalCloud.Row r : cloud.rows("_User")) {
                    if (username.equals(LocalCloud.norm(r.data.get("username")))) {
                        throw new BmobException(LocalCloud.USERNAME_TAKEN, "username '" + username + "' already taken.");
                    }
                }
                error = BmobObject.store(context, Collections.singletonList(this), true);
                if (error == null) setCurrent(context, objectId);
            }
        } catch (BmobException e) {
            error = e;
        }
        final BmobException failure = error;
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess();
                else listener.onFailure(failure.getErrorCode(), failure.getMessage());
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> void loginByAccount(Context context, String account, String password,
                                          final LogInListener<T> listener) {
        T user = null;
        BmobException error = null;
        try {
            LocalCloud cloud = LocalCloud.get(context);
            Class<?> c = LocalCloud.typeArgument(listener);
            if (c == null || !BmobUser.class.isAssignableFrom(c)) c = BmobUser.class;
            for (LocalCloud.Row r : cloud.rows("_User")) {
                boolean named = account != null && (account.equals(LocalCloud.norm(r.data.get("username")))
                        || account.equals(LocalCloud.norm(r.data.get("mobilePhoneNumber"))));
                if (named && password != null && password.equals(LocalCloud.norm(r.data.get("password")))) {
                    user = (T) cloud.decode(r, c, null, null);
                    setCurrent(context, r.objectId);
                    break;
                }
            }
            if (user == null) throw new BmobException(LocalCloud.LOGIN_FAILED, "username or password incorrect.");
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(LocalCloud.OTHER, e.toString());
        }
        final T found = user;
        final BmobException failure = error;
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                listener.done(found, failure);
            }
        });
    }

    public static void loginWithAuthData(Context context, BmobThirdUserAuth auth, final OtherLoginListener listener) {
        JSONObject result = null;
        BmobException error = null;
        try {
            LocalCloud cloud = LocalCloud.get(context);
            if (auth == null || auth.snsType == null || auth.userId == null) {
                throw new BmobException(LocalCloud.BAD_VALUE, "auth data is incomplete.");
            }
            synchronized (cloud) {
                LocalCloud.Row found = null;
                for (LocalCloud.Row r : cloud.rows("_User")) {
                    JsonElement a = r.data.get("authData");
                    if (a != null && a.isJsonObject() && a.getAsJsonObject().has(auth.snsType)) {
                        JsonElement sns = a.getAsJsonObject().get(auth.snsType);
                        if (sns.isJsonObject() && auth.userId.equals(LocalCloud.norm(sns.getAsJsonObject().get("openid")))) {
                            found = r;
                            break;
                        }
                    }
                }
                JsonObject sns = new JsonObject();
                sns.addProperty("openid", auth.userId);
                sns.addProperty("access_token", auth.accessToken);
                sns.addProperty("expires_in", auth.expiresIn);
                if (found == null) {
                    JsonObject data = new JsonObject();
                    data.addProperty("username", auth.snsType + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
                    JsonObject authData = new JsonObject();
                    authData.add(auth.snsType, sns);
                    data.add("authData", authData);
                    found = cloud.insert("_User", data);
                } else {
                    found.data.getAsJsonObject("authData").add(auth.snsType, sns);
                    cloud.write("_User", found);
                }
                setCurrent(context, found.objectId);
                JsonObject whole = found.whole();
                whole.remove("password");
                result = new JSONObject(whole.toString());
            }
        } catch (BmobException e) {
            error = e;
        } catch (JSONException | RuntimeException e) {
            error = new BmobException(LocalCloud.OTHER, e.toString());
        }
        final JSONObject user = result;
        final BmobException failure = error;
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess(user);
                else listener.onFailure(failure.getErrorCode(), failure.getMessage());
            }
        });
    }

    /**
     * Each call rebuilds the user from its stored row, so later saves show at once; Bmob's SDK
     * instead returns the user it cached on the device at login.
     */
    public static BmobUser getCurrentUser(Context context) {
        return getCurrentUser(context, BmobUser.class);
    }

    public static <T> T getCurrentUser(Context context, Class<T> userClass) {
        String id = prefs(context).getString("objectId", null);
        if (id == null) return null;
        try {
            LocalCloud cloud = LocalCloud.get(context);
            LocalCloud.Row r = cloud.row("_User", id);
            return r == null ? null : cloud.decode(r, userClass, null, null);
        } catch (BmobException e) {
            return null;
        }
    }

    public static void logOut(Context context) {
        prefs(context).edit().remove("objectId").apply();
    }

    private static void setCurrent(Context context, String objectId) {
        prefs(context).edit().putString("objectId", objectId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences("cloud_current_user", Context.MODE_PRIVATE);
    }
}
