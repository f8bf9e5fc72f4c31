/*
 * Retrofit declarations for account endpoints. Each returns a cold RxJava 1 Observable, so a
 * request is sent only when something subscribes, and each response arrives wrapped in
 * HttpResponse.
 */
package io.yoyo.community.api;

import io.galvafen.http.entity.response.HttpResponse;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Accounts: sign up, sign in, password.
 */
public interface AuthApi {
    @GET("school-emails")
    Observable<HttpResponse<List<EmailSufEntity>>> getSchoolEmails();

    /**
     * Email sign-up takes a BindEmailParam and, like login and register, answers with a
     * UserEntity.
     */
    @POST("register/email")
    Observable<HttpResponse<UserEntity>> registerByEmail(@Body BindEmailParam param);

    /**
     * The body type is Object, so callers only learn whether the call succeeded or failed.
     */
    @POST("captcha")
    Observable<HttpResponse<Object>> sendCaptcha(@Body EmailParam param);

    @POST("login")
    Observable<HttpResponse<UserEntity>> login(@Body LoginParam param);

    @POST("register")
    Observable<HttpResponse<UserEntity>> register(@Body RegisterParam param);

    @POST("password/reset")
    Observable<HttpResponse<UserEntity>> resetPassword(@Body ResetPsdParam param);

    @POST("login/wechat")
    Observable<HttpResponse<UserEntity>> loginWithWechat(@Body WechatLoginParam param);

    @GET("agreement")
    Observable<HttpResponse<AgreementEntity>> getAgreement();
}
