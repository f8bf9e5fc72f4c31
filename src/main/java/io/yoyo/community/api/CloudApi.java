/*
 * Unlike the other APIs, this returns a Retrofit Call, which the caller executes or enqueues
 * itself, and each Call can run only once.
 */
package io.yoyo.community.api;

import io.galvafen.http.entity.response.HttpResponse;
import io.yoyo.community.entity.CloudTokenResultEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * A single-use signed form for one image upload.
 */
public interface CloudApi {
    @GET("cloud/token")
    Call<HttpResponse<CloudTokenResultEntity>> getCloudToken();
}
