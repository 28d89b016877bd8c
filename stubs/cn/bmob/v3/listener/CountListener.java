/*
 * Working replacement for the cloud data SDK's count callback, written from the app's calls only.
 */
package cn.bmob.v3.listener;

public abstract class CountListener {

    public abstract void onSuccess(int count);

    public abstract void onFailure(int code, String msg);
}
