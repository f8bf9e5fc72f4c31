/*
 * Backs a title row laid out by include_common_title. The constructor fixes the icon and title,
 * and chained setters add a divider flag and a tap callback afterwards. The layout reads the
 * getters and routes taps to onClick, which runs the callback only if one was set.
 */
package io.yoyo.community.viewmodel.item.common;

import android.graphics.drawable.Drawable;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.IncludeCommonTitleBinding;

import rx.functions.Action0;

public class TitleViewModel extends BaseViewModel<ViewInterface<IncludeCommonTitleBinding>> {

    private Drawable icon = null;
    private String title = "";
    private boolean showDivider = false;
    private Action0 clickAction = null;

    public TitleViewModel(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public TitleViewModel setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public TitleViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    /**
     * With no click action set, or after setClickAction(null), a tap does nothing.
     */
    public void onClick(View view) {
        if (clickAction != null) {
            clickAction.call();
        }
    }
}
