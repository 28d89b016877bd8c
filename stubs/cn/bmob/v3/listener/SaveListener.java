/*
 * Working replacement for the cloud data SDK's save callback, written from the app's calls only.
 */
package cn.bmob.v3.listener;

public abstract class SaveListener {

    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
