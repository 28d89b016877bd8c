/*
 * Working replacement for the cloud data SDK's SMS code request callback, written from the app's calls only.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class RequestSMSCodeListener {

    public abstract void done(Integer smsId, BmobException e);
}
