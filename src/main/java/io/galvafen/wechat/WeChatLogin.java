/*
 * Sends a WeChat login request through the shared WeChatAuth api, which AppContext registers at
 * start-up.
 */
package io.galvafen.wechat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Sends the WeChat auth request; the answer arrives in WeChatEntryActivity.
 */
public class WeChatLogin {
    private static final WeChatLogin INSTANCE = new WeChatLogin();

    private WeChatLogin() {
    }

    public static WeChatLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the SDK's sendReq result; the scope asks for user info, and the state carries the
     * send time in milliseconds.
     */
    public boolean sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        return WeChatAuth.api.sendReq(req);
    }
}
