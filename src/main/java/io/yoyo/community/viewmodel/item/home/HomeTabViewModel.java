package io.yoyo.community.viewmodel.item.home;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.HomeTabBinding;

/**
 * Home tab with a label, a text style and size, an icon visibility flag and a badge count.
 */
public class HomeTabViewModel extends BaseViewModel<ViewInterface<HomeTabBinding>>
{
    private String            label            = "";
    private ObservableBoolean iconVisible      = new ObservableBoolean(false);
    /**
     * Text style and size are observable, so a change after binding updates the tab. Each starts at 0
     * until set.
     */
    private ObservableInt     textStyle        = new ObservableInt();
    private ObservableInt     textSize         = new ObservableInt();
    private ObservableInt     badgeCount       = new ObservableInt();

    public HomeTabViewModel(String label)
    {
        this.label = label;
    }

    /**
     * This replaces the flag instance, so the host can share one ObservableBoolean and toggle
     * the icon directly.
     */
    public HomeTabViewModel setIconVisible(ObservableBoolean iconVisible)
    {
        this.iconVisible = iconVisible;
        return this;
    }

    public HomeTabViewModel setTextStyle(int textStyle)
    {
        this.textStyle.set(textStyle);
        return this;
    }

    public HomeTabViewModel setTextSize(int textSize)
    {
        this.textSize.set(textSize);
        return this;
    }

    public String getLabel()
    {
        return label;
    }

    public ObservableInt getTextStyle()
    {
        return textStyle;
    }

    public ObservableInt getTextSize()
    {
        return textSize;
    }

    @Override
    public void onViewAttached(View view)
    {

    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_home_tab;
    }

    public ObservableBoolean getIconVisible()
    {
        return iconVisible;
    }
}
