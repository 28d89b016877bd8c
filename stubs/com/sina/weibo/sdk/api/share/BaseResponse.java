// Plain stand-in for the microblog service's share answer (no such service on this machine); written from the app's calls.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public static final int ERR_OK = 0;

    public int errCode;
    public String transaction;
}
