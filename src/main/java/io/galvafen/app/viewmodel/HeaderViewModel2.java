/*
 * Holds the state that include_header reads: three lists of child view models plus elevation,
 * visibility and background flags. There are no setters, so callers fill the lists through the
 * getters. visible starts true, enableElevation false and backgroundRes 0, and onViewAttached adds
 * nothing to the base.
 */
package io.galvafen.app.viewmodel;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.galvafen.databinding.IncludeHeaderBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * A header of three stacked lists of view models (include_header).
 */
public class HeaderViewModel2 extends BaseViewModel<ViewInterface<IncludeHeaderBinding>> {
    private List<BaseViewModel> topViewModels = new ArrayList<>();
    private List<BaseViewModel> middleViewModels = new ArrayList<>();
    private List<BaseViewModel> bottomViewModels = new ArrayList<>();
    private boolean enableElevation;
    private boolean visible = true;
    private int backgroundRes;

    /**
     * Returns the live list, not a copy, so additions here are what the header shows.
     */
    public List<BaseViewModel> getTopViewModels() {
        return topViewModels;
    }

    public List<BaseViewModel> getMiddleViewModels() {
        return middleViewModels;
    }

    public List<BaseViewModel> getBottomViewModels() {
        return bottomViewModels;
    }

    public boolean isEnableElevation() {
        return enableElevation;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_header;
    }

    /**
     * Does nothing on attach; the header is driven only by the getters above.
     */
    @Override
    public void onViewAttached(View view) {
    }
}
