/*
 * Working replacement for the cloud data SDK's query callback, written from the app's calls only.
 * The query reads the table of the model class given as this class's type argument.
 */
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {

    public abstract void onSuccess(List<T> list);

    public abstract void onError(int code, String msg);
}
