/*
 * Post header item with two tap handlers for its layout. Each handler forwards to an optional
 * Action0 set through a chained setter, and does nothing while that action is null.
 */
package io.yoyo.community.viewmodel.item.post;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemAnnounceHeaderBinding;

import rx.functions.Action0;

public class AnnounceHeaderViewModel extends BaseViewModel<ViewInterface<ItemAnnounceHeaderBinding>> {
    private Action0 firstAction = null;
    private Action0 secondAction = null;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_announce_header;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public AnnounceHeaderViewModel setFirstAction(Action0 firstAction) {
        // Each setter returns this, so both actions can be set in one chain.
        this.firstAction = firstAction;
        return this;
    }

    public AnnounceHeaderViewModel setSecondAction(Action0 secondAction) {
        this.secondAction = secondAction;
        return this;
    }

    public void onFirstClick(View view) {
        // Without an action the tap is a no-op; onSecondClick behaves the same for secondAction.
        if (firstAction != null) {
            firstAction.call();
        }
    }

    public void onSecondClick(View view) {
        if (secondAction != null) {
            secondAction.call();
        }
    }
}
