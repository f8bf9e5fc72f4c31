/*
 * Retrofit declarations for the signed-in user's profile, market items, notices, comments,
 * collects and settings, each an Observable sent on subscribe. Paged lists come as PageDTO, except
 * notices, which use PageMessageEntity. For notices and comments, a null read value is left out of
 * the query.
 */
package io.yoyo.community.api;

import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.http.entity.response.HttpResponse;
import io.yoyo.community.entity.home.AcademicEntity;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.entity.home.CollectEntity;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.entity.param.UserParam;
import io.yoyo.community.entity.user.CommentMessgeEntity;
import io.yoyo.community.entity.user.ContactUsEntity;
import io.yoyo.community.entity.user.PageMessageEntity;
import io.yoyo.community.entity.user.UserEntity;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The signed-in user's data (sent with the api token). Paged calls get (page size, page number).
 */
public interface UserApi {
    @GET("user")
    Observable<HttpResponse<UserEntity>> getUser();

    @GET("users/{id}")
    Observable<HttpResponse<UserEntity>> getUserById(@Path("id") int id);

    /**
     * Lists only the signed-in user's own items, paged like the public market list.
     */
    @GET("user/markets")
    Observable<HttpResponse<PageDTO<TradingEntity>>> getMyMarkets(@Query("page_size") int pageSize,
                                                                  @Query("page") int page);

    /**
     * read = 1 marks all notices read.
     */
    @GET("user/notices")
    Observable<HttpResponse<PageMessageEntity>> getNotices(@Query("page_size") int pageSize,
                                                           @Query("page") int page,
                                                           @Query("read") Integer read);

    /**
     * The user id goes in the path and the changed fields in the body; a UserEntity comes back.
     */
    @PUT("users/{id}")
    Observable<HttpResponse<UserEntity>> updateUser(@Path("id") int id, @Body UserParam param);

    /**
     * id: one market id or several, "3, 7".
     */
    @DELETE("user/markets/{id}")
    Observable<HttpResponse<Object>> deleteMyMarket(@Path("id") String id);

    /**
     * The caller hands the collect type ("hot" article, "school" academic) and the item id.
     */
    @POST("user/collects")
    Observable<HttpResponse<CollectEntity>> collectArticle(@Query("type") String type, @Query("id") int id);

    /**
     * Shares the user/collects path with getCollectAcademics; type picks the list, and the caller
     * must use the method whose entity type matches it.
     */
    @GET("user/collects")
    Observable<HttpResponse<PageDTO<ArticleEntity>>> getCollectArticles(@Query("type") String type,
                                                                        @Query("page_size") int pageSize,
                                                                        @Query("page") int page);

    /**
     * The id is a string path segment, like deleteMyMarket's; type says which collect list it
     * belongs to.
     */
    @DELETE("user/collects/{id}")
    Observable<HttpResponse<Object>> removeCollectArticle(@Path("id") String id, @Query("type") String type);

    @GET("user/settings")
    Observable<HttpResponse<UserEntity>> getSystemSettings();

    /**
     * Fetches the user's own item through the user/markets path rather than markets.
     */
    @GET("user/markets/{id}")
    Observable<HttpResponse<TradingEntity>> getMyMarket(@Path("id") int id);

    /**
     * The caller hands the user id and the new is_show flag.
     */
    @PUT("user/settings")
    Observable<HttpResponse<UserEntity>> updateSystem(@Query("id") int id, @Query("is_show") int isShow);

    /**
     * Same path as getCollectArticles; only the entity type of the page differs, so type must
     * match it.
     */
    @GET("user/collects")
    Observable<HttpResponse<PageDTO<AcademicEntity>>> getCollectAcademics(@Query("type") String type,
                                                                          @Query("page_size") int pageSize,
                                                                          @Query("page") int page);

    /**
     * read = 1 marks all comments read.
     */
    @GET("user/comments")
    Observable<HttpResponse<PageDTO<CommentMessgeEntity>>> getComments(@Query("page_size") int pageSize,
                                                                       @Query("page") int page,
                                                                       @Query("read") Integer read);

    @GET("contact-us")
    Observable<HttpResponse<ContactUsEntity>> getContactUs();
}
