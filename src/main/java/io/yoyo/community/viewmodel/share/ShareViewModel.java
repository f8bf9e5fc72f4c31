/*
 * Backs the share dialog: each button forwards to the ShareCallback given at construction. When
 * that callback is null, the clicks do nothing.
 */
package io.yoyo.community.viewmodel.share;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.DialogShareBinding;

public class ShareViewModel extends BaseViewModel<DialogInterface<DialogShareBinding>> {
    private ShareCallback listener = null;

    public ShareViewModel(ShareCallback listener) {
        this.listener = listener;
    }

    /**
     * wechat click
     *
     * @param view
     */
    public void onWechatClick(View view) {
        if (listener != null)
            listener.onWechat();
    }

    /**
     * moments click
     *
     * @param view
     */
    public void onMomentsClick(View view) {
        if (listener != null)
            listener.onMoments();
    }

    /**
     * qq click
     *
     * @param view
     */
    public void onQqClick(View view) {
        if (listener != null)
            listener.onQq();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * Implemented by the page that opens the dialog; each method handles the share target tapped
     * in the dialog.
     */
    public interface ShareCallback {
        void onWechat();
        void onMoments();
        void onQq();
    }
}
