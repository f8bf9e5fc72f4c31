/*
 * Backs an image item laid out by item_business_image, with a URL fixed at construction, an
 * optional size and an optional tap callback. setClickAction also keeps the clickable flag in step
 * with whether a callback exists, so the layout can read isClickable without checking the action
 * itself.
 */
package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemBusinessImageBinding;

import rx.functions.Action0;

public class BusinessImageViewModel extends BaseViewModel<ViewInterface<ItemBusinessImageBinding>>
{
    private String  url         = "";
    private Action0 clickAction = null;
    /**
     * Width and height stay 0 until setSize is called, and nothing here checks their range.
     */
    private int width;
    private int height;
    private boolean clickable = false;

    public BusinessImageViewModel(String url)
    {
        this.url = url;
    }

    public BusinessImageViewModel setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
        return this;
    }

    public BusinessImageViewModel setClickAction(Action0 clickAction)
    {
        // Passing null clears both the callback and the flag; for example, setClickAction(null)
        // makes isClickable return false.
        clickable = clickAction != null;
        this.clickAction = clickAction;
        return this;
    }

    public void onClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }

    public boolean isClickable()
    {
        return clickable;
    }

    public String getUrl()
    {
        return url;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_business_image;
    }

    @Override
    public void onViewAttached(View view)
    {

    }
}
