/*
 * Read-only id and name of one tag, as listed inside ManagementEntity.
 */
package io.yoyo.community.entity.home;

/**
 * A tag of a business.
 */
public class ManagementTagEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
