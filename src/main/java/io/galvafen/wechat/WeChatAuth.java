package io.galvafen.wechat;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.galvafen.share.common.AuthCallback;
import io.galvafen.share.common.LoginCallback;
import io.galvafen.utils.common.ResHelper;
import io.galvafen.utils.common.ToastHelper;

/**
 * Activity调用入口类
 */
public class WeChatAuth {
    /**
     * Stays null until register runs. Every other method here, WeChatShare.send and
     * WeChatEntryActivity dereference it, so register must come first in the process.
     */
    public static IWXAPI api;
    /**
     * Only one pending callback of each kind exists. A new share or login replaces the previous
     * one, and WeChatEntryActivity clears both after any response.
     */
    private static AuthCallback authCallback;
    private static LoginCallback loginCallback;

    public static AuthCallback getAuthCallback() {
        return authCallback;
    }

    /**
     * Register App api.
     *
     * @param context the context
     * @param appId   the app id
     */
    public static void register(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }


    /**
     * Set auth callback.
     *
     * @param authCallback the auth callback
     */
    public static void setAuthCallback(AuthCallback authCallback) {
        WeChatAuth.authCallback = authCallback;
    }


    /**
     * Set login callback.
     *
     * @param loginCallback the login callback
     */
    public static void setLoginCallback(LoginCallback loginCallback) {
        WeChatAuth.loginCallback = loginCallback;
    }

    /**
     * Check wechat app installed boolean.
     *
     * @param activity the activity
     * @param callback the callback
     * @return the boolean
     */
    public static boolean checkWeChatInstalled(Activity activity, AuthCallback callback) {
        boolean res = true;
        // On failure the caller gets a toast, onFailed when a callback is given, and false.
        if (!api.isWXAppInstalled()) {
            ToastHelper.showMessage(activity, ResHelper.getString(AppResources.StringIds.wechat_version_hint));
            if (callback != null) {
                callback.onFailed();
            }
            res = false;
        }
        return res;
    }

    /**
     * Share message.
     *
     * @param activity the activity
     * @param callback the callback
     * @param params   the params
     * @param scene    the scene
     * @return the boolean
     */
    public static boolean shareMessage(Activity activity, AuthCallback callback, ShareParams params, int scene) {
        boolean res = false;
        if (checkWeChatInstalled(activity, callback)) {
            // Stored before sending so that WeChatEntryActivity can find it when the response
            // arrives.
            setAuthCallback(callback);
            WeChatShare weChatShare = WeChatShare.create(activity, params, scene);
            res = weChatShare.send();
        }
        return res;
    }


    /**
     * 微信登录
     */
    public static boolean login(Activity activity, LoginCallback callback) {
        boolean res = false;
        // Passes null, so when WeChat is missing the login callback is not told. Only the toast
        // appears.
        if (checkWeChatInstalled(activity, null)) {
            setLoginCallback(callback);
            res = WeChatLogin.getInstance().sendAuthRequest();
        }
        return res;
    }


    public static LoginCallback getLoginCallback() {
        return loginCallback;
    }


}
