/*
 * Builds confirm dialogs on top of a shared base dialog style.
 */
package io.yoyo.community.helper;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import io.galvafen.utils.common.DialogHelper;
import io.yoyo.community.R;
import rx.functions.Action0;

/**
 * The app's confirm dialogs; the caller shows the returned builder.
 */
public class AppDialogs {

    /**
     * Only the positive button gets an action, and it runs onConfirm; the dialog is not shown
     * here.
     */
    public static MaterialDialog.Builder showContentDialog(Context context, String content, Action0 onConfirm) {
        return DialogHelper.baseDialog(context)
                .content(content)
                .positiveColorRes(R.color.colorAccent)
                .onPositive((dialog, which) -> onConfirm.call());
    }
}
