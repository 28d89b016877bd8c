// Plain stand-in for the microblog service's user model (no such service on this machine); written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only three of the SDK User's many fields.
 */
public class User {
    public String screen_name;
    public String gender;
    public String avatar_hd;

    public static User parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            User user = new User();
            user.screen_name = object.optString("screen_name");
            user.gender = object.optString("gender");
            user.avatar_hd = object.optString("avatar_hd");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
