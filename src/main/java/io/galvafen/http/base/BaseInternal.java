/*
 * Each subclass names a Retrofit interface and gets a cached service for it. All subclasses share
 * one static Retrofit and OkHttp client, rebuilt whenever the base URL resolved at call time stops
 * matching the one it was built with. Each instance remembers which Retrofit made its service and
 * recreates the service after a rebuild. The token is read by the interceptor on every request, so
 * setApiToken takes effect without any rebuild.
 */
package io.galvafen.http.base;

import java.util.concurrent.TimeUnit;

import io.galvafen.http.R;
import io.galvafen.library.Config;
import io.galvafen.utils.common.ResHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.json.Gsons;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service of one API interface. All services share one client, built on first
 * use for the base URL of the moment: Config "base_url" if set, else the string base_url. The
 * api token handed on with {@link #setApiToken(String)} goes out as "Authorization: Bearer".
 */
public abstract class BaseInternal<T> {
    public static final String KEY_BASE_URL = "base_url";

    /**
     * Volatile so the interceptor, running on the client's threads, sees the latest token.
     */
    private static volatile String apiToken;
    private static Retrofit retrofit;

    /**
     * Reference to the Retrofit that made module, compared by identity in getModule.
     */
    private Retrofit moduleRetrofit;
    private T module;

    protected abstract Class<T> getModuleClass();

    public static void setApiToken(String token) {
        apiToken = token;
    }

    public static String getBaseUrl() {
        String url = Config.getString(KEY_BASE_URL);
        // A null or empty preference falls back to the string resource.
        return Strings.isNotEmpty(url) ? url : ResHelper.getString(R.string.base_url);
    }

    public synchronized T getModule() {
        Retrofit current = getRetrofit();
        // A new Retrofit after a base URL change, or a first call, creates the service again.
        if (module == null || moduleRetrofit != current) {
            module = current.create(getModuleClass());
            moduleRetrofit = current;
        }
        return module;
    }

    private static synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        // Compares the Retrofit's base URL, as a string, with the one just resolved; Retrofit
        // rejects a base URL that does not end in "/".
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read once per request, so a token change mid-request does not split it.
                        String token = apiToken;
                        // With a null or empty token the request goes out unchanged.
                        if (Strings.isNotEmpty(token)) {
                            // header() replaces any Authorization the request already had.
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // The Gson converter uses the shared Gsons instance, and the RxJava adapter lets
            // service methods return Observable.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(Gsons.get()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
