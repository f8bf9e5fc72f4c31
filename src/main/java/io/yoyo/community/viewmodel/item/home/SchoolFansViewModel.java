/*
 * Builds a fan row from raw profile data, so the layout only reads ready values. The setters store
 * the avatar, nickname and verified flag as given, turn a numeric gender into a drawable resource,
 * and format college and major into one string. Each setter returns this for chaining, and onClick
 * forwards taps to an optional callback.
 */
package io.yoyo.community.viewmodel.item.home;

import android.support.annotation.DrawableRes;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ResHelper;
import io.yoyo.community.R;
import io.yoyo.community.databinding.SchoolFansItemBinding;

import rx.functions.Action0;

/**
 * Fan list item that exposes avatar, nickname, gender icon, college/major text and a verified flag to
 * item_school_fans.
 */
public class SchoolFansViewModel extends BaseViewModel<ViewInterface<SchoolFansItemBinding>>
{
    private String  avatar           = "";
    private String  nickname         = "";
    private String  collegeAndMajor  = "";
    private boolean verified         = false;
    /**
     * An Integer rather than an int, so null can mean no gender icon; it stays null until
     * setGender is called.
     */
    private Integer genderIcon       = null;
    private Action0 clickAction      = null;

    public SchoolFansViewModel setGender(Integer gender)
    {
        // Only 1 maps to ic_male. Any other non-null value, such as 0 or 2, maps to ic_female, and
        // null clears the icon.
        this.genderIcon = gender == null ? null : gender == 1 ? R.drawable.ic_male : R.drawable.ic_female;
        return this;
    }

    public SchoolFansViewModel setAvatar(String avatar)
    {
        this.avatar = avatar;
        return this;
    }

    public SchoolFansViewModel setCollegeAndMajor(String college, String major)
    {
        // Formatted once with college_and_major. This is separate from the nickname field set by
        // setNickname.
        this.collegeAndMajor = ResHelper.getString(R.string.college_and_major, college, major);
        return this;
    }

    public SchoolFansViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public SchoolFansViewModel setVerified(boolean verified)
    {
        this.verified = verified;
        return this;
    }

    public String getAvatar()
    {
        return avatar;
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_school_fans;
    }

    @Override
    public void onViewAttached(View view)
    {

    }

    /**
     * Ignored while no click action is set.
     */
    public void onClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }

    public SchoolFansViewModel setNickname(String nickname)
    {
        this.nickname = nickname;
        return this;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getCollegeAndMajor()
    {
        return collegeAndMajor;
    }

    @DrawableRes
    public Integer getGenderIcon()
    {
        return genderIcon;
    }

    public boolean isVerified()
    {
        return verified;
    }
}
