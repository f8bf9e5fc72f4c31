package io.yoyo.community;

import io.galvafen.http.base.BaseInternal;
import io.galvafen.library.BaseApp;
import io.yoyo.community.session.UserSession;

/**
 * The application: hands the session's api token on to the http layer.
 */
public class AppContext extends BaseApp {

    public static AppContext getInstance() {
        return (AppContext) me();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UserSession.getInstance().getApiTokenProperty().asObservable().subscribe(BaseInternal::setApiToken);
    }
}
