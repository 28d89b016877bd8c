// Plain stand-in for the sign-in service (com.tencent.tauth)'s listener (no such service on this machine); written from the app's calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
