/*
 * Holds one image File for a post item, with an observable path string and an observable delete
 * flag, and forwards two taps to optional actions.
 */
package io.yoyo.community.viewmodel.item.post;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemAnnounceImageBinding;

import java.io.File;

import rx.functions.Action0;

/**
 * Image item in a post. path mirrors the file's absolute path for binding, and deleteVisible is
 * observable so bound views follow setDeleteVisible.
 */
public class AnnounceImageViewModel extends BaseViewModel<ViewInterface<ItemAnnounceImageBinding>> {
    /**
     * Starts as "", so the view sees an empty path until setFile runs.
     */
    private ObservableField<String> path = new ObservableField<>("");
    private Action0 firstAction = null;
    private Action0 secondAction = null;
    /**
     * Stays false until setDeleteVisible(true) is called.
     */
    private ObservableBoolean deleteVisible = new ObservableBoolean(false);
    private File file;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_announce_image;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public AnnounceImageViewModel setFile(File file) {
        this.file = file;
        // A null file sets path to "" but is still stored, so getFile then returns null.
        if (file == null) {
            path.set("");
        } else {
            path.set(Strings.nullToEmpty(file.getAbsolutePath()));
        }
        return this;
    }

    public File getFile() {
        // Returns the File given to setFile, or null if setFile was never called.
        return file;
    }

    public AnnounceImageViewModel setFirstAction(Action0 firstAction) {
        this.firstAction = firstAction;
        return this;
    }

    public AnnounceImageViewModel setSecondAction(Action0 secondAction) {
        this.secondAction = secondAction;
        return this;
    }

    public void onFirstClick(View view) {
        // No-op while firstAction is null; onSecondClick behaves the same for secondAction.
        if (firstAction != null) {
            firstAction.call();
        }
    }

    public void onSecondClick(View view) {
        if (secondAction != null) {
            secondAction.call();
        }
    }

    public ObservableField<String> getPath() {
        return path;
    }

    public ObservableBoolean getDeleteVisible() {
        return deleteVisible;
    }

    public AnnounceImageViewModel setDeleteVisible(boolean deleteVisible) {
        // Sets the value inside the existing observable instead of replacing the field, so views
        // already bound keep observing the same object.
        this.deleteVisible.set(deleteVisible);
        return this;
    }
}
