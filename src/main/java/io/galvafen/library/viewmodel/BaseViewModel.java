/*
 * ViewModelHelper attaches a subclass to a bound view; the base holds child view models and a
 * destroyed flag. onDestroy destroys the whole child tree before emitting destroyed, and a later
 * attach clears the flag so the same view model can be bound again. Resource getters use the bound
 * view's Context, falling back to BaseApp.me().
 */
package io.galvafen.library.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.galvafen.library.BaseApp;
import io.galvafen.library.viewmodel.view.ViewInterface;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A view model bound to the layout {@link #getItemLayoutId()} by {@link ViewModelHelper}.
 * {@link #onAttach()} then {@link #onViewAttached(View)} run each time it is bound;
 * {@link #onDestroy()} when its host (activity or parent view model) goes.
 */
public abstract class BaseViewModel<T extends ViewInterface<?>> extends BaseObservable {
    private T view;
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create(false);
    private final List<BaseViewModel> children = new ArrayList<>();

    public abstract int getItemLayoutId();

    public abstract void onViewAttached(View view);

    public void onAttach() {
    }

    public void onDestroy() {
        // Iterates a copy so children added during destruction do not break the loop; children
        // finish before this one emits.
        for (BaseViewModel child : new ArrayList<>(children)) {
            child.onDestroy();
        }
        children.clear();
        destroyed.onNext(true);
    }

    void attach(T view) {
        this.view = view;
        // Rebinding after a destroy resets the flag to false, so destroyEvent fires again on the
        // next destroy, for example for a row bound anew.
        if (destroyed.getValue()) {
            destroyed.onNext(false);
        }
    }

    void addChild(BaseViewModel child) {
        // Ignores the view model itself and duplicates, so binding a child twice under one parent
        // destroys it once.
        if (child != this && !children.contains(child)) {
            children.add(child);
        }
    }

    /** Emits once when this view model is destroyed. */
    public Observable<Boolean> destroyEvent() {
        // A subscriber that arrives after destruction gets true at once, since the BehaviorSubject
        // replays it, and then completes.
        return destroyed.filter(d -> d).take(1);
    }

    public boolean isAttach() {
        return view != null;
    }

    public T getView() {
        return view;
    }

    public View getRootView() {
        return view == null ? null : view.getBinding().getRoot();
    }

    public Context getContext() {
        return view == null ? null : view.getBinding().getRoot().getContext();
    }

    private Context res() {
        Context context = getContext();
        return context != null ? context : BaseApp.me();
    }

    public String getStrings(int resId) {
        return res().getString(resId);
    }

    public String getStringFormatArgs(int resId, Object... args) {
        return res().getString(resId, args);
    }

    public int getColors(int resId) {
        return ContextCompat.getColor(res(), resId);
    }

    public Drawable getDrawables(int resId) {
        return ContextCompat.getDrawable(res(), resId);
    }

    public int getDimensionPixelOffsets(int resId) {
        return res().getResources().getDimensionPixelOffset(resId);
    }
}
