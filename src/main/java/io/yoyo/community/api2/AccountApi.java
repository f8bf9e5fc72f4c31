/*
 * Exposes the account endpoints (login, registration, email registration, password reset, WeChat
 * login, captcha, email suffixes and the agreement) as RxJava Observables of plain entities. The
 * nested AccountApiModule implements AuthApi by forwarding each call to getModule(), whose type
 * getModuleClass fixes. Each public method of AccountApi casts getApiModule() to AccountApiModule,
 * calls the matching method and composes an APIResponseHandler, which turns
 * Observable<HttpResponse<T>> into Observable<T>. The one shared AccountApi sits in a static field
 * of the nested class and is returned by getInstance.
 */
package io.yoyo.community.api2;

import android.support.annotation.NonNull;

import io.galvafen.http.base.BaseApiImpl;
import io.galvafen.http.base.BaseInternal;
import io.galvafen.http.entity.response.HttpResponse;
import io.galvafen.http.handler.APIResponseHandler;
import io.yoyo.community.api.AuthApi;
import io.yoyo.community.entity.param.BindEmailParam;
import io.yoyo.community.entity.param.EmailParam;
import io.yoyo.community.entity.param.LoginParam;
import io.yoyo.community.entity.param.RegisterParam;
import io.yoyo.community.entity.param.ResetPsdParam;
import io.yoyo.community.entity.param.WechatLoginParam;
import io.yoyo.community.entity.user.AgreementEntity;
import io.yoyo.community.entity.user.EmailSufEntity;
import io.yoyo.community.entity.user.UserEntity;

import java.util.List;

import rx.Observable;

public class AccountApi extends BaseApiImpl {
    public static class AccountApiModule extends BaseInternal<AuthApi> implements AuthApi {
        /**
         * Holds the shared AccountApi. The field is set when AccountApiModule is first
         * initialized, which getInstance triggers, and the JVM runs that initialization once, so
         * every getInstance call returns the same object.
         */
        private static AccountApi api = new AccountApi();

        /**
         * Each AuthApi override in this class hands its arguments to getModule() in the same order
         * and returns the raw HttpResponse stream; the wrapper is removed in the outer class.
         */
        @Override
        public Observable<HttpResponse<List<EmailSufEntity>>> getSchoolEmails() {
            return getModule().getSchoolEmails();
        }

        @Override
        public Observable<HttpResponse<UserEntity>> registerByEmail(BindEmailParam param) {
            return getModule().registerByEmail(param);
        }

        @Override
        public Observable<HttpResponse<Object>> sendCaptcha(EmailParam param) {
            return getModule().sendCaptcha(param);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> login(LoginParam param) {
            return getModule().login(param);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> register(RegisterParam param) {
            return getModule().register(param);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> resetPassword(ResetPsdParam param) {
            return getModule().resetPassword(param);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> loginWithWechat(WechatLoginParam param) {
            return getModule().loginWithWechat(param);
        }

        @Override
        public Observable<HttpResponse<AgreementEntity>> getAgreement() {
            return getModule().getAgreement();
        }

        /**
         * The Class<AuthApi> return type ties BaseInternal's module to AuthApi, which is what lets
         * getModule() be called with AuthApi's methods above.
         */
        @Override
        protected Class<AuthApi> getModuleClass() {
            return AuthApi.class;
        }
    }

    public static AccountApi getInstance() {
        return AccountApiModule.api;
    }

    /**
     * Subclasses can override this to supply their own module. The AccountApiModule return type
     * keeps the casts in the public methods valid, as long as getApiModule hands back the object
     * createApiModule builds.
     */
    protected AccountApiModule newApiModule() {
        return new AccountApiModule();
    }

    @Override
    protected Object createApiModule() {
        return newApiModule();
    }

    /**
     * The public name ends in 2 but it wraps the module's getAgreement; a new APIResponseHandler
     * is built on each call.
     */
    public Observable<AgreementEntity> getAgreement2() {
        return ((AccountApiModule) this.getApiModule()).getAgreement()
                .compose(new APIResponseHandler<AgreementEntity>());
    }

    public Observable<UserEntity> login(@NonNull LoginParam param) {
        return ((AccountApiModule) this.getApiModule()).login(param)
                .compose(new APIResponseHandler<UserEntity>());
    }

    public Observable<UserEntity> register(@NonNull RegisterParam param) {
        return ((AccountApiModule) this.getApiModule()).register(param)
                .compose(new APIResponseHandler<UserEntity>());
    }

    public Observable<UserEntity> resetPassword(@NonNull ResetPsdParam param) {
        return ((AccountApiModule) this.getApiModule()).resetPassword(param)
                .compose(new APIResponseHandler<UserEntity>());
    }

    public Observable<UserEntity> loginWithWechat(@NonNull WechatLoginParam param) {
        return ((AccountApiModule) this.getApiModule()).loginWithWechat(param)
                .compose(new APIResponseHandler<UserEntity>());
    }

    public Observable<UserEntity> registerByEmail(@NonNull BindEmailParam param) {
        return ((AccountApiModule) this.getApiModule()).registerByEmail(param)
                .compose(new APIResponseHandler<UserEntity>());
    }

    /**
     * The payload type is Object, so a subscriber gets whatever the handler emits for the body and
     * must cast it to use it.
     */
    public Observable<Object> sendCaptcha(@NonNull EmailParam param) {
        return ((AccountApiModule) this.getApiModule()).sendCaptcha(param)
                .compose(new APIResponseHandler<Object>());
    }

    /**
     * The public name differs from the module call: this wraps getSchoolEmails and yields its List
     * of EmailSufEntity.
     */
    public Observable<List<EmailSufEntity>> getEmailSuffixes() {
        return ((AccountApiModule) this.getApiModule()).getSchoolEmails()
                .compose(new APIResponseHandler<List<EmailSufEntity>>());
    }
}
