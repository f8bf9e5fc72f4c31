/*
 * Gson fills it from the snake_case keys current_page, last_page and per_page. Absent keys leave
 * the ints at 0 and data null. There are no setters, so a page is read-only once parsed.
 */
package io.galvafen.http.entity.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list; pages start at 1.
 */
public class PageDTO<T> {
    @SerializedName("current_page")
    private int currentPage;
    private List<T> data;
    @SerializedName("last_page")
    private int lastPage;
    @SerializedName("per_page")
    private int perPage;
    private int total;

    /**
     * True when the page holds no rows.
     */
    public boolean nullData() {
        // A missing data key counts the same as an empty list.
        return data == null || data.isEmpty();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<T> getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }
}
