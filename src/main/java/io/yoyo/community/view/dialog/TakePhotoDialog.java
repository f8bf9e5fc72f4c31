/*
 * Shows a bottom sheet offering camera, album and cancel choices, and reports the tapped choice to
 * a TakePhotoListener. The dialog binds itself as the layout's view model, so the layout's click
 * bindings call the three click methods directly. Each click notifies the listener when one was
 * given and then dismisses the sheet.
 */
package io.yoyo.community.view.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import io.yoyo.community.R;
import io.yoyo.community.databinding.DialogTakePhotoBinding;

public class TakePhotoDialog extends BottomSheetDialog {
    private TakePhotoListener listener;

    public TakePhotoDialog(@NonNull Context context, TakePhotoListener listener) {
        // Falls back to the QMUI bottom-sheet style when no theme is passed.
        this(context, listener, R.style.QMUI_BottomSheet);
    }

    public TakePhotoDialog(@NonNull Context context, TakePhotoListener listener, int theme) {
        super(context, theme);
        this.listener = listener;
        initView();
    }

    private void initView() {
        // The inflated binding gets this dialog as its view model, which is how the layout's
        // buttons reach the click methods below.
        DialogTakePhotoBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_take_photo, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    public void onCameraClick(View view) {
        // A null listener is allowed; the sheet still closes.
        if (null != listener) {
            listener.onCamera();
        }
        dismiss();
    }

    public void onAlbumClick(View view) {
        if (null != listener) {
            listener.onAlbum();
        }
        dismiss();
    }

    public void onCancelClick(View view) {
        if (null != listener) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Receives exactly one callback per tap, always before the dialog dismisses.
     */
    public interface TakePhotoListener {
        void onCamera();

        void onAlbum();

        void onCancel();
    }
}
