// Plain stand-in for the instant-messaging service's client types (no such service on this machine); written from the app's calls.
package io.rong.imlib;

public class RongIMClient {

    /**
     * No error codes, unlike the SDK's enum.
     */
    public enum ErrorCode {
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
