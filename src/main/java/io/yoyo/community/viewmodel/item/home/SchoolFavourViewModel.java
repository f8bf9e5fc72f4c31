package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.SchoolFavourItemBinding;

import rx.functions.Action0;

/**
 * Favour item with title, subtitle and extra text, plus an optional click callback.
 */
public class SchoolFavourViewModel extends BaseViewModel<ViewInterface<SchoolFavourItemBinding>>
{
    private String title   = "";
    private String subtitle = "";
    private String extra    = "";
    private Action0 clickAction = null;

    public SchoolFavourViewModel setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public SchoolFavourViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Does nothing until setClickAction gives a callback.
     */
    public void onClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }

    public SchoolFavourViewModel setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public SchoolFavourViewModel setExtra(String extra)
    {
        this.extra = extra;
        return this;
    }

    public String getExtra()
    {
        return extra;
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
