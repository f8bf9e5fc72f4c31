/*
 * Holds the strings for an item_school_favour row. Each chainable setter stores its value as
 * given, and each getter returns it unformatted, so the caller must supply display-ready text. The
 * strings start empty, so any field left unset reads back as an empty string.
 */
package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.SchoolFavourItemBinding;

import rx.functions.Action0;

/**
 * Favour item with avatar, nickname and college text, plus an optional click callback.
 */
public class SchoolFavourViewModel extends BaseViewModel<ViewInterface<SchoolFavourItemBinding>>
{
    private String avatar  = "";
    private String nickname = "";
    private String college  = "";
    private Action0 clickAction = null;

    public SchoolFavourViewModel setAvatar(String avatar)
    {
        this.avatar = avatar;
        return this;
    }

    public SchoolFavourViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public String getAvatar()
    {
        return avatar;
    }

    /**
     * Runs the callback only when one is set; passing null to setClickAction turns taps back into
     * no-ops.
     */
    public void onClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }

    public SchoolFavourViewModel setNickname(String nickname)
    {
        this.nickname = nickname;
        return this;
    }

    public String getNickname()
    {
        return nickname;
    }

    public SchoolFavourViewModel setCollege(String college)
    {
        this.college = college;
        return this;
    }

    public String getCollege()
    {
        return college;
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_school_favour;
    }

    @Override
    public void onViewAttached(View view)
    {

    }
}
