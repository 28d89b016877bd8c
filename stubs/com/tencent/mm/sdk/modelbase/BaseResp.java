// Plain stand-in for the chat app's response base type (no such app on this machine); written from the app's calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String openId;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        /**
         * In the SDK these two are -2 and -4.
         */
        int ERR_USER_CANCEL = -1;
        int ERR_AUTH_DENIED = -2;
    }
}
