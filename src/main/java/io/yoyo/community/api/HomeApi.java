/*
 * Read-only Retrofit declarations for home content: plain lists, paged lists wrapped in PageDTO,
 * and single items by path id. Each is an Observable that sends its request on subscribe.
 */
package io.yoyo.community.api;

import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.http.entity.response.HttpResponse;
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

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Home content. Query names follow what the callers hand in each slot: the paged calls get
 * (…, page size, page number).
 */
public interface HomeApi {
    @GET("school")
    Observable<HttpResponse<SchoolEntity>> getSchools();

    /**
     * The id fills the path, so it is always required; the same holds for the other by-id calls
     * here.
     */
    @GET("activities/{id}")
    Observable<HttpResponse<ActivityEntity>> getActivity(@Path("id") int id);

    @GET("managements/hot")
    Observable<HttpResponse<PageDTO<ManagementEntity>>> getHotManagements(@Query("page_size") int pageSize,
                                                                          @Query("page") int page);

    /**
     * typeId is an int here, so a type is always sent, unlike in getManagements and getArticles.
     */
    @GET("sciences")
    Observable<HttpResponse<PageDTO<AcademicEntity>>> getAcademics(@Query("page_size") int pageSize,
                                                                   @Query("page") int page,
                                                                   @Query("type_id") int typeId);

    /**
     * type is a query string, and a null value is left out of the request.
     */
    @GET("students/{id}")
    Observable<HttpResponse<UserEntity>> getStudent(@Path("id") int id, @Query("type") String type);

    /**
     * key is sent as a query value; a null key is left out.
     */
    @GET("banners")
    Observable<HttpResponse<List<BannerEntity>>> getBanners(@Query("key") String key);

    /**
     * A null keyword is left out of the query, while page size and page are always sent.
     */
    @GET("activities")
    Observable<HttpResponse<PageDTO<ActivityEntity>>> getActivities(@Query("keyword") String keyword,
                                                                    @Query("page_size") int pageSize,
                                                                    @Query("page") int page);

    /**
     * isHot is always sent as a number, together with the paging values.
     */
    @GET("students")
    Observable<HttpResponse<PageDTO<StudentEntity>>> getStudents(@Query("keyword") String keyword,
                                                                 @Query("page_size") int pageSize,
                                                                 @Query("page") int page,
                                                                 @Query("is_hot") int isHot);

    /**
     * typeId is boxed, so a null value drops the type filter from the query while keyword and
     * paging stay.
     */
    @GET("managements")
    Observable<HttpResponse<PageDTO<ManagementEntity>>> getManagements(@Query("keyword") String keyword,
                                                                       @Query("type_id") Integer typeId,
                                                                       @Query("page_size") int pageSize,
                                                                       @Query("page") int page);

    @GET("searches")
    Observable<HttpResponse<List<SearchEntity>>> getSearch();

    @GET("sciences/{id}")
    Observable<HttpResponse<AcademicEntity>> getAcademic(@Path("id") int id);

    @GET("classifies")
    Observable<HttpResponse<List<ClassifyEntity>>> getClassifies(@Query("type") String type);

    /**
     * Same query shape as getManagements: a nullable keyword and typeId, then page size and page.
     */
    @GET("articles")
    Observable<HttpResponse<PageDTO<ArticleEntity>>> getArticles(@Query("keyword") String keyword,
                                                                 @Query("type_id") Integer typeId,
                                                                 @Query("page_size") int pageSize,
                                                                 @Query("page") int page);

    @GET("managements/{id}")
    Observable<HttpResponse<ManagementEntity>> getManagement(@Path("id") int id);

    @GET("articles/{id}")
    Observable<HttpResponse<ArticleEntity>> getArticle(@Path("id") int id);
}
