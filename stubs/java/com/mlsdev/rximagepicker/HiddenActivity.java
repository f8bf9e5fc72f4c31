/*
 * Stand-in for RxImagePicker's hidden activity: asks the camera (a preview bitmap) or the gallery
 * (a content uri) for one image, writes it into RxImagePicker's output folder and finishes.
 */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import rx.subjects.PublishSubject;

public class HiddenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The camera intent carries no MediaStore.EXTRA_OUTPUT, so Android's camera hands back
            // only a small thumbnail bitmap in the "data" extra, and that thumbnail is what gets
            // saved as the JPEG.
            Intent pick = getIntent().getIntExtra("source", RxImagePicker.GALLERY) == RxImagePicker.CAMERA
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PublishSubject<File> subject = RxImagePicker.pending;
        RxImagePicker.pending = null;
        try {
            if (subject != null && resultCode == RESULT_OK && data != null) {
                File dir = new File(RxImagePicker.pendingDir != null ? RxImagePicker.pendingDir : getCacheDir().getPath());
                dir.mkdirs();
                File file = new File(dir, "picked" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    if (data.getData() != null) {
                        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    } else {
                        ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
                subject.onNext(file);
            }
            if (subject != null) {
                subject.onCompleted();
            }
        } catch (Exception e) {
            subject.onError(e);
        }
        finish();
    }
}
