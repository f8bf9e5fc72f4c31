/*
 * Checks runtime permissions and, when some are missing and the context is a FragmentActivity,
 * adds a view-less fragment that asks for them. The fragment carries its inputs in plain fields,
 * removes itself when the answer comes, and reports success with every permission asked for or
 * failure with only the refused ones. Other contexts never ask: they show the rationale and fail
 * at once.
 */
package io.galvafen.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.galvafen.utils.common.ToastHelper;

/**
 * Runtime permissions: asks for the missing ones and reports the granted and the refused.
 */
public final class Permissions {
    private Permissions() {
    }

    public interface onRequestPermissionListener {
        void onRequestSuccess(List<String> permissions);

        void onRequestFailure(List<String> permissions);
    }

    /**
     * Calls onRequestSuccess when all are granted (asking the user for the missing ones first),
     * else shows the rationale and calls onRequestFailure with the refused ones.
     */
    public static void requestPermission(Context context, String rationale, onRequestPermissionListener listener, String... permissions) {
        // Only ungranted permissions are asked for, e.g. with CAMERA granted and RECORD_AUDIO not,
        // the user sees a request for RECORD_AUDIO alone.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With everything already granted, the listener runs before this method returns.
            listener.onRequestSuccess(Arrays.asList(permissions));
        } else if (context instanceof FragmentActivity) {
            // Fields are set before adding because onCreate reads them; commitNow runs the
            // transaction at once instead of queueing it.
            RequestFragment fragment = new RequestFragment();
            fragment.rationale = rationale;
            fragment.listener = listener;
            fragment.permissions = permissions;
            fragment.missing = missing.toArray(new String[0]);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitNow();
        } else {
            // Nothing can host the request here, so it fails with every missing permission.
            ToastHelper.showMessage(context, rationale);
            listener.onRequestFailure(missing);
        }
    }

    /** A view-less fragment that asks and receives the answer. */
    public static class RequestFragment extends Fragment {
        String rationale;
        onRequestPermissionListener listener;
        String[] permissions;
        String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment re-created by the fragment manager has none of these fields, so it drops
            // itself without asking.
            if (listener == null) {
                getFragmentManager().beginTransaction().remove(this).commit();
            } else {
                // The fixed request code 1 is not checked when the answer arrives.
                requestPermissions(missing, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(asked[i]);
                }
            }
            // An empty answer, as when the request is interrupted, counts every missing permission
            // as refused.
            if (asked.length == 0) {
                refused.addAll(Arrays.asList(missing));
            }
            // Removal is scheduled before the listener runs, so a throwing listener still leaves
            // no fragment behind.
            getFragmentManager().beginTransaction().remove(this).commit();
            if (refused.isEmpty()) {
                // Continuing the example, granting RECORD_AUDIO reports both CAMERA and
                // RECORD_AUDIO.
                listener.onRequestSuccess(Arrays.asList(permissions));
            } else {
                ToastHelper.showMessage(getContext(), rationale);
                listener.onRequestFailure(refused);
            }
        }
    }
}
