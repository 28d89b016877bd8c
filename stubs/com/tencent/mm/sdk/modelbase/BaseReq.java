// Plain stand-in for the chat app's request base type (no such app on this machine); written from the app's calls.
package com.tencent.mm.sdk.modelbase;

/**
 * No getType or checkArgs, unlike the SDK.
 */
public abstract class BaseReq {
    public String transaction;
}
