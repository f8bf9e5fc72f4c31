/*
 * Retrofit declarations for market items, each an Observable sent on subscribe. Publishing sends
 * the type as a query value and the listing as a body. A comment needs a non-null item id, because
 * Retrofit rejects null path values, while a null parentId is simply left out of the query.
 */
package io.yoyo.community.api;

import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.http.entity.response.HttpResponse;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.entity.param.AnnounceParam;
import io.yoyo.community.entity.param.CommentParam;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The second-hand market.
 */
public interface MarketApi {
    @GET("markets/{id}")
    Observable<HttpResponse<TradingEntity>> getMarket(@Path("id") int id);

    /**
     * typeId: the market classify chosen.
     */
    @POST("markets")
    Observable<HttpResponse<TradingEntity>> publishMarket(@Query("type_id") int typeId, @Body AnnounceParam param);

    /**
     * parentId: the comment replied to, or null.
     */
    @POST("markets/{id}/comments")
    Observable<HttpResponse<TradingEntity>> addComment(@Path("id") Integer id, @Query("parent_id") Integer parentId,
                                                       @Body CommentParam param);

    /**
     * A null keyword or tab is left out of the query, so either filter can be skipped.
     */
    @GET("markets")
    Observable<HttpResponse<PageDTO<TradingEntity>>> getMarkets(@Query("keyword") String keyword,
                                                                @Query("tab") String tab,
                                                                @Query("page_size") int pageSize,
                                                                @Query("page") int page);
}
