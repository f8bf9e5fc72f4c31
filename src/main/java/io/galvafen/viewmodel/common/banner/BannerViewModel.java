/*
 * Holds banner options and slide view models, set through chained setters before attach. On each
 * attach it wraps every item in a new FrameLayout bound under the parent, hands the slides to the
 * Banner, and applies the indicator and loop settings. Indicator sizes are looked up from
 * resources only when they are non-zero.
 */
package io.galvafen.viewmodel.common.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvafen.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import io.galvafen.databinding.IncludeBannerViewModelBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * A banner (include_banner_view_model) whose slides are the added view models, bound under the
 * parent view model. Sizes of the indicator are dimension resources, the loop interval seconds.
 */
public class BannerViewModel extends BaseViewModel<ViewInterface<IncludeBannerViewModelBinding>> {
    /**
     * Slides are bound with this as their parent view model, not the banner itself.
     */
    private final BaseViewModel parent;
    private final List<BaseViewModel> items = new ArrayList<>();
    private boolean autoLoop;
    /**
     * Passed to the Banner unchanged on every attach.
     */
    private int loopInterval = 3;
    /**
     * 0 by default, and passed to the Banner as it is.
     */
    private int indicatorResource;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int indicatorSpacing;
    private boolean indicatorVisible = true;
    /**
     * Read through getHeight; the banner wraps its content unless a height is set.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BannerViewModel(BaseViewModel parent) {
        this.parent = parent;
    }

    public BannerViewModel setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        return this;
    }

    public BannerViewModel setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
        return this;
    }

    public BannerViewModel setIndicatorResource(int indicatorResource) {
        this.indicatorResource = indicatorResource;
        return this;
    }

    public BannerViewModel setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        return this;
    }

    public BannerViewModel setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    public BannerViewModel setIndicatorMargin(int indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
        return this;
    }

    public BannerViewModel setIndicatorSpacing(int indicatorSpacing) {
        this.indicatorSpacing = indicatorSpacing;
        return this;
    }

    public BannerViewModel setIndicatorVisible(boolean indicatorVisible) {
        this.indicatorVisible = indicatorVisible;
        return this;
    }

    /**
     * Height in pixels, or a LayoutParams constant such as -1 (match parent).
     */
    public BannerViewModel setHeight(int height) {
        this.height = height;
        return this;
    }

    public BannerViewModel addItem(BaseViewModel item) {
        items.add(item);
        return this;
    }

    /**
     * Only ends a setter chain, returning this banner typed as BaseViewModel.
     */
    public BaseViewModel build() {
        return this;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Always full width; only the height can be set.
     */
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_banner_view_model;
    }

    @Override
    public void onViewAttached(View view) {
        Banner banner = getView().getBinding().banner;
        List<View> slides = new ArrayList<>();
        for (BaseViewModel item : items) {
            // A new container per item on every attach, so slides are rebuilt each time rather
            // than reused.
            FrameLayout slide = new FrameLayout(getContext());
            ViewModelHelper.bind(slide, parent, item);
            slides.add(slide);
        }
        banner.setPages(slides);
        banner.setIndicator(indicatorResource, size(indicatorWidth), size(indicatorHeight), size(indicatorMargin),
                size(indicatorSpacing), indicatorVisible);
        banner.setAutoLoop(autoLoop, loopInterval);
    }

    /**
     * 0 stands for an unset size and gives 0 pixels without a resource lookup; any other value is
     * a dimension id turned into pixels.
     */
    private int size(int dimenRes) {
        return dimenRes == 0 ? 0 : getDimensionPixelOffsets(dimenRes);
    }
}
