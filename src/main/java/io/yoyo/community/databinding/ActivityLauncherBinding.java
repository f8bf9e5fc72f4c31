/*
 * Binds a launcher screen whose only dynamic content is the button text, taken from the view
 * model's version field. A view model comes in through setViewModel or setVariable and sets a
 * dirty bit. A change reported by the view model or by its version field sets a bit through
 * onFieldChange. executeBindings then takes and clears all pending bits under the object's lock
 * and pushes the current text to the button. The version field is watched in slot 1, and that slot
 * is re-pointed on every pass, so it always follows the current view model.
 */
package io.yoyo.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;

import com.karlgao.materialroundbutton.MaterialButton;

import io.yoyo.community.R;
import io.yoyo.community.view.binding.MaterialButtonBindingAdapters;
import io.yoyo.community.viewmodel.activity2.LauncherViewModel;

public class ActivityLauncherBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two guidelines get fixed slots 2 and 3 in the array mapBindings fills, while the
        // constructor reads the root and button from slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_top, 2);
        sViewsWithIds.put(R.id.guide_bottom, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final MaterialButton button;
    @NonNull
    public final Guideline guideBottom;
    @NonNull
    public final Guideline guideTop;
    // variables
    @Nullable
    private LauncherViewModel mViewModel;

    public ActivityLauncherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots this binding watches: slot 0 for the view model
        // and slot 1 for its version field, as onFieldChange dispatches.
        super(bindingComponent, root, 2);
        // The array holds 4 entries, indices 0 to 3, each one cast to its view type below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.guideBottom = (Guideline) bindings[3];
        this.guideTop = (Guideline) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button = (MaterialButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the button text even before any view model
        // is given, in which case the text is null.
        invalidateAll();
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag identifies the root of this exact layout; any other view, or an untagged one,
        // fails here with its tag in the message.
        if (!"layout/activity_launcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLauncherBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, because 0x4 alone already falls inside the
                // 0x7 mask that every branch of executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((LauncherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LauncherViewModel viewModel) {
        // Points slot 0 at the new view model so its change notices reach onChangeViewModel
        // through onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses 2, the same id setVariable accepts for this variable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot numbers match the updateRegistration calls: 0 in setViewModel and 1
                // in executeBindings.
                return onChangeViewModel((LauncherViewModel) object, fieldId);
            case 1 :
                return onChangeField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LauncherViewModel viewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock, so a change that
            // arrives during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringVersionJavaLangStringNullViewModelVersionGetField = null;
        LauncherViewModel viewModel = mViewModel;
        // For example, after setViewModel the flags are 0x1, and 0x1 & 0x7 is nonzero, so the
        // version is read again; a version change alone gives 0x2, which also passes.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> field = null;

            if (viewModel != null) {
                // read viewModel.version
                field = viewModel.getVersion();
            }
            // Re-registering on each pass moves the watch to the new view model's field; with no
            // view model, the field is null and no field stays watched.
            updateRegistration(1, field);


            if (field != null) {
                // read viewModel.version.get()
                stringVersionJavaLangStringNullViewModelVersionGetField = field.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When there is no view model or no field, the button receives null text.
            MaterialButtonBindingAdapters.bindText(this.button, stringVersionJavaLangStringNullViewModelVersionGetField);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.version
        flag 2 (0x4L): null
    flag mapping end*/
}
