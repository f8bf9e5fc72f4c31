package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemBusinessBinding;

import rx.functions.Action0;

/**
 * Business item with name, description and label. Clicks go to an optional callback.
 */
public class BusinessViewModel extends BaseViewModel<ViewInterface<ItemBusinessBinding>>
{
    private String  name        = "";
    private String  description = "";
    private String  label       = "";
    private Action0 clickAction = null;

    public BusinessViewModel setName(String name)
    {
        this.name = name;
        return this;
    }

    public BusinessViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public String getName()
    {
        return name;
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
     * Does nothing until setClickAction gives a callback.
     */
    public void onClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }

    public BusinessViewModel setDescription(String description)
    {
        this.description = description;
        return this;
    }

    public String getDescription()
    {
        return description;
    }

    public BusinessViewModel setLabel(String label)
    {
        this.label = label;
        return this;
    }
}
