/*
 * Binds a PersonalArticleVModel to item_personal_article. It wires two click targets, passes a
 * boolean from isTradingBadgeVisible for a badge view, and fills two count texts. A model swap or
 * a model change notification sets bit 0x1, and invalidateAll sets 0x2. executeBindings treats
 * both bits alike: on any pass it rereads every model value and rewrites every bound view. The two
 * nested click stubs are created once per binding and pointed at the current model on each pass.
 */
package io.yoyo.community.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;

public class ItemPersonalArticleBinding extends android.databinding.ViewDataBinding    {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 9 are found by resource id, and slots 0 to 5 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_bottom, 6);
        sViewsWithIds.put(R.id.line_vertical, 7);
        sViewsWithIds.put(R.id.tv_collect, 8);
        sViewsWithIds.put(R.id.tv_trading, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Space guideBottom;
    @android.support.annotation.NonNull
    public final android.view.View lineVertical;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCollect;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTrading;
    // variables
    @Nullable
    private io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel viewModel;
    // listeners
    private FirstClickListener firstListener;
    private SecondClickListener secondListener;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2. It is read and written only
     * inside synchronized(this).
     */
    private long dirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.view.View firstClickTarget;
    @android.support.annotation.NonNull
    private final android.view.View secondClickTarget;
    @android.support.annotation.NonNull
    private final android.view.View tradingBadge;
    @android.support.annotation.NonNull
    public final android.widget.TextView collectCountText;
    @android.support.annotation.NonNull
    public final android.widget.TextView tradingCountText;


    public ItemPersonalArticleBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed local field: slot 0 is the view model itself.
        super(bindingComponent, root, 1);
        // 10 slots, indices 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.guideBottom = (android.widget.Space) bindings[6];
        // The views mapped through sViewsWithIds (guideBottom, lineVertical, tvCollect, tvTrading)
        // keep their tags. The tag-located views have theirs cleared.
        this.lineVertical = (android.view.View) bindings[7];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstClickTarget = (android.view.View) bindings[1];
        this.firstClickTarget.setTag(null);
        this.secondClickTarget = (android.view.View) bindings[2];
        this.secondClickTarget.setTag(null);
        this.tradingBadge = (android.view.View) bindings[5];
        this.tradingBadge.setTag(null);
        this.tvCollect = (android.widget.TextView) bindings[8];
        this.collectCountText = (android.widget.TextView) bindings[3];
        this.collectCountText.setTag(null);
        this.tvTrading = (android.widget.TextView) bindings[9];
        this.tradingCountText = (android.widget.TextView) bindings[4];
        this.tradingCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ItemPersonalArticleBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker string, throwing before any cast.
        if (!"layout/item_personal_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPersonalArticleBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Either bit makes both blocks in executeBindings run, since both use the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only accepted variable. Any other id returns false.
        if (2 == variableId) {
            setViewModel((io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel Viewmodel) {
        // Moves observation of slot 0 to the new model. A null argument just unregisters the slot.
        updateRegistration(0, Viewmodel);
        this.viewModel = Viewmodel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, so any other local id returns false.
            case 0 :
                return onViewModelChange((io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChange(io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel Viewmodel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty. Other property ids set no bit and return
            // false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock. Bits set during the pass survive and trigger
            // another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTradingCount = null;
        java.lang.String viewModelCollectCount = null;
        // One read of the field, so the whole pass uses a single model.
        io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel viewModel = this.viewModel;
        boolean viewModelTradingVisible = false;
        FirstClickListener viewModelFirstListener = null;
        SecondClickListener viewModelSecondListener = null;

        // Every value comes from the model in this block. With a null model the texts stay null,
        // the badge flag stays false and both listeners stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isTradingBadgeVisible()
                    viewModelTradingVisible = viewModel.isTradingBadgeVisible();
                    // Created on the first bind with a model and reused afterwards. setValue only
                    // changes the model it forwards to.
                    if (firstListener == null) {
                        firstListener = new FirstClickListener();
                    }
                    viewModelFirstListener = firstListener.setValue(viewModel);
                }


                if (viewModel != null) {
                    // read viewModel.getTradingCount()
                    viewModelTradingCount = viewModel.getTradingCount();
                    // read viewModel.getCollectCount()
                    viewModelCollectCount = viewModel.getCollectCount();
                    if (secondListener == null) {
                        secondListener = new SecondClickListener();
                    }
                    // Same reuse rule as the first stub. setValue returns null for a null model,
                    // so both targets lose their listener.
                    viewModelSecondListener = secondListener.setValue(viewModel);
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Slot 1 gets the stub that calls onCollectClick, and slot 2 gets the one that
                // calls onTradingClick. View.setOnClickListener also makes the view clickable when
                // the listener is non-null.
                this.firstClickTarget.setOnClickListener(viewModelSecondListener);
                this.secondClickTarget.setOnClickListener(viewModelFirstListener);
                // Passes the isTradingBadgeVisible result to onBindVisible for tradingBadge.
                io.galvafen.library.ui.bindingadapter.base.ViewBindingAdapter.onBindVisible(this.tradingBadge, viewModelTradingVisible);
                // collectCountText (slot 3) shows getCollectCount, and tradingCountText (slot 4)
                // shows getTradingCount.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.collectCountText, viewModelCollectCount);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tradingCountText, viewModelTradingCount);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel value;
        public FirstClickListener setValue(io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel value) {
            // Returns null for a null model, so the view's listener is cleared rather than set to
            // a stub with no model.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onTradingClick. This stub is attached to secondClickTarget.
            this.value.onTradingClick(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel value;
        public SecondClickListener setValue(io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel value) {
            this.value = value;
            // Same null-to-null rule as FirstClickListener.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onCollectClick. This stub is attached to firstClickTarget.
            this.value.onCollectClick(arg0);
        }
    }
}
