/*
 * Stand-in for the RxImagePicker library (com.mlsdev.rximagepicker), which the registry does not
 * serve: picks one image from the camera or the gallery through HiddenActivity and hands it on as a
 * file in the output folder. Only the members the app calls.
 */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxImagePicker {
    public static final int CAMERA = 100;
    public static final int GALLERY = 200;

    static PublishSubject<File> pending;
    static String pendingDir;

    private int source = GALLERY;
    private String outputDir;

    public static RxImagePicker create() {
        return new RxImagePicker();
    }

    public RxImagePicker source(int source) {
        this.source = source;
        return this;
    }

    public RxImagePicker outputDir(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    /**
     * Emits the picked image (a copy in the output folder), or completes empty when the user backs
     * out.
     */
    public Observable<File> requestImage(Context context) {
        return Observable.defer(() -> {
            pending = PublishSubject.create();
            pendingDir = outputDir;
            Intent intent = new Intent(context, HiddenActivity.class).putExtra("source", source);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return pending;
        });
    }
}
