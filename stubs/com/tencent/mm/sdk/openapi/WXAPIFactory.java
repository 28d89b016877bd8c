// Plain stand-in for the chat app's client (no such app on this machine); written from the app's calls.
// It acts as the chat app would for a user who confirms: a sign-in request is answered with a
// sign-in answer (ERR_OK, a code and the user's openId), a share with ERR_OK. The answer goes, as
// an Intent, to the app's own <package>.wxapi.WXEntryActivity, whose handleIntent call hands it to
// the app's IWXAPIEventHandler. The web API the app then calls is answered by LoopbackWebApi.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "standin_resp_type";
    private static final String EXTRA_ERR_CODE = "standin_err_code";
    private static final String EXTRA_OPEN_ID = "standin_open_id";
    private static final String EXTRA_TRANSACTION = "standin_transaction";
    private static final String EXTRA_CODE = "standin_code";
    private static final String EXTRA_STATE = "standin_state";
    private static final String TYPE_AUTH = "auth";
    private static final String TYPE_SHARE = "share";

    /**
     * checkSignature is ignored.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context, appId);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true, whether or not the chat app is installed.
            return true;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent answer = new Intent();
            answer.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            // One user per app: the openId is derived from the app id.
            answer.putExtra(EXTRA_OPEN_ID, "o" + Integer.toHexString(String.valueOf(appId).hashCode()));
            answer.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                SendAuth.Req auth = (SendAuth.Req) req;
                answer.putExtra(EXTRA_TYPE, TYPE_AUTH);
                answer.putExtra(EXTRA_STATE, auth.state);
                // The same app id, scope and state always give the same code, whereas the real app
                // issues a new single-use code for every sign-in.
                answer.putExtra(EXTRA_CODE, "c" + Integer.toHexString((appId + "|" + auth.scope + "|" + auth.state).hashCode()));
            } else if (req instanceof SendMessageToWX.Req) {
                answer.putExtra(EXTRA_TYPE, TYPE_SHARE);
            } else {
                return false;
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String type = intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
            BaseResp resp;
            if (TYPE_AUTH.equals(type)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else if (TYPE_SHARE.equals(type)) {
                resp = new SendMessageToWX.Resp();
            } else {
                // An Intent from the real chat app lacks this stub's extras and so returns false.
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            resp.openId = intent.getStringExtra(EXTRA_OPEN_ID);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
