/*
 * Data binding adapters for view groups: an elevation switch and a child list rebuilt from view
 * models on every bind.
 */
package io.galvafen.library.ui.bindingadapter.viewgroup;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;

import java.util.List;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;

/**
 * Binding adapters of view groups.
 */
public final class ViewgroupBindingAdapter {
    private ViewgroupBindingAdapter() {
    }

    /** Raises the group 4dp above its parent, or lays it flat. */
    @BindingAdapter("enableElevation")
    public static void onBindEnableElevation(ViewGroup view, boolean enable) {
        // 4dp in pixels: at density 3 the elevation is 12px.
        ViewCompat.setElevation(view, enable ? 4 * view.getResources().getDisplayMetrics().density : 0);
    }

    /** Shows the layouts of the view models, in order, as the group's only children. */
    @BindingAdapter("viewList")
    public static void onBindAppendViewList(ViewGroup view, List<BaseViewModel> viewModels) {
        // Clearing first makes each bind replace the children, and a null list leaves none; each
        // layout is inflated into the group and bound.
        view.removeAllViews();
        if (viewModels != null) {
            for (BaseViewModel viewModel : viewModels) {
                ViewModelHelper.bind(view, viewModel);
            }
        }
    }
}
