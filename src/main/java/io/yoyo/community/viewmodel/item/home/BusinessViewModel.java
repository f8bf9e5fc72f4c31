/*
 * Holds the data an item_business row binds to, built through chained setters that each return
 * this. The layout reads the image URL and name through getters, and onClick forwards taps to the
 * stored callback.
 */
package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemBusinessBinding;

import rx.functions.Action0;

/**
 * Business item with image URL, name and label. Clicks go to an optional callback.
 */
public class BusinessViewModel extends BaseViewModel<ViewInterface<ItemBusinessBinding>>
{
    /**
     * Each string starts empty, so a field that is never set reads back as an empty string, not
     * null.
     */
    private String  imageUrl    = "";
    private String  name        = "";
    private String  label       = "";
    private Action0 clickAction = null;

    public BusinessViewModel setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
        return this;
    }

    public BusinessViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    @Override
    public void onViewAttached(View view)
    {

    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_business;
    }

    /**
     * Taps are ignored while no click action is set.
     */
    public void onClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }

    public BusinessViewModel setName(String name)
    {
        this.name = name;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public BusinessViewModel setLabel(String label)
    {
        this.label = label;
        return this;
    }
}
