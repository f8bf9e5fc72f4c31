/*
 * A bottom sheet dialog whose whole content is a RecyclerView with a vertical LinearLayoutManager,
 * built in code and driven by its own ViewModelAdapter. Callers fill it through getAdapter and
 * must notify it, since the adapter's mutators do not.
 */
package io.galvafen.library.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;

/**
 * A bottom sheet listing the view models of its adapter.
 */
public class BottomRecyclerDialog extends BottomSheetDialog {
    private final ViewModelAdapter adapter = new ViewModelAdapter();

    public BottomRecyclerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    public ViewModelAdapter getAdapter() {
        return adapter;
    }
}
