/*
 * Binds include_web_view_model, a WebView root in slot 0, to a WebViewModel kept as variable id 2.
 * setViewModel moves the change registration to the new model in observable slot 0, sets bit 0x1
 * and requests a rebind; invalidateAll sets 0x2 instead. A whole-object change on the model also
 * sets 0x1 through onFieldChange. Because there are no binding expressions, executeBindings just
 * clears the flags and the WebView is never written to.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import io.galvafen.viewmodel.common.WebViewModel;

/**
 * Binds a WebViewModel to the root of include_web_view_model; the view model fills the views itself when attached.
 */
public class IncludeWebViewModelBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    private long dirtyFlags = -1;
    @Nullable
    private WebViewModel viewModel;
    @NonNull
    public final WebView webView;

    public IncludeWebViewModelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, for the view model.
        super(bindingComponent, root, 1);
        // The root WebView is the single mapped view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIds);
        this.webView = (WebView) bindings[0];
        this.webView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable WebViewModel viewModel) {
        // Moving the registration before storing keeps notices coming from the current model only.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is ORed in, so an invalidate already pending survives.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, overwriting whatever was pending.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static IncludeWebViewModelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/include_web_view_model_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeWebViewModelBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so clearing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                // Casts the object; null passes and another type throws.
                setViewModel((WebViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the model registered by setViewModel.
                return onChangeViewModel((WebViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(WebViewModel ViewModel, int fieldId) {
        // Reacts only to id 0, a change of the whole object.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
