/*
 * Working replacement for the cloud data SDK's query callback; the table is read from the subclass type argument, written from the app's calls only.
 */
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {

    public abstract void onSuccess(List<T> list);

    public abstract void onError(int code, String msg);
}
