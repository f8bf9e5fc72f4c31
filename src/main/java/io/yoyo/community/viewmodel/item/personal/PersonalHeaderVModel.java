/*
 * Backs the profile header: setUser copies the user's avatar, nickname, poster, school name and
 * gender icon out of a UserEntity into plain fields that the layout reads. The unread-message flag
 * is an ObservableBoolean that can be shared with the owner, while the other values only change
 * when setUser is called again. The three click handlers open the user info, message and settings
 * screens using the item's context.
 */
package io.yoyo.community.viewmodel.item.personal;

import android.databinding.ObservableBoolean;
import android.support.annotation.DrawableRes;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemPersonalHeaderBinding;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.view.activity.personal.MessageActivity;
import io.yoyo.community.view.activity.personal.SettingActivity;
import io.yoyo.community.view.activity.personal.UserInfoActivity;

/**
 * 个人资料
 */
public class PersonalHeaderVModel extends BaseViewModel<ViewInterface<ItemPersonalHeaderBinding>> {
    private String avatar = "";
    private String nickname = "";
    private String poster = "";
    private String schoolName = "";
    /**
     * Plain field set only through setInfoVisible; unlike messageUnread it cannot be shared with
     * the owner.
     */
    private boolean infoVisible = false;
    private ObservableBoolean messageUnread = new ObservableBoolean(false);
    /**
     * Boxed so that null can stand for an unknown gender; it stays null until setUser runs.
     */
    private Integer genderIcon;

    /**
     * Expects a non-null entity, since each getter is called on it directly.
     */
    public PersonalHeaderVModel setUser(UserEntity entity) {
        avatar = Strings.nullToEmpty(entity.getAvatar());
        nickname = Strings.nullToEmpty(entity.getNickname());
        poster = Strings.nullToEmpty(entity.getPoster());
        schoolName = Strings.nullToEmpty(entity.getSchoolName());
        // Gender null gives a null icon, 1 gives ic_male, and any other value, such as 0 or 2,
        // gives ic_female.
        genderIcon = entity.getGender() == null? null: entity.getGender().intValue() == 1? R.drawable.ic_male: R.drawable.ic_female;
        return this;
    }

    /**
     * Shares the caller's flag, so the unread dot can be shown or hidden from outside.
     */
    public PersonalHeaderVModel bindMessageUnread(ObservableBoolean messageUnread) {
        this.messageUnread = messageUnread;
        return this;
    }

    public PersonalHeaderVModel setInfoVisible(boolean infoVisible) {
        this.infoVisible = infoVisible;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPoster() {
        return poster;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public boolean isInfoVisible() {
        return infoVisible;
    }

    public ObservableBoolean getMessageUnread() {
        return messageUnread;
    }

    @DrawableRes
    public Integer getGenderIcon() {
        return genderIcon;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_personal_header;
    }

    @Override
    public void onViewAttached(View rootView) {

    }



    public void onUserInfoClick(View view) {
        getContext().startActivity(UserInfoActivity.newIntent(getContext()));
    }

    public void onMessageClick(View view) {
        getContext().startActivity(MessageActivity.newIntent(getContext()));
    }

    public void onSettingClick(View view) {
        getContext().startActivity(SettingActivity.newIntent(getContext()));
    }
}
