/*
 * Wraps the user endpoints of io.yoyo.community.api.UserApi as Observables: profile, settings, own
 * market listings, notices, comments, collections and contact info. The nested UserApiModule
 * implements that interface, written with its full package because it shares the simple name
 * UserApi, and forwards each call to getModule(). Public methods cast getApiModule() to
 * UserApiModule, call through and compose a handler. Some of them also fix an argument, such as
 * the read flag for notices and comments. The shared instance is the module's static api field,
 * which getInstance reads.
 */
package io.yoyo.community.api2;

import android.support.annotation.NonNull;

import io.galvafen.http.base.BaseApiImpl;
import io.galvafen.http.base.BaseInternal;
import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.http.entity.response.HttpResponse;
import io.galvafen.http.handler.APIPhPResponseHandler;
import io.galvafen.http.handler.APIResponseHandler;
import io.yoyo.community.entity.home.AcademicEntity;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.entity.home.CollectEntity;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.entity.param.UserParam;
import io.yoyo.community.entity.user.CommentMessgeEntity;
import io.yoyo.community.entity.user.ContactUsEntity;
import io.yoyo.community.entity.user.PageMessageEntity;
import io.yoyo.community.entity.user.UserEntity;

import rx.Observable;

public class UserApi extends BaseApiImpl {

    public static class UserApiModule
            extends BaseInternal<io.yoyo.community.api.UserApi>
            implements io.yoyo.community.api.UserApi {
        /**
         * Set once, when UserApiModule is first initialized.
         */
        private static UserApi api = new UserApi();

        @Override
        public Observable<HttpResponse<UserEntity>> getUser() {
            return getModule().getUser();
        }

        @Override
        public Observable<HttpResponse<UserEntity>> getUserById(int id) {
            return getModule().getUserById(id);
        }

        @Override
        public Observable<HttpResponse<PageDTO<TradingEntity>>> getMyMarkets(int pageSize, int
                page) {
            return getModule().getMyMarkets(pageSize, page);
        }

        /**
         * read is a boxed Integer, so it can be null. The outer methods pass only null or 1, here
         * and in getComments.
         */
        @Override
        public Observable<HttpResponse<PageMessageEntity>> getNotices(int pageSize, int page,
                                                                      Integer read) {
            return getModule().getNotices(pageSize, page, read);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> updateUser(int id, UserParam param) {
            return getModule().updateUser(id, param);
        }

        /**
         * deleteMyMarket takes the id as a String, while getMyMarket takes an int, so a caller
         * holding an int id must convert it.
         */
        @Override
        public Observable<HttpResponse<Object>> deleteMyMarket(String id) {
            return getModule().deleteMyMarket(id);
        }

        @Override
        public Observable<HttpResponse<CollectEntity>> collectArticle(String type, int id) {
            return getModule().collectArticle(type, id);
        }

        @Override
        public Observable<HttpResponse<PageDTO<ArticleEntity>>> getCollectArticles(String type,
                                                                                   int pageSize,
                                                                                   int page) {
            return getModule().getCollectArticles(type, pageSize, page);
        }

        @Override
        public Observable<HttpResponse<Object>> removeCollectArticle(String id, String type) {
            return getModule().removeCollectArticle(id, type);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> getSystemSettings() {
            return getModule().getSystemSettings();
        }

        @Override
        public Observable<HttpResponse<TradingEntity>> getMyMarket(int id) {
            return getModule().getMyMarket(id);
        }

        /**
         * userId and isShow are adjacent ints, so a swapped call still compiles.
         */
        @Override
        public Observable<HttpResponse<UserEntity>> updateSystem(int userId, int isShow) {
            return getModule().updateSystem(userId, isShow);
        }

        @Override
        public Observable<HttpResponse<PageDTO<AcademicEntity>>> getCollectAcademics(
                String type, int pageSize, int page) {
            return getModule().getCollectAcademics(type, pageSize, page);
        }


        @Override
        public Observable<HttpResponse<PageDTO<CommentMessgeEntity>>> getComments(int pageSize,
                                                                                  int page,
                                                                                  Integer read) {
            return getModule().getComments(pageSize, page, read);
        }

        @Override
        public Observable<HttpResponse<ContactUsEntity>> getContactUs() {
            return getModule().getContactUs();
        }

        /**
         * The class returned here must match the type argument of BaseInternal above, or
         * getModule() would not expose these methods.
         */
        @Override
        protected Class<io.yoyo.community.api.UserApi> getModuleClass() {
            return io.yoyo.community.api.UserApi.class;
        }
    }

    public static UserApi getInstance() {
        return UserApiModule.api;
    }

    protected UserApiModule newApiModule() {
        return new UserApiModule();
    }

    @Override
    protected Object createApiModule() {
        return newApiModule();
    }

    public Observable<UserEntity> getUser() {
        return ((UserApiModule) this.getApiModule()).getUser()
                .compose(new APIResponseHandler<UserEntity>());
    }

    /**
     * Named getUserProfile but calls getSystemSettings, whose payload is a UserEntity.
     */
    public Observable<UserEntity> getUserProfile() {
        return ((UserApiModule) this.getApiModule()).getSystemSettings()
                .compose(new APIResponseHandler<UserEntity>());
    }

    public Observable<UserEntity> getUserById(int id) {
        return ((UserApiModule) this.getApiModule()).getUserById(id)
                .compose(new APIResponseHandler<UserEntity>());
    }

    public Observable<PageDTO<TradingEntity>> getMyMarkets(int pageSize, int page) {
        return ((UserApiModule) this.getApiModule()).getMyMarkets(pageSize, page)
                .compose(new APIPhPResponseHandler<>());
    }

    /**
     * Passes null for read. PageMessageEntity is not a PageDTO, so this composes
     * APIResponseHandler, unlike getCommentPage.
     */
    public Observable<PageMessageEntity> getMessagePage(int pageSize, int page) {
        return ((UserApiModule) this.getApiModule()).getNotices(pageSize, page, null)
                .compose(new APIResponseHandler<PageMessageEntity>());
    }

    /**
     * This is the same request as getMessagePage except that read is 1. For example,
     * getUnreadMessagePage(10, 2) forwards getNotices(10, 2, 1).
     */
    public Observable<PageMessageEntity> getUnreadMessagePage(int pageSize, int page) {
        return ((UserApiModule) this.getApiModule()).getNotices(pageSize, page, 1)
                .compose(new APIResponseHandler<PageMessageEntity>());
    }

    public Observable<UserEntity> updateUser(int id, @NonNull UserParam param) {
        return ((UserApiModule) this.getApiModule()).updateUser(id, param)
                .compose(new APIResponseHandler<UserEntity>());
    }

    public Observable<Object> deleteMyMarket(@NonNull String id) {
        return ((UserApiModule) this.getApiModule()).deleteMyMarket(id)
                .compose(new APIResponseHandler<Object>());
    }

    /**
     * type is sent as the String type, and id as the interface's int id argument.
     */
    public Observable<CollectEntity> collectArticle(@NonNull String type, int id) {
        return ((UserApiModule) this.getApiModule()).collectArticle(type, id)
                .compose(new APIResponseHandler<CollectEntity>());
    }

    public Observable<PageDTO<ArticleEntity>> getCollectArticles(@NonNull String type, int pageSize,
                                                                 int page) {
        return ((UserApiModule) this.getApiModule()).getCollectArticles(type, pageSize, page)
                .compose(new APIPhPResponseHandler<>());
    }

    /**
     * Unlike collectArticle, the id here is a String, and both arguments are required.
     */
    public Observable<Object> removeCollectArticle(@NonNull String id, @NonNull String
            type) {
        return ((UserApiModule) this.getApiModule()).removeCollectArticle(id, type)
                .compose(new APIResponseHandler<Object>());
    }

    /**
     * Both ints are forwarded as given; no range is enforced for isShow on this side.
     */
    public Observable<UserEntity> updateSystem(int userId, int isShow) {
        return ((UserApiModule) this.getApiModule()).updateSystem(userId, isShow)
                .compose(new APIResponseHandler<UserEntity>());
    }

    /**
     * Like getCollectArticles but with AcademicEntity pages; type is forwarded unchanged and the
     * PageDTO is kept.
     */
    public Observable<PageDTO<AcademicEntity>> getCollectAcademics(@NonNull String type, int
            pageSize, int page) {
        return ((UserApiModule) this.getApiModule()).getCollectAcademics(type, pageSize, page)
                .compose(new APIPhPResponseHandler<>());
    }

    /**
     * Fetches one of the user's own listings by int id, unwrapped to a TradingEntity.
     */
    public Observable<TradingEntity> getMyMarket(int id) {
        return ((UserApiModule) this.getApiModule()).getMyMarket(id)
                .compose(new APIResponseHandler<TradingEntity>());
    }

    /**
     * The public name ends in 2 but it wraps the module's getContactUs.
     */
    public Observable<ContactUsEntity> getContactUs2() {
        return ((UserApiModule) this.getApiModule()).getContactUs()
                .compose(new APIResponseHandler<ContactUsEntity>());
    }

    /**
     * Passes null for read. Because getComments returns a PageDTO, this composes
     * APIPhPResponseHandler.
     */
    public Observable<PageDTO<CommentMessgeEntity>> getCommentPage(int pageSize, int page) {
        return ((UserApiModule) this.getApiModule()).getComments(pageSize, page, null)
                .compose(new APIPhPResponseHandler<>());
    }

    /**
     * This differs from getCommentPage only in sending 1 as read. For example,
     * getUnreadCommentPage(20, 1) forwards getComments(20, 1, 1).
     */
    public Observable<PageDTO<CommentMessgeEntity>> getUnreadCommentPage(int pageSize, int
            page) {
        return ((UserApiModule) this.getApiModule()).getComments(pageSize, page, 1)
                .compose(new APIPhPResponseHandler<>());
    }
}
