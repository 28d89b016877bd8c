// Plain stand-in for the microblog service's error (no such service on this machine); written from the app's calls.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
