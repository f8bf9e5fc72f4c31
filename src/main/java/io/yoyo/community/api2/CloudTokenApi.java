/*
 * Provides the cloud-token request. A nested CloudTokenApiModule forwards it to CloudApi, and one
 * shared CloudTokenApi is held in that module's static field. Unlike the other API classes it
 * returns a Retrofit Call, not an Observable, and adds no response handler.
 */
package io.yoyo.community.api2;

import io.galvafen.http.base.BaseApiImpl;
import io.galvafen.http.base.BaseInternal;
import io.galvafen.http.entity.response.HttpResponse;
import io.yoyo.community.api.CloudApi;
import io.yoyo.community.entity.CloudTokenResultEntity;

import retrofit2.Call;

public class CloudTokenApi extends BaseApiImpl {

    public static class CloudTokenApiModule
            extends BaseInternal<CloudApi>
            implements CloudApi {
        private static CloudTokenApi api = new CloudTokenApi();

        @Override
        public Call<HttpResponse<CloudTokenResultEntity>> getCloudToken() {
            return getModule().getCloudToken();
        }

        @Override
        protected Class<CloudApi> getModuleClass() {
            return CloudApi.class;
        }
    }

    public static CloudTokenApi getInstance() {
        return CloudTokenApiModule.api;
    }

    protected CloudTokenApiModule newApiModule() {
        return new CloudTokenApiModule();
    }

    @Override
    protected Object createApiModule() {
        return newApiModule();
    }

    /**
     * The caller must execute or enqueue the Call and unwrap the HttpResponse itself. A Retrofit
     * Call runs only once, so it must be cloned to retry.
     */
    public Call<HttpResponse<CloudTokenResultEntity>> getCloudToken2() {
        return ((CloudTokenApiModule) this.getApiModule()).getCloudToken();
    }
}
