// Plain stand-in for the microblog service's error model (no such service on this machine); written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

public class ErrorInfo {
    private final String message;

    private ErrorInfo(String message) {
        this.message = message;
    }

    /** The error a WeiboException's message tells of, or null when there is none. */
    public static ErrorInfo parse(String message) {
        return message == null ? null : new ErrorInfo(message);
    }

    @Override
    public String toString() {
        return message;
    }
}
