/*
 * Receives the results the WeChat SDK delivers after a share or login request. Both onCreate and
 * onNewIntent pass the intent to WeChatAuth.api.handleIntent, which calls onResp. onResp reads
 * whatever auth and login callbacks WeChatAuth holds at that moment and stores the code from an
 * auth response. It then notifies by error code, clears both callbacks and finishes.
 * WeChatAuth.register must have run first, because api is read without a null check.
 */
package io.galvafen.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.galvafen.share.common.AuthCallback;
import io.galvafen.share.common.LoginCallback;

/**
 * Receives WeChat SDK responses and forwards them to the registered callbacks.
 */
public class WeChatEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so it outlives this activity instance. It changes only on auth responses, so after a
     * share response it still holds the previous login's code.
     */
    public static String code;

    public static String getCode() {
        return code;
    }

    public static void setCode(String code) {
        WeChatEntryActivity.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatAuth.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this delivery rather than the
        // one that first created the activity.
        setIntent(intent);
        WeChatAuth.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        AuthCallback callback = WeChatAuth.getAuthCallback();
        LoginCallback loginCallback = WeChatAuth.getLoginCallback();
        // Only auth responses carry a code, and the cast to SendAuth.Resp is valid only for this
        // type.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            setCode(((SendAuth.Resp) resp).code);
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (callback != null) {
                    callback.onSuccess();
                }
                if (loginCallback != null) {
                    loginCallback.onSuccess(getCode());
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (callback != null) {
                    callback.onCancel();
                }

                if (loginCallback != null) {
                    loginCallback.onCancel();
                }


                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (callback != null) {
                    callback.onDenied();
                }

                if (loginCallback != null) {
                    loginCallback.onDenied(resp.errStr);
                }
                break;
            // Any other error code reaches only the share callback. A pending login callback is
            // not notified and is still cleared below.
            default:
                if (callback != null) {
                    callback.onFailed();
                }
                break;
        }

        // Clearing both callbacks keeps a later response from reaching callbacks from an earlier
        // request. Each request must register them again, as WeChatAuth.shareMessage and login do.
        WeChatAuth.setAuthCallback(null);
        WeChatAuth.setLoginCallback(null);
        finish();
    }
}
