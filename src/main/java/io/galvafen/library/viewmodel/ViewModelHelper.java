/*
 * Every bind overload ends in the one taking a binding, parent and view model, after binding a
 * view or inflating a layout into a container. The parent defaults to the view model of the
 * ViewModelActivity reached by unwrapping the binding's Context. The child is registered with that
 * parent, so destroying the activity destroys the child.
 */
package io.galvafen.library.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.yoyo.community.BR;

/**
 * Binds a view model to a binding, to the binding of a view, or to its own layout inflated into a
 * container. A view model bound without a parent lives as long as the activity's view model.
 */
public final class ViewModelHelper {
    private ViewModelHelper() {
    }

    public static void bind(ViewDataBinding binding, BaseViewModel viewModel) {
        bind(binding, null, viewModel);
    }

    public static void bind(ViewGroup container, BaseViewModel viewModel) {
        bind(container, null, viewModel);
    }

    public static void bind(View view, BaseViewModel parent, BaseViewModel viewModel) {
        // The view must be the root of a layout with data binding.
        bind(DataBindingUtil.bind(view), parent, viewModel);
    }

    public static void bind(ViewGroup container, BaseViewModel parent, BaseViewModel viewModel) {
        // Inflates the view model's own layout and adds it to the container as its last child.
        bind(DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), viewModel.getItemLayoutId(), container, true), parent, viewModel);
    }

    @SuppressWarnings("unchecked")
    public static void bind(ViewDataBinding binding, BaseViewModel parent, BaseViewModel viewModel) {
        if (parent == null) {
            // Without a parent, the activity's view model becomes the parent; outside a
            // ViewModelActivity no parent is registered.
            Activity activity = activity(binding.getRoot().getContext());
            if (activity instanceof ViewModelActivity) {
                parent = ((ViewModelActivity) activity).viewModel;
            }
        }
        if (parent != null) {
            parent.addChild(viewModel);
        }
        // Order matters: the view is attached and the data variable set before onAttach, so both
        // hooks can use getView, getContext and the bound layout.
        viewModel.attach(new BoundView<>(binding));
        binding.setVariable(BR.data, viewModel);
        viewModel.onAttach();
        viewModel.onViewAttached(binding.getRoot());
        // as the real binding's next frame: after onViewAttached, which may set what the layout reads
        binding.executePendingBindings();
    }

    static Activity activity(Context context) {
        // Unwraps wrappers, for example a ContextThemeWrapper around an activity, until an
        // Activity or a non-wrapper is reached; the application context gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Implements both view interfaces over one binding; getActivity is recomputed on each call and
     * is null outside an activity.
     */
    private static class BoundView<B extends ViewDataBinding> implements ActivityInterface<B>, DialogInterface<B> {
        private final B binding;

        BoundView(B binding) {
            this.binding = binding;
        }

        @Override
        public B getBinding() {
            return binding;
        }

        @Override
        public Activity getActivity() {
            return activity(binding.getRoot().getContext());
        }
    }
}
