/*
 * Backs an avatar item: the layout reads the avatar string and visibility flag through the
 * getters, and a tap on the avatar runs the action given to setOnClick. The bind methods swap in
 * the caller's observable objects, so the item and its owner share one value instead of copying
 * it. The setters return this so they can be chained while building the item.
 */
package io.yoyo.community.viewmodel.item.personal;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemAvatarBinding;

import rx.functions.Action0;

/**
 * 头像选择
 */
public class AvatarVModel extends BaseViewModel<ViewInterface<ItemAvatarBinding>> {
    private ObservableField<String> avatar = new ObservableField<>("");
    private ObservableBoolean visible = new ObservableBoolean(false);
    private Action0 onClick = null;

    public AvatarVModel bindAvatar(ObservableField<String> avatar) {
        this.avatar = avatar;
        return this;
    }

    public AvatarVModel bindVisible(ObservableBoolean visible) {
        this.visible = visible;
        return this;
    }

    public AvatarVModel setOnClick(Action0 onClick) {
        this.onClick = onClick;
        return this;
    }

    public ObservableField<String> getAvatar() {
        return avatar;
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    /**
     * Taps are ignored until setOnClick supplies an action.
     */
    public void onAvatarClick(View view) {
        if (onClick != null) {
            onClick.call();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_avatar;
    }

    @Override
    public void onViewAttached(View rootView) {

    }
}
