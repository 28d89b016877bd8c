/*
 * Turns the result of a Tencent QQ SDK UI call into short toasts. Only a response that is neither
 * null nor an empty JSON object is reported as success and passed to doComplete, which subclasses
 * override to use the data.
 */
package net.evvera.android.tu.socialPlatform.QQ;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import net.evvera.android.tu.util.ToastUtils;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

    private Context context;

    public BaseUiListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            ToastUtils.showShort(context, "授权失败");
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        // An object with no keys, such as {}, is treated like a null response, so doComplete never
        // receives it.
        if (null != jsonResponse && jsonResponse.length() == 0) {
            ToastUtils.showShort(context,"授权失败");
            return;
        }
        ToastUtils.showShort(context, "授权成功");
        doComplete((JSONObject) response);
    }

    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError e) {
        ToastUtils.showShort(context, "授权出错: " + e.errorDetail);
    }

    @Override
    public void onCancel() {
        ToastUtils.showShort(context, "授权取消");
    }
}
