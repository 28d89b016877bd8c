// Plain stand-in for the chat app's shared web page (no such app on this machine); written from the app's calls.
package com.tencent.mm.sdk.modelmsg;

/**
 * Implements no IMediaObject, unlike the SDK.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
