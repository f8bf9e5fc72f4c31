/*
 * Immutable request body with one field, the comment text.
 */
package io.yoyo.community.entity.param;

import java.io.Serializable;

/**
 * A comment on a market post.
 */
public class CommentParam implements Serializable {
    private String content;

    public CommentParam(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
