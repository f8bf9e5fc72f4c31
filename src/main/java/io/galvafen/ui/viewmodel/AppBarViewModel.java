/*
 * Binds the app bar include to a single observable loading flag; attaching the view sets nothing
 * up.
 */
package io.galvafen.ui.viewmodel;

import android.databinding.ObservableBoolean;
import android.view.View;

import io.galvafen.databinding.IncludeCoordinatorLayoutAppBarBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * An app bar screen (include_coordinator_layout_app_bar); the toolbar is raised while loading.
 */
public class AppBarViewModel extends BaseViewModel<ViewInterface<IncludeCoordinatorLayoutAppBarBinding>> {
    /**
     * ObservableBoolean notifies bound views on set, so flipping it updates the layout without a
     * rebind; starts false.
     */
    public ObservableBoolean isLoading = new ObservableBoolean(false);

    @Override
    public int getItemLayoutId() {
        return R.layout.include_coordinator_layout_app_bar;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
