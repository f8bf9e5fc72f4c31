/*
 * Read-only id and text of one search word.
 */
package io.yoyo.community.entity.home;

/**
 * A hot search word.
 */
public class SearchEntity {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
