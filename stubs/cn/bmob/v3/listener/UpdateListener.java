/*
 * Working replacement for the cloud data SDK's update callback, written from the app's calls only.
 */
package cn.bmob.v3.listener;

public abstract class UpdateListener {

    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
