/*
 * Holds three read-only strings; nothing in this class sets them, so each stays null unless it is
 * filled when parsed.
 */
package io.yoyo.community.entity;

/**
 * The data of a push notification: its title, text and action.
 */
public class MessageEntity {
    private String title;
    private String alert;
    private String action;

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    public String getAction() {
        return action;
    }
}
