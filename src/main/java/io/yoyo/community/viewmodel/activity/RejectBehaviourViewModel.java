/*
 * Supplies the page_reject_see_behaviout layout to the base view model and does nothing when its
 * view attaches, so the page shows only what the layout itself holds.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.PageRejectSeeBehaviourBinding;

public class RejectBehaviourViewModel extends BaseViewModel<ViewInterface<PageRejectSeeBehaviourBinding>> {

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.page_reject_see_behaviout;
    }
}
