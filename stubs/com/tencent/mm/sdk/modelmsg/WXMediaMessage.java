// Plain stand-in for the chat app's shared message (no such app on this machine); written from the app's calls.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /**
     * Typed WXWebpageObject here, IMediaObject in the SDK.
     */
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
