/*
 * Working replacement for the cloud data SDK's single file upload callback, written from the app's calls only.
 */
package cn.bmob.v3.listener;

public abstract class UploadFileListener {

    public abstract void onSuccess();

    public void onProgress(Integer value) {
    }

    public abstract void onFailure(int code, String msg);
}
