/*
 * Backs a login row that forwards taps to an optional callback set through setOnClick.
 */
package io.yoyo.community.viewmodel.item.login;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemLoginWechatBinding;

import rx.functions.Action0;

public class WechatLoginViewModel extends BaseViewModel<ViewInterface<ItemLoginWechatBinding>> {

    private Action0 onClick = null;

    public WechatLoginViewModel setOnClick(Action0 onClick) {
        this.onClick = onClick;
        return this;
    }

    public void onClick(View view) {
        // With no callback set the tap is ignored, and a new setOnClick replaces the earlier
        // callback.
        if (onClick != null) {
            onClick.call();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_wechat;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
