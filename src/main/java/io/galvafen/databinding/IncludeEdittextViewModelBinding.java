/*
 * Binds an EditTextViewModel to a container that holds a left icon, a right icon, a
 * TextInputLayout and its TextInputEditText, with the text bound both ways. From model to view,
 * setViewModel or a change on the model's textField raises bits in mDirtyFlags, and
 * executeBindings copies icons, listeners, hint, error, counter, enabled state, padding and text
 * onto the views. From view to model, the text watcher installed in executeBindings calls
 * editTextChangedListener, which writes the typed text back into the model's textField. Which side
 * gets padding, and which view shows the hint, are derived from the model's icon and floating-hint
 * flags.
 */
package io.galvafen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.galvafen.http.R;
import io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter;
import io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.textview.TextBindingAdapter;
import io.galvafen.ui.viewmodel.EditTextViewModel;
import io.galvafen.utils.util.Strings;

public class IncludeEdittextViewModelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextInputLayout inputLayout;
    @NonNull
    private final TextInputEditText editText;
    @Nullable
    private EditTextViewModel mViewModel;
    /**
     * Inverse side of the text binding: it reads the edit text's current string and stores it in
     * mViewModel's textField. With no model or no textField, the typed text is dropped and nothing
     * else happens. Setting the field notifies its observers, which reaches onChangeTextField
     * while slot 0 is registered on that same field.
     */
    private InverseBindingListener editTextChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.textField
            //         is mViewModel.getTextField().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // Reading mViewModel once into a local makes the null check and the write use the same
            // model.
            EditTextViewModel viewModel = mViewModel;
            // mViewModel != null
            boolean viewModelTextFieldJavaLangObjectNull = false;
            // mViewModel.textField
            ObservableField<java.lang.String> viewModelTextField = null;
            // mViewModel.textField != null
            boolean viewModelTextFieldGetJavaLangObjectNull = false;



            viewModelTextFieldJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTextFieldJavaLangObjectNull) {



                viewModelTextField = viewModel.getTextField();

                viewModelTextFieldGetJavaLangObjectNull = (viewModelTextField) != (null);
                if (viewModelTextFieldGetJavaLangObjectNull) {

                    viewModelTextField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit 0x1 means textField changed, 0x2 the model was set or changed, and 0x4 a full
     * invalidation. Starting at -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;

    public IncludeEdittextViewModelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots: 0 for the model's textField and 1 for the model itself.
        super(bindingComponent, root, 2);
        // With no id map, all five views are found by binding tags, and each tag is cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[2];
        this.rightIcon.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[3];
        this.inputLayout.setTag(null);
        this.editText = (TextInputEditText) bindings[4];
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces the starting -1. 4 passes both the 0x7 and the 0x6 checks, so
            // the next pass rewrites every view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((EditTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditTextViewModel ViewModel) {
        // The model goes into slot 1. Its textField is registered in slot 0 only inside
        // executeBindings, so a new model's field is observed from the next pass on.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTextField((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModel((EditTextViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextField(ObservableField<java.lang.String> TextField, int fieldId) {
        // Only field id 0 raises bit 0x1; other ids set nothing and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(EditTextViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean inputLayoutPaddingLeftEnable = false;
        ObservableField<java.lang.String> viewModelTextField = null;
        EditTextViewModel viewModel = mViewModel;
        int viewModelRightIconRes = 0;
        boolean viewModelIsRightIconInside = false;
        boolean viewModelIsShowValidatorMes = false;
        boolean viewModelIsEditTextEnable = false;
        java.lang.String viewModelGetErrorMessage = null;
        int viewModelGetImeOptions = 0;
        boolean viewModelIsVisible = false;
        TextViewBindingAdapter.AfterTextChanged viewModelGetAfterTextChanged = null;
        java.lang.String textFieldGet = null;
        View.OnClickListener viewModelLeftIconClickListener = null;
        boolean viewModelIsShowRightIcon = false;
        float editTextPaddingRight = 0;
        int viewModelMaxNum = 0;
        boolean viewModelIsShowLeftIcon = false;
        int viewModelGetInputType = 0;
        boolean viewModelIsCountCheckEnable = false;
        boolean viewModelIsFloatingHint = false;
        TextView.OnEditorActionListener viewModelGetActionListener = null;
        View.OnClickListener viewModelRightIconClickListener = null;
        float editTextPaddingLeft = 0;
        boolean viewModelIsLeftIconInside = false;
        int viewModelLeftIconRes = 0;

        // 0x7 re-reads the text for any change. The nested 0x6 block reads every other property
        // only for a model change or an invalidation, so typing alone does not re-apply icons,
        // hint or padding.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.textField
                viewModelTextField = viewModel.getTextField();
            }
            // Re-registering slot 0 on each pass follows whichever textField object the model
            // currently returns.
            updateRegistration(0, viewModelTextField);


            if (viewModelTextField != null) {
                // read viewModel.textField.get()
                textFieldGet = viewModelTextField.get();
            }
            if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    viewModelIsLeftIconInside = viewModel.isLeftIconInside();
                    viewModelIsShowRightIcon = viewModel.isShowRightIcon();
                    viewModelLeftIconRes = viewModel.getLeftIconRes();
                    viewModelMaxNum = viewModel.getMaxNum();
                    viewModelIsEditTextEnable = viewModel.isEditTextEnable();
                    viewModelIsFloatingHint = viewModel.isFloatingHint();
                    viewModelIsShowLeftIcon = viewModel.isShowLeftIcon();
                    viewModelGetErrorMessage = viewModel.getErrorMessage();
                    viewModelGetActionListener = viewModel.getActionListener();
                    viewModelGetInputType = viewModel.getInputType();
                    viewModelGetImeOptions = viewModel.getImeOptions();
                    viewModelRightIconClickListener = viewModel.getRightIconClickListener();
                    viewModelIsCountCheckEnable = viewModel.isCountCheckEnable();
                    viewModelIsVisible = viewModel.isVisible();
                    viewModelRightIconRes = viewModel.getRightIconRes();
                    viewModelIsRightIconInside = viewModel.isRightIconInside();
                    viewModelGetAfterTextChanged = viewModel.getAfterTextChanged();
                    viewModelLeftIconClickListener = viewModel.getLeftIconClickListener();
                }

                // The branch bits set from here on, 0x8 up to 0x40000, live only in the local copy
                // and record which side of each flag was taken. Some are tested further down, for
                // example 0x1000 for a shown left icon and 0x100 for a shown right icon.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsLeftIconInside) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsShowRightIcon) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsFloatingHint) {
                        dirtyFlags |= 0x4000L | 0x40L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x20L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsShowLeftIcon) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsRightIconInside) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // Edit text padding depends only on the inside flags: an icon inside gives
                // R.dimen.dp_48 on that side, otherwise R.dimen.dp_1.
                editTextPaddingLeft = ((viewModelIsLeftIconInside) ? (editText.getResources().getDimension(R.dimen.dp_48)) : (editText.getResources().getDimension(R.dimen.dp_1)));

                // The error line is enabled when Strings.isNotEmpty reports a message, so an empty
                // message turns it off while setError still receives it.
                viewModelIsShowValidatorMes = Strings.isNotEmpty(viewModelGetErrorMessage);

                editTextPaddingRight = ((viewModelIsRightIconInside) ? (editText.getResources().getDimension(R.dimen.dp_48)) : (editText.getResources().getDimension(R.dimen.dp_1)));
            }
        }
        // The input layout gets left padding only when the left icon is shown and not inside.
        // Example: shown and not inside gives R.dimen.dp_48 on the input layout and R.dimen.dp_1
        // on the edit text; shown and inside gives the reverse.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read !viewModel.isLeftIconInside
            inputLayoutPaddingLeftEnable = !viewModelIsLeftIconInside;
        }
        java.lang.String viewModelGetHint = null;
        // 0x2040 joins the floating (0x40) and non-floating (0x2000) branch bits, so the hint is
        // read whenever the model block ran, whichever way the flag went.
        if ((dirtyFlags & 0x2040L) != 0 && viewModel != null) {
            // read viewModel.getHint()
            viewModelGetHint = viewModel.getHint();
        }
        // read !viewModel.isRightIconInside
        boolean inputLayoutPaddingRightEnable = (dirtyFlags & 0x100L) != 0 && !viewModelIsRightIconInside;
        java.lang.String inputLayoutHint = null;
        float inputLayoutPaddingRight = 0;
        float inputLayoutPaddingLeft = 0;
        if ((dirtyFlags & 0x6L) != 0) {

            // the hint goes to the input layout when floating, else to the edit text
            inputLayoutHint = ((viewModelIsFloatingHint) ? (viewModelGetHint) : (""));
            // A hidden icon forces the enable flag off here, so that side of the input layout gets
            // R.dimen.dp_1 whatever the inside flag says. The right side follows the same rule,
            // gated by 0x100.
            if (!viewModelIsShowRightIcon) {
                inputLayoutPaddingRightEnable = false;
            }
            if (!viewModelIsShowLeftIcon) {
                inputLayoutPaddingLeftEnable = false;
            }
            // Example: floating with hint "Name" puts "Name" on the input layout and an empty hint
            // on the edit text. Not floating puts "" on the input layout and "Name" on the edit
            // text.
            if (viewModelIsFloatingHint) {
                viewModelGetHint = "";
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (inputLayoutPaddingRightEnable) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (inputLayoutPaddingLeftEnable) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            inputLayoutPaddingRight = ((inputLayoutPaddingRightEnable) ? (inputLayout.getResources().getDimension(R.dimen.dp_48)) : (inputLayout.getResources().getDimension(R.dimen.dp_1)));
            inputLayoutPaddingLeft = ((inputLayoutPaddingLeftEnable) ? (inputLayout.getResources().getDimension(R.dimen.dp_48)) : (inputLayout.getResources().getDimension(R.dimen.dp_1)));
        }
        // With a null model, the defaults declared above are written here: false goes to every
        // onBindVisible call, listeners are set to null, and the counter max becomes 0.
        if ((dirtyFlags & 0x6L) != 0) {

            this.leftIcon.setOnClickListener(viewModelLeftIconClickListener);
            ImageBindingAdapter.onBindImageDrawableRes(this.leftIcon, viewModelLeftIconRes);
            ViewBindingAdapter.onBindVisible(this.leftIcon, viewModelIsShowLeftIcon);
            this.rightIcon.setOnClickListener(viewModelRightIconClickListener);
            ImageBindingAdapter.onBindImageDrawableRes(this.rightIcon, viewModelRightIconRes);
            ViewBindingAdapter.onBindVisible(this.rightIcon, viewModelIsShowRightIcon);
            ViewBindingAdapter.onBindVisible(this.container, viewModelIsVisible);
            this.inputLayout.setEnabled(viewModelIsEditTextEnable);
            this.inputLayout.setHint(inputLayoutHint);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.inputLayout, inputLayoutPaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.inputLayout, inputLayoutPaddingRight);
            this.inputLayout.setError(viewModelGetErrorMessage);
            this.inputLayout.setErrorEnabled(viewModelIsShowValidatorMes);
            this.inputLayout.setCounterEnabled(viewModelIsCountCheckEnable);
            this.inputLayout.setCounterMaxLength(viewModelMaxNum);
            this.editText.setEnabled(viewModelIsEditTextEnable);
            this.editText.setHint(viewModelGetHint);
            this.editText.setOnEditorActionListener(viewModelGetActionListener);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.editText, editTextPaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.editText, editTextPaddingRight);
            TextBindingAdapter.onBindEditTextBackground(this.editText, viewModelIsEditTextEnable);
            // Installing the watcher with editTextChangedListener is what carries typed text back
            // to the model. The model's afterTextChanged callback is passed along with it.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, viewModelGetAfterTextChanged, editTextChangedListener);
            // Input type and IME options are applied only when getBuildSdkInt() reports 3 or
            // higher.
            if (getBuildSdkInt() >= 3) {
                this.editText.setImeOptions(viewModelGetImeOptions);
                this.editText.setInputType(viewModelGetInputType);
            }
        }
        // This block also runs for bit 0x1, which is how a textField change alone reaches the edit
        // text's content.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.editText, textFieldGet);
        }
    }

    @NonNull
    public static IncludeEdittextViewModelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other root throws
        // RuntimeException.
        if (!"layout/include_edittext_view_model_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeEdittextViewModelBinding(bindingComponent, view);
    }
}
