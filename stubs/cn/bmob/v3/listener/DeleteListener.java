/*
 * Working replacement for the cloud data SDK's delete callback, written from the app's calls only.
 */
package cn.bmob.v3.listener;

public abstract class DeleteListener {

    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
