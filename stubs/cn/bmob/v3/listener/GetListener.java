/*
 * Working replacement for the cloud data SDK's single-object query callback, written from the app's calls only.
 * The query reads the table of the model class given as this class's type argument.
 */
package cn.bmob.v3.listener;

public abstract class GetListener<T> {

    public abstract void onSuccess(T object);

    public abstract void onFailure(int code, String msg);
}
