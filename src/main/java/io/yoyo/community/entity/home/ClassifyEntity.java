/*
 * Read-only id and name pair; when unset, id stays 0 and name stays null.
 */
package io.yoyo.community.entity.home;

/**
 * A category (of articles, academics, businesses or market posts).
 */
public class ClassifyEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
