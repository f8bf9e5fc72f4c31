/*
 * Application-wide setup that runs once at process start, before any activity.
 */
package io.yoyo.community;

import io.galvafen.http.base.BaseInternal;
import io.galvafen.library.BaseApp;
import io.galvafen.wechat.WeChatAuth;
import io.yoyo.community.session.UserSession;

/**
 * The application: registers the WeChat app id and hands the session's api token on to the http layer.
 */
public class AppContext extends BaseApp {

    public static AppContext getInstance() {
        return (AppContext) me();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WeChatAuth.register(this, getString(R.string.wechat_app_id));
        // Kept for the app's lifetime; every token the session publishes is passed on, so requests
        // use the newest one.
        UserSession.getInstance().getApiTokenProperty().asObservable().subscribe(BaseInternal::setApiToken);
    }
}
