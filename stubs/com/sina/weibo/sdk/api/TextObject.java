// Plain stand-in for the microblog service's share text (no such service on this machine); written from the app's calls.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
