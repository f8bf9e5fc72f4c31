/*
 * Connects the market page layout to a MarketViewModel, to an observable filter flag obtained from
 * it, and to an included view-pager layout. It tracks four dirty bits: 1 for the included binding,
 * 2 for the ObservableBoolean returned by getFilterShowing, 4 for the view model and 8 for
 * invalidateAll. The two image buttons are rebound only for a new view model or an invalidation.
 * The content view's visibility and clickability also follow every change of the filter flag. Each
 * click listener is a cached instance that forwards to one view model method, and the included
 * binding is executed on every pass.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.galvafen.databinding.IncludeViewPagerBinding;
import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.yoyo.community.R;
import io.yoyo.community.viewmodel.market.MarketViewModel;

public class PageMarketBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    @NonNull
    private final View contentView;
    @NonNull
    public final View guideHeader;
    @NonNull
    public final ImageView helpButton;
    @Nullable
    public final IncludeViewPagerBinding pagerInclude;
    @NonNull
    public final ImageView reserveButton;
    @NonNull
    public final LinearLayout tabLayout;
    private MarketSearchClickListener searchClickListener;
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    private MarketFilterClickListener filterClickListener;
    private MarketDismissClickListener dismissClickListener;
    @Nullable
    private MarketViewModel viewModel;

    static {
        IncludedLayouts includedLayouts = null;
        // There are seven slots: 0 is the root, 1 the help button, 2 the reserve button, 3 the
        // content view, 4 the included pager binding, and 5 and 6 the views found by id.
        includedLayouts = new IncludedLayouts(7);
        includes = includedLayouts;
        // The include sits directly in root slot 0, and its binding is stored in slot 4.
        includedLayouts.setIncludes(0, new String[]{"include_resuse_view_pager"}, new int[]{4}, new int[]{R.layout.include_resuse_view_pager});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsMap = sparseIntArray;
        sparseIntArray.put(R.id.guide_header, 5);
        viewIdsMap.put(R.id.lly_tab, 6);
    }

    public PageMarketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three observed local fields: 0 for the included binding, 1 for the filter flag
        // and 2 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdsMap);
        this.guideHeader = (View) bindings[5];
        this.pagerInclude = (IncludeViewPagerBinding) bindings[4];
        setContainedBinding(this.pagerInclude);
        this.reserveButton = (ImageView) bindings[2];
        this.reserveButton.setTag(null);
        this.helpButton = (ImageView) bindings[1];
        this.helpButton.setTag(null);
        this.tabLayout = (LinearLayout) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView = (View) bindings[3];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PageMarketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/page_market_0".equals(view.getTag())) {
            return new PageMarketBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onVisibleChanged(ObservableBoolean visible, int fieldId) {
        // Only field id 0 is handled. A change notified by the ObservableBoolean arrives with that
        // id and sets bit 2.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onPagerChanged(IncludeViewPagerBinding pagerInclude2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onViewModelChanged(MarketViewModel viewModel2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public void setViewModel(@Nullable MarketViewModel viewModel2) {
        // Uses local field 2. The filter flag is registered separately as local field 1 inside
        // executeBindings, because it can only be reached after the view model is read.
        updateRegistration(2, viewModel2);
        this.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MarketViewModel viewModel2 = this.viewModel;
        MarketDismissClickListener dismissListener = null;
        ObservableBoolean filterShowing = null;
        MarketFilterClickListener filterListener = null;
        MarketSearchClickListener searchListener = null;
        boolean observableFilterVisible = false;
        // Mask 14 means filter flag, view model or invalidation. Toggling the flag leaves the
        // flags at 2, and 2 & 14 is nonzero, so the flag is read again. Because 2 & 12 is zero,
        // the button listeners are not rebuilt.
        if ((dirtyFlags2 & 14) != 0) {
            if (viewModel2 != null) {
                if (this.dismissClickListener == null) {
                    MarketDismissClickListener newDismissListener = new MarketDismissClickListener();
                    this.dismissClickListener = newDismissListener;
                    dismissListener = newDismissListener;
                } else {
                    dismissListener = this.dismissClickListener;
                }
                dismissListener = dismissListener.setViewModel(viewModel2);
                // The flag object is fetched from the view model on each pass, so a view model
                // that hands out a different ObservableBoolean is followed too.
                filterShowing = viewModel2.getFilterShowing();
            }
            // Moves local field 1 onto the current flag object and drops the previous one. With a
            // null view model this registers null, and the flag then reads as false.
            updateRegistration(1, filterShowing);
            if (filterShowing != null) {
                observableFilterVisible = filterShowing.get();
            }
            // Mask 12 means view model or invalidation, because the button listeners depend only
            // on which view model is set.
            if ((dirtyFlags2 & 12) != 0 && viewModel2 != null) {
                if (this.searchClickListener == null) {
                    MarketSearchClickListener newSearchListener = new MarketSearchClickListener();
                    this.searchClickListener = newSearchListener;
                    searchListener = newSearchListener;
                } else {
                    searchListener = this.searchClickListener;
                }
                searchListener = searchListener.setViewModel(viewModel2);
                if (this.filterClickListener == null) {
                    MarketFilterClickListener newFilterListener = new MarketFilterClickListener();
                    this.filterClickListener = newFilterListener;
                    filterListener = newFilterListener;
                } else {
                    filterListener = this.filterClickListener;
                }
                filterListener = filterListener.setViewModel(viewModel2);
            }
        }
        if ((12 & dirtyFlags2) != 0) {
            // The reserve button gets the filter listener and the help button the search listener.
            // With a null view model both are null and both buttons lose click handling.
            this.reserveButton.setOnClickListener(filterListener);
            this.helpButton.setOnClickListener(searchListener);
        }
        if ((14 & dirtyFlags2) != 0) {
            // The same flag feeds the visibility adapter and the platform setOnClick adapter,
            // which also sets clickability. As a result, the dismiss listener only reacts while
            // the flag is true.
            ViewBindingAdapter.onBindVisible(this.contentView, observableFilterVisible);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.contentView, dismissListener, observableFilterVisible);
        }
        // Runs the included pager binding on every pass, even when none of this binding's bits
        // were set.
        executeBindingsOn(this.pagerInclude);
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work for this binding.
        if (this.pagerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8, which both masks contain, so the next pass rebinds everything. The
            // included binding is invalidated separately on the next line.
            this.dirtyFlags = 8;
        }
        this.pagerInclude.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPagerChanged((IncludeViewPagerBinding) object, fieldId);
            case 1:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChanged((MarketViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 != variableId) {
            return false;
        }
        setViewModel((MarketViewModel) variable);
        return true;
    }

    /**
     * Forwards clicks to the view model's onFilterClick and is attached to the reserve button.
     * setViewModel returns null for a null view model, but here it is only called with a non-null
     * one.
     */
    public static class MarketFilterClickListener implements View.OnClickListener {
        private MarketViewModel viewModel;

        public MarketFilterClickListener setViewModel(MarketViewModel viewModel2) {
            this.viewModel = viewModel2;
            if (viewModel2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onFilterClick(arg0);
        }
    }

    /**
     * Forwards clicks to the view model's onSearchClick and is attached to the help button.
     */
    public static class MarketSearchClickListener implements View.OnClickListener {
        private MarketViewModel viewModel;

        public MarketSearchClickListener setViewModel(MarketViewModel viewModel2) {
            this.viewModel = viewModel2;
            if (viewModel2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onSearchClick(arg0);
        }
    }

    /**
     * Forwards clicks to the view model's onDismissClick and is attached to the content view,
     * which is clickable only while the filter flag is true.
     */
    public static class MarketDismissClickListener implements View.OnClickListener {
        private MarketViewModel viewModel;

        public MarketDismissClickListener setViewModel(MarketViewModel viewModel2) {
            this.viewModel = viewModel2;
            if (viewModel2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onDismissClick(arg0);
        }
    }
}
