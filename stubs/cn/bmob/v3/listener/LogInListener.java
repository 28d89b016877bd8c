/*
 * Working replacement for the cloud data SDK's account login callback, written from the app's calls only.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class LogInListener<T> {

    public abstract void done(T user, BmobException e);
}
