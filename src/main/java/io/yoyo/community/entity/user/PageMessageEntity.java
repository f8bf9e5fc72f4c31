/*
 * Wraps a page of messages: Gson puts the object under the JSON key "0" into a PageDTO of
 * MessageEntity and puts "red_hot" into a Boolean, which stays null when that key is absent.
 * Unlike the other entities here, it is not Parcelable.
 */
package io.yoyo.community.entity.user;

import com.google.gson.annotations.SerializedName;

import io.galvafen.http.entity.dto.PageDTO;

public class PageMessageEntity {

    @SerializedName("0")
    private PageDTO<MessageEntity> data;

    @SerializedName("red_hot")
    private Boolean redHot;

    public PageDTO<MessageEntity> getData() {
        return data;
    }

    public Boolean getRedHot() {
        return redHot;
    }

    public void setData(PageDTO<MessageEntity> data) {
        this.data = data;
    }

    public void setRedHot(Boolean redHot) {
        this.redHot = redHot;
    }

    @Override
    public String toString() {
        return "PageMessageEntity{" +
                "data=" + data +
                ", redHot=" + redHot +
                '}';
    }
}
