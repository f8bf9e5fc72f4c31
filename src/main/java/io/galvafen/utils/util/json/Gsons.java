/*
 * Shares one default-configured Gson, so every caller converts JSON with identical settings.
 */
package io.galvafen.utils.util.json;

import com.google.gson.Gson;

/**
 * A shared Gson.
 */
public final class Gsons {
    /**
     * Gson is thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    private Gsons() {
    }

    public static Gson get() {
        return GSON;
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
