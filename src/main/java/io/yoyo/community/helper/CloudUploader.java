/*
 * Turns local image paths into hosted urls. Each upload first fetches a signed form from the token
 * API, then posts the file with that form to the host, both synchronously on an io thread.
 * uploadImage and uploadImages only schedule this work and pass the result to their callbacks.
 * Both call onStart on the calling thread before anything is sent.
 */
package io.yoyo.community.helper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.galvafen.http.base.BaseInternal;
import io.galvafen.http.entity.response.HttpResponse;
import io.yoyo.community.api2.CloudTokenApi;
import io.yoyo.community.entity.CloudTokenResultEntity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads images to the image host: each file gets a signed one-time form from the cloud token
 * API and is posted as multipart to v1_1/{cloud_name}/image/upload of the base URL. The callbacks
 * run on the main thread.
 */
public class CloudUploader {
    /**
     * One shared instance and one OkHttpClient, so every upload uses the same connection pool.
     */
    private static final CloudUploader INSTANCE = new CloudUploader();
    private final OkHttpClient client = new OkHttpClient();

    public static CloudUploader getInstance() {
        return INSTANCE;
    }

    /**
     * The callback receives result[0], the url, as imageUrl and result[1], the public id, as key.
     */
    public void uploadImage(String path, UploadCallback callback) {
        callback.onStart();
        Observable.fromCallable(() -> upload(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.onSuccess(result[0], result[1]), e -> callback.onError(e.getMessage()));
    }

    /**
     * Uploads the files one after another; the urls come back in the order of the paths.
     */
    public void uploadImages(List<String> paths, BatchUploadCallback callback) {
        callback.onStart();
        // concatMap waits for each upload before it starts the next, which keeps the order. The
        // first failure ends the batch with onError and no urls. An empty list gives onSuccess
        // with an empty list.
        Observable.from(paths)
                .concatMap(path -> Observable.fromCallable(() -> upload(path)[0]))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> callback.onError(e.getMessage()));
    }

    /**
     * @return the image's url and its public id
     */
    private String[] upload(String path) throws IOException {
        // A blocking call, which is fine here because upload runs on the io scheduler.
        retrofit2.Response<HttpResponse<CloudTokenResultEntity>> tokenResponse =
                CloudTokenApi.getInstance().getCloudToken2().execute();
        HttpResponse<CloudTokenResultEntity> token = tokenResponse.body();
        // A null body means the HTTP call itself failed, so the message is read from the error
        // body's message key; a body that reports failure supplies its own message.
        if (token == null || !token.isSuccess() || token.getData() == null) {
            throw new IOException(token != null ? token.getMessage()
                    : errorMessage(tokenResponse.errorBody() == null ? null : tokenResponse.errorBody().string(), "message"));
        }
        CloudTokenResultEntity.FormEntity form = token.getData().getForm();
        File file = new File(path);
        // Sends the file with the token's timestamp, public_id, signature and api_key as form
        // fields.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("timestamp", String.valueOf(form.getTimestamp()))
                .addFormDataPart("public_id", form.getPublicId())
                .addFormDataPart("signature", form.getSignature())
                .addFormDataPart("api_key", form.getApiKey())
                .build();
        // Example: a cloud name of demo gives the base url followed by v1_1/demo/image/upload.
        Request request = new Request.Builder()
                .url(BaseInternal.getBaseUrl() + "v1_1/" + token.getData().getCloudName() + "/image/upload")
                .post(body)
                .build();
        // try-with-resources closes the response even when reading or parsing throws.
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? null : response.body().string();
            if (!response.isSuccessful()) {
                // The host nests its message under error, so the key passed is error.
                throw new IOException(errorMessage(text, "error"));
            }
            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
            // A missing secure_url or public_id throws, and that reaches the callback as onError.
            return new String[]{json.get("secure_url").getAsString(), json.get("public_id").getAsString()};
        }
    }

    /**
     * The message of an error body: {"message": ...} (our server) or {"error": {"message": ...}}
     * (the image host).
     */
    private static String errorMessage(String text, String key) {
        // Any parse failure falls back to the raw text, including a null text, which gives null.
        // Example: {"message":"expired"} with key message gives expired, while a plain text page
        // comes back unchanged.
        try {
            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
            return "error".equals(key) ? json.getAsJsonObject(key).get("message").getAsString() : json.get(key).getAsString();
        } catch (RuntimeException e) {
            return text;
        }
    }

    /**
     * Single upload: onStart runs before the work, then exactly one of onError or onSuccess runs
     * on the main thread; error may be null when the exception has no message.
     */
    public interface UploadCallback {
        void onStart();

        void onError(String error);

        void onSuccess(String imageUrl, String key);
    }

    /**
     * Batch upload: either the urls in path order or a single error for the whole batch.
     */
    public interface BatchUploadCallback {
        void onStart();

        void onError(String msg);

        void onSuccess(List<String> urls);
    }
}
