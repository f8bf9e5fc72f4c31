package io.yoyo.community.viewmodel.item.home;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.HomeTitleBinding;

/**
 * Title item whose icon is observable and starts empty. Callers set it through getIcon().
 */
public class HomeTitleViewModel extends BaseViewModel<ViewInterface<HomeTitleBinding>>
{
    private ObservableField<Drawable> icon = new ObservableField<>();

    public ObservableField<Drawable> getIcon()
    {
        return icon;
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
