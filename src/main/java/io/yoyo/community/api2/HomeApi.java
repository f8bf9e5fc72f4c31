/*
 * Wraps the home-screen endpoints of io.yoyo.community.api.HomeApi (schools, banners, activities,
 * academics, articles, managements, students, classifies and searches) as Observables. The nested
 * HomeApiModule implements that interface and forwards each call to getModule(). The interface is
 * written with its full package because it has the same simple name as this class. Public methods
 * cast getApiModule() to HomeApiModule and compose a handler: APIResponseHandler for single
 * entities and lists, and APIPhPResponseHandler for every PageDTO result. The one shared HomeApi
 * lives in the module's static api field and is returned by getInstance.
 */
package io.yoyo.community.api2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.galvafen.http.base.BaseApiImpl;
import io.galvafen.http.base.BaseInternal;
import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.http.entity.response.HttpResponse;
import io.galvafen.http.handler.APIPhPResponseHandler;
import io.galvafen.http.handler.APIResponseHandler;
import io.yoyo.community.entity.home.AcademicEntity;
import io.yoyo.community.entity.home.ActivityEntity;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.entity.home.BannerEntity;
import io.yoyo.community.entity.home.ClassifyEntity;
import io.yoyo.community.entity.home.ManagementEntity;
import io.yoyo.community.entity.home.SchoolEntity;
import io.yoyo.community.entity.home.SearchEntity;
import io.yoyo.community.entity.home.StudentEntity;
import io.yoyo.community.entity.user.UserEntity;

import java.util.List;

import rx.Observable;

public class HomeApi extends BaseApiImpl {

    public static class HomeApiModule
            extends BaseInternal<io.yoyo.community.api.HomeApi>
            implements io.yoyo.community.api.HomeApi {
        /**
         * Set when HomeApiModule is first initialized. getInstance reads it, so the shared
         * instance is created on first use and only once.
         */
        private static HomeApi api = new HomeApi();

        /**
         * Each override below is a one-line pass-through that keeps the argument order. Any
         * remapping of arguments has to happen in the outer methods, as getMessagePage-style
         * helpers elsewhere do.
         */
        @Override
        public Observable<HttpResponse<SchoolEntity>> getSchools() {
            return getModule().getSchools();
        }

        @Override
        public Observable<HttpResponse<ActivityEntity>> getActivity(int id) {
            return getModule().getActivity(id);
        }

        /**
         * The paged methods take pageSize before page, and both are int, so a swapped call still
         * compiles. For example, getHotManagements(20, 1) forwards pageSize 20 and page 1
         * unchanged.
         */
        @Override
        public Observable<HttpResponse<PageDTO<ManagementEntity>>> getHotManagements(int pageSize,
                                                                                     int page) {
            return getModule().getHotManagements(pageSize, page);
        }

        /**
         * Here typeId is a primitive int and comes last. In getManagements and getArticles it is a
         * nullable Integer and comes second.
         */
        @Override
        public Observable<HttpResponse<PageDTO<AcademicEntity>>> getAcademics(int pageSize, int page,
                                                                              int typeId) {
            return getModule().getAcademics(pageSize, page, typeId);
        }

        @Override
        public Observable<HttpResponse<UserEntity>> getStudent(int id, String type) {
            return getModule().getStudent(id, type);
        }

        @Override
        public Observable<HttpResponse<List<BannerEntity>>> getBanners(String key) {
            return getModule().getBanners(key);
        }

        @Override
        public Observable<HttpResponse<PageDTO<ActivityEntity>>> getActivities(String keyword,
                                                                               int pageSize,
                                                                               int page) {
            return getModule().getActivities(keyword, pageSize, page);
        }

        /**
         * isHot is a plain int forwarded as is; this class checks no range for it.
         */
        @Override
        public Observable<HttpResponse<PageDTO<StudentEntity>>> getStudents(String keyword, int pageSize,
                                                                            int page,
                                                                            int isHot) {
            return getModule().getStudents(keyword, pageSize, page, isHot);
        }

        /**
         * typeId is a boxed Integer here and in getArticles, so it can be null. It is passed through
         * exactly as given.
         */
        @Override
        public Observable<HttpResponse<PageDTO<ManagementEntity>>> getManagements(String keyword,
                                                                                  Integer typeId,
                                                                                  int pageSize,
                                                                                  int page) {
            return getModule().getManagements(keyword, typeId, pageSize, page);
        }

        @Override
        public Observable<HttpResponse<List<SearchEntity>>> getSearch() {
            return getModule().getSearch();
        }

        @Override
        public Observable<HttpResponse<AcademicEntity>> getAcademic(int id) {
            return getModule().getAcademic(id);
        }

        @Override
        public Observable<HttpResponse<List<ClassifyEntity>>> getClassifies(String type) {
            return getModule().getClassifies(type);
        }

        @Override
        public Observable<HttpResponse<PageDTO<ArticleEntity>>> getArticles(String keyword,
                                                                            Integer typeId, int pageSize,
                                                                            int page) {
            return getModule().getArticles(keyword, typeId, pageSize, page);
        }

        @Override
        public Observable<HttpResponse<ManagementEntity>> getManagement(int id) {
            return getModule().getManagement(id);
        }

        @Override
        public Observable<HttpResponse<ArticleEntity>> getArticle(int id) {
            return getModule().getArticle(id);
        }

        /**
         * The fully qualified interface class must match the type argument given to BaseInternal
         * above.
         */
        @Override
        protected Class<io.yoyo.community.api.HomeApi> getModuleClass() {
            return io.yoyo.community.api.HomeApi.class;
        }
    }

    public static HomeApi getInstance() {
        return HomeApiModule.api;
    }

    protected HomeApiModule newApiModule() {
        return new HomeApiModule();
    }

    /**
     * This delegates to newApiModule, so a subclass that overrides that hook changes the module
     * without touching this override, and the casts below keep holding.
     */
    @Override
    protected Object createApiModule() {
        return newApiModule();
    }

    /**
     * The public name is singular while the module call is getSchools. The result is one
     * SchoolEntity, not a list.
     */
    public Observable<SchoolEntity> getSchool() {
        return ((HomeApiModule) this.getApiModule()).getSchools()
                .compose(new APIResponseHandler<SchoolEntity>());
    }

    /**
     * Single-entity lookups by id use APIResponseHandler, because the response body is the entity
     * itself rather than a PageDTO.
     */
    public Observable<ActivityEntity> getActivity(int id) {
        return ((HomeApiModule) this.getApiModule()).getActivity(id)
                .compose(new APIResponseHandler<ActivityEntity>());
    }

    public Observable<AcademicEntity> getAcademic(int id) {
        return ((HomeApiModule) this.getApiModule()).getAcademic(id)
                .compose(new APIResponseHandler<AcademicEntity>());
    }

    /**
     * type is handed on unchanged as the interface's type.
     */
    public Observable<UserEntity> getStudent(int id, String type) {
        return ((HomeApiModule) this.getApiModule()).getStudent(id, type)
                .compose(new APIResponseHandler<UserEntity>());
    }

    public Observable<ArticleEntity> getArticle(int id) {
        return ((HomeApiModule) this.getApiModule()).getArticle(id)
                .compose(new APIResponseHandler<ArticleEntity>());
    }

    public Observable<ManagementEntity> getManagement(int id) {
        return ((HomeApiModule) this.getApiModule()).getManagement(id)
                .compose(new APIResponseHandler<ManagementEntity>());
    }

    public Observable<List<ClassifyEntity>> getClassifies(@NonNull String type) {
        return ((HomeApiModule) this.getApiModule()).getClassifies(type)
                .compose(new APIResponseHandler<List<ClassifyEntity>>());

    }

    /**
     * key is forwarded unchanged to getBanners, and the unwrapped list of banners is emitted.
     */
    public Observable<List<BannerEntity>> getBanners(@NonNull String key) {
        return ((HomeApiModule) this.getApiModule()).getBanners(key)
                .compose(new APIResponseHandler<List<BannerEntity>>());

    }

    /**
     * typeId may be null and is forwarded unchanged. pageSize and page are passed straight through
     * with no bounds check, and one PageDTO page comes back.
     */
    public Observable<PageDTO<ArticleEntity>> getArticles(String keyword, @Nullable Integer typeId,
                                                          int pageSize, int page) {
        // The diamond leaves the handler's type argument to inference from the declared
        // PageDTO<ArticleEntity> return type.
        return ((HomeApiModule) this.getApiModule()).getArticles(keyword, typeId, pageSize, page)
                .compose(new APIPhPResponseHandler<>());

    }

    /**
     * Unlike getManagements, this takes no keyword or typeId; only pageSize and page are sent.
     */
    public Observable<PageDTO<ManagementEntity>> getHotManagements(int pageSize, int page) {
        return ((HomeApiModule) this.getApiModule()).getHotManagements(pageSize, page)
                .compose(new APIPhPResponseHandler<>());
    }

    /**
     * Argument order is pageSize, page, typeId, matching the module method. Passing typeId first
     * would compile, since all three are int.
     */
    public Observable<PageDTO<AcademicEntity>> getAcademics(int pageSize, int page, int typeId) {
        return ((HomeApiModule) this.getApiModule()).getAcademics(pageSize, page, typeId)
                .compose(new APIPhPResponseHandler<>());
    }

    /**
     * keyword may be any String, including null; it is sent unchanged with pageSize and page.
     */
    public Observable<PageDTO<ActivityEntity>> getActivities(String keyword, int pageSize, int page) {
        return ((HomeApiModule) this.getApiModule()).getActivities(keyword, pageSize, page)
                .compose(new APIPhPResponseHandler<>());
    }

    /**
     * isHot goes last and is passed straight through to getStudents.
     */
    public Observable<PageDTO<StudentEntity>> getStudents(String keyword, int pageSize, int page,
            int isHot) {
        return ((HomeApiModule) this.getApiModule()).getStudents(keyword, pageSize, page, isHot)
                .compose(new APIPhPResponseHandler<>());
    }

    /**
     * typeId is not annotated here, but it is a boxed Integer like getArticles' and may be null.
     */
    public Observable<PageDTO<ManagementEntity>> getManagements(String keyword, Integer typeId,
                                                                int pageSize, int page) {
        return ((HomeApiModule) this.getApiModule()).getManagements(keyword, typeId, pageSize, page)
                .compose(new APIPhPResponseHandler<>());
    }

    /**
     * The public name is plural while the module call is getSearch; the List of SearchEntity comes
     * back unwrapped by APIResponseHandler.
     */
    public Observable<List<SearchEntity>> getSearches() {
        return ((HomeApiModule) this.getApiModule()).getSearch()
                .compose(new APIResponseHandler<List<SearchEntity>>());
    }
}
