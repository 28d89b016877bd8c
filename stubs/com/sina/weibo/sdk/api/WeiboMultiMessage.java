// Plain stand-in for the microblog service's share message (no such service on this machine); written from the app's calls.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
