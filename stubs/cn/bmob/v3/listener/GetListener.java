/*
 * Working replacement for the cloud data SDK's single-object query callback; the table is read from the subclass type argument, written from the app's calls only.
 */
package cn.bmob.v3.listener;

public abstract class GetListener<T> {

    public abstract void onSuccess(T object);

    public abstract void onFailure(int code, String msg);
}
