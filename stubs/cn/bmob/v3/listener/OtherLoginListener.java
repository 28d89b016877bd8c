/*
 * Working replacement for the cloud data SDK's third-party login callback, written from the app's calls only.
 */
package cn.bmob.v3.listener;

import org.json.JSONObject;

public abstract class OtherLoginListener {

    public abstract void onSuccess(JSONObject user);

    public abstract void onFailure(int code, String msg);
}
