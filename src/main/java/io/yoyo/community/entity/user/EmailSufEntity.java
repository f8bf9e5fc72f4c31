/*
 * Read-only pair of a school id and that school's e-mail suffix text.
 */
package io.yoyo.community.entity.user;

/**
 * A school's e-mail suffix (without "@"); id is the school id.
 */
public class EmailSufEntity {
    private int id;
    private String email;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
