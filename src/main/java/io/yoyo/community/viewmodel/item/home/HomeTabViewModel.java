package io.yoyo.community.viewmodel.item.home;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.HomeTabBinding;

/**
 * Home tab with a label, normal and selected icon resources, a selection flag and a badge count.
 */
public class HomeTabViewModel extends BaseViewModel<ViewInterface<HomeTabBinding>>
{
    private String            label            = "";
    private ObservableBoolean selected         = new ObservableBoolean(false);
    /**
     * Icon resources are observable, so a change after binding updates the tab. Each starts at 0
     * until set.
     */
    private ObservableInt     normalIconRes    = new ObservableInt();
    private ObservableInt     selectedIconRes  = new ObservableInt();
    private ObservableInt     badgeCount       = new ObservableInt();

    public HomeTabViewModel(String label)
    {
        this.label = label;
    }

    /**
     * This replaces the flag instance, so the host can share one ObservableBoolean and toggle
     * selection directly.
     */
    public HomeTabViewModel setSelected(ObservableBoolean selected)
    {
        this.selected = selected;
        return this;
    }

    public HomeTabViewModel setNormalIconRes(int normalIconRes)
    {
        this.normalIconRes.set(normalIconRes);
        return this;
    }

    public HomeTabViewModel setSelectedIconRes(int selectedIconRes)
    {
        this.selectedIconRes.set(selectedIconRes);
        return this;
    }

    public String getLabel()
    {
        return label;
    }

    public ObservableInt getNormalIconRes()
    {
        return normalIconRes;
    }

    public ObservableInt getSelectedIconRes()
    {
        return selectedIconRes;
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

    public ObservableBoolean getSelected()
    {
        return selected;
    }
}
