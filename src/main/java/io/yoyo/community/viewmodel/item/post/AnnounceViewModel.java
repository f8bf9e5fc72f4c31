/*
 * Announcement row item that shows fixed text, forwards taps to an optional action and exposes a
 * divider flag for its layout.
 */
package io.yoyo.community.viewmodel.item.post;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemAnnounceBinding;

import rx.functions.Action0;

/**
 * Single announcement row. content is fixed at construction, and dividerVisible starts true.
 */
public class AnnounceViewModel extends BaseViewModel<ViewInterface<ItemAnnounceBinding>> {
    /**
     * The "" default is always overwritten by the constructor, which stores whatever it is given,
     * null included.
     */
    private String content = "";
    private Action0 clickAction = null;
    /**
     * A plain boolean rather than an observable field.
     */
    private boolean dividerVisible = true;

    public AnnounceViewModel(String content) {
        this.content = content;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_announce;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public AnnounceViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public void onClick(View view) {
        // Taps do nothing until setClickAction supplies an action.
        if (clickAction != null) {
            clickAction.call();
        }
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public AnnounceViewModel setDividerVisible(boolean dividerVisible) {
        // Returns this so it chains with setClickAction.
        this.dividerVisible = dividerVisible;
        return this;
    }

    public String getContent() {
        return content;
    }
}
