// Plain stand-in for the microblog service's answer handler (no such service on this machine); written from the app's calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
