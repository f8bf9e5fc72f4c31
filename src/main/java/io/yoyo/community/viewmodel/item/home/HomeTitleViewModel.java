/*
 * Holds a single observable drawable for the item_home_title layout. The layout observes the field
 * object itself, so a set on it reaches the view even after binding. The item does nothing when
 * its view attaches.
 */
package io.yoyo.community.viewmodel.item.home;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.HomeTitleBinding;

/**
 * Title item whose background is observable and starts empty. Callers set it via getBackground().
 */
public class HomeTitleViewModel extends BaseViewModel<ViewInterface<HomeTitleBinding>>
{
    private ObservableField<Drawable> background = new ObservableField<>();

    public ObservableField<Drawable> getBackground()
    {
        return background;
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_home_title;
    }

    @Override
    public void onViewAttached(View view)
    {

    }
}
