/*
 * Exposes the market (trading) endpoints of MarketApi as Observables: fetching one listing,
 * publishing one, commenting on one and paging through listings. The nested TradingApiModule
 * forwards each MarketApi call to getModule(). Each public method casts getApiModule() to that
 * module, calls through, and composes APIResponseHandler for single TradingEntity results or
 * APIPhPResponseHandler for the PageDTO list. The shared TradingApi lives in the module's static
 * api field.
 */
package io.yoyo.community.api2;

import android.support.annotation.NonNull;

import io.galvafen.http.base.BaseApiImpl;
import io.galvafen.http.base.BaseInternal;
import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.http.entity.response.HttpResponse;
import io.galvafen.http.handler.APIPhPResponseHandler;
import io.galvafen.http.handler.APIResponseHandler;
import io.yoyo.community.api.MarketApi;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.entity.param.AnnounceParam;
import io.yoyo.community.entity.param.CommentParam;

import rx.Observable;

public class TradingApi extends BaseApiImpl {

    public static class TradingApiModule extends BaseInternal<MarketApi>
            implements MarketApi {
        /**
         * Created on the first initialization of TradingApiModule, which getInstance triggers.
         */
        private static TradingApi api = new TradingApi();

        @Override
        public Observable<HttpResponse<TradingEntity>> getMarket(int id) {
            return getModule().getMarket(id);
        }

        /**
         * typeId travels as its own argument apart from param, so callers must supply both;
         * nothing here checks one against the other.
         */
        @Override
        public Observable<HttpResponse<TradingEntity>> publishMarket(int typeId,
                                                                     AnnounceParam param) {
            return getModule().publishMarket(typeId, param);
        }

        @Override
        public Observable<HttpResponse<TradingEntity>> addComment(Integer id, Integer parentId,
                                                                  CommentParam param) {
            return getModule().addComment(id, parentId, param);
        }

        @Override
        public Observable<HttpResponse<PageDTO<TradingEntity>>> getMarkets(String keyword,
                                                                           String tab,
                                                                           int pageSize,
                                                                           int page) {
            return getModule().getMarkets(keyword, tab, pageSize, page);
        }

        @Override
        protected Class<MarketApi> getModuleClass() {
            return MarketApi.class;
        }
    }

    /**
     * This factory hook is separate from createApiModule so a subclass can return its own
     * TradingApiModule. The narrowed return type keeps the casts below valid.
     */
    protected TradingApiModule newApiModule() {
        return new TradingApiModule();
    }

    @Override
    protected Object createApiModule() {
        return newApiModule();
    }

    /**
     * Reading TradingApiModule.api loads the nested class, so the shared instance is built on the
     * first call.
     */
    public static TradingApi getInstance() {
        return TradingApiModule.api;
    }

    public Observable<TradingEntity> getMarket(int id) {
        return ((TradingApiModule) this.getApiModule()).getMarket(id)
                .compose(new APIResponseHandler<TradingEntity>());
    }

    /**
     * The published TradingEntity from the response is emitted, unwrapped from HttpResponse.
     */
    public Observable<TradingEntity> publishMarket(int typeId, @NonNull AnnounceParam param) {
        return ((TradingApiModule) this.getApiModule()).publishMarket(typeId, param)
                .compose(new APIResponseHandler<TradingEntity>());
    }

    /**
     * tradeId and parentId are boxed, so either can be null. They map, in that order, to the
     * interface's id and parentId.
     */
    public Observable<TradingEntity> addComment(Integer tradeId, Integer parentId,
                                                @NonNull CommentParam param) {
        return ((TradingApiModule) this.getApiModule()).addComment(tradeId, parentId, param)
                .compose(new APIResponseHandler<TradingEntity>());
    }

    /**
     * keyword and tab are Strings passed unchecked and may be null. pageSize and page keep the
     * same int order as the other paged calls, and the result stays wrapped in PageDTO.
     */
    public Observable<PageDTO<TradingEntity>> getMarkets(String keyword, String tab, int pageSize,
                                                         int page) {
        return ((TradingApiModule) this.getApiModule()).getMarkets(keyword, tab, pageSize, page)
                .compose(new APIPhPResponseHandler<>());
    }
}
