/*
 * Binds a HomeSchoolHeaderViewModel to the school header layout, showing its name, logo, count and
 * location strings and routing three click areas to its handlers. Change notices from the item or
 * any of its six observable fields arrive through onFieldChange and set bits in mDirtyFlags.
 * setItem and invalidateAll also set bits and then request a rebind. executeBindings takes and
 * clears the bits under the lock, rereads only the fields whose own bit, the item bit 0x8 or the
 * full bit 0x80 is set, and updates only those views. The three listener objects are created once
 * and reused, each holding the current item.
 */
package io.yoyo.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.yoyo.community.R;
import io.yoyo.community.viewmodel.item.home.HomeSchoolHeaderViewModel;

public class HomeSchoolHeaderBinding extends android.databinding.ViewDataBinding {


    /**
     * The layout has no included layouts, so there is nothing for mapBindings to expand.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are placed by this table into slots 10 to
     * 14 of the bindings array; slots 0 to 9 are the views bound by expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guide_title, 10);
        sViewsWithIds.put(R.id.tv_attention, 11);
        sViewsWithIds.put(R.id.tv_fans, 12);
        sViewsWithIds.put(R.id.tv_favourite, 13);
        sViewsWithIds.put(R.id.tv_academic, 14);
    }

    /**
     * viewTop, viewMiddle and viewBottom are click areas: executeBindings gives them the fans,
     * follow and academic listeners in that order.
     */
    @NonNull
    public final android.view.View viewTop;
    @NonNull
    public final android.view.View viewMiddle;
    @NonNull
    public final android.view.View viewBottom;
    @NonNull
    public final android.widget.ImageView guideTitle;
    /**
     * academicText, attentionText, favouriteText, fansText and guideTitle come from the id table
     * and get no bound values; they are public so callers can reach them directly.
     */
    @NonNull
    public final android.widget.TextView academicText;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView attentionText;
    @NonNull
    public final android.widget.TextView favouriteText;
    @NonNull
    public final android.widget.TextView fansText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView scienceCountText;
    @NonNull
    public final android.widget.TextView fansCountText;
    @NonNull
    public final android.widget.TextView locationText;
    @NonNull
    public final android.widget.TextView hotsCountText;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * May be null; executeBindings then sets every text and the logo to null and removes the three
     * click listeners.
     */
    @Nullable
    private io.yoyo.community.viewmodel.item.home.HomeSchoolHeaderViewModel item;
    /**
     * Created on the first rebind that has a non-null item and reused afterwards, so the views
     * keep the same listener objects while only their item changes.
     */
    private HeaderFirstClickListener firstClickListener;
    private HeaderSecondClickListener secondClickListener;
    private HeaderThirdClickListener thirdClickListener;

    public HomeSchoolHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of local observable ids, 0 to 6, that onFieldChange dispatches on.
        super(bindingComponent, root, 7);
        // 15 is the bindings array size: 10 slots for views found by binding expressions plus the
        // 5 id-table slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.viewTop = (android.view.View) bindings[4];
        this.viewTop.setTag(null);
        this.viewMiddle = (android.view.View) bindings[5];
        this.viewMiddle.setTag(null);
        this.viewBottom = (android.view.View) bindings[6];
        this.viewBottom.setTag(null);
        this.guideTitle = (android.widget.ImageView) bindings[10];
        this.academicText = (android.widget.TextView) bindings[14];
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.attentionText = (android.widget.TextView) bindings[11];
        this.favouriteText = (android.widget.TextView) bindings[13];
        this.fansText = (android.widget.TextView) bindings[12];
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.hotsCountText = (android.widget.TextView) bindings[3];
        this.hotsCountText.setTag(null);
        this.scienceCountText = (android.widget.TextView) bindings[9];
        this.scienceCountText.setTag(null);
        this.fansCountText = (android.widget.TextView) bindings[7];
        this.fansCountText.setTag(null);
        this.locationText = (android.widget.TextView) bindings[8];
        this.locationText.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Called last so the first rebind runs after every view field is assigned and writes all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so this single bit makes the next
            // pass read all fields and write all views; assigning rather than OR-ing loses nothing
            // for that reason.
            mDirtyFlags = 0x80L;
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
        // 2 is the variable id of item. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (2 == variableId) {
            setItem((io.yoyo.community.viewmodel.item.home.HomeSchoolHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable io.yoyo.community.viewmodel.item.home.HomeSchoolHeaderViewModel item) {
        // Local id 3 observes the item so its change notices reach onFieldChange case 3; a null
        // item drops the previous registration.
        updateRegistration(3, item);
        this.item = item;
        synchronized (this) {
            // Every mask contains 0x8, so a new item, or null, rereads all six fields and rewires
            // the listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 ScienceCount, 1 Name, 2 FansCount,
        // 3 item, 4 Logo, 5 HotsCount, 6 Location. Each case casts the object to the type
        // registered under that id.
        switch (localFieldId) {
            case 0:
                return onChangeScienceCountField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeNameField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeFansField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeItem((io.yoyo.community.viewmodel.item.home.HomeSchoolHeaderViewModel) object, fieldId);
            case 4:
                return onChangeLogoField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeHotsCountField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeLocationField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeScienceCountField(android.databinding.ObservableField<java.lang.String> ScienceCountField, int fieldId) {
        // Only fieldId 0, a whole-object change notice, marks ScienceCount dirty; other property
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameField(android.databinding.ObservableField<java.lang.String> NameField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFansField(android.databinding.ObservableField<java.lang.String> FansField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object notice from the item sets 0x8, which makes the next pass reread every field
     * of the item.
     */
    private boolean onChangeItem(io.yoyo.community.viewmodel.item.home.HomeSchoolHeaderViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLogoField(android.databinding.ObservableField<java.lang.String> LogoField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHotsCountField(android.databinding.ObservableField<java.lang.String> HotsCountField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLocationField(android.databinding.ObservableField<java.lang.String> LocationField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null when the item or a field is null, and the null is then written to
        // the view.
        java.lang.String scienceCountFieldGet = null;
        java.lang.String nameFieldGet = null;
        HeaderThirdClickListener itemOnFansClick = null;
        HeaderSecondClickListener itemOnAcademicClick = null;
        HeaderFirstClickListener itemOnFollowClick = null;
        java.lang.String fansFieldGet = null;
        android.databinding.ObservableField<java.lang.String> scienceCountField = null;
        io.yoyo.community.viewmodel.item.home.HomeSchoolHeaderViewModel item = this.item;
        java.lang.String locationFieldGet = null;
        java.lang.String logoFieldGet = null;
        android.databinding.ObservableField<java.lang.String> fansField = null;
        android.databinding.ObservableField<java.lang.String> nameField = null;
        android.databinding.ObservableField<java.lang.String> locationField = null;
        java.lang.String hotsCountFieldGet = null;
        android.databinding.ObservableField<java.lang.String> hotsCountField = null;
        android.databinding.ObservableField<java.lang.String> logoField = null;

        // 0xff is every bit. Example: after setItem, a set on the Name field makes
        // onFieldChange(1) set 0x2. In the next pass dirtyFlags is 0x2, so only the blocks with
        // mask 0x8a run, and only nameText is rewritten.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x89 = invalidateAll 0x80 | item 0x8 | ScienceCount 0x1. Each block below follows the
            // same pattern: 0x80 and 0x8 plus the field's own bit.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (item != null) {
                        // read item.ScienceCount
                        scienceCountField = item.getScienceCount();
                    }
                // Registers the field currently held by the item under local id 0, replacing any
                // earlier one, so that after a new item its own field is watched; a null field
                // just drops the registration.
                updateRegistration(0, scienceCountField);


                if (scienceCountField != null) {
                    // read item.ScienceCount.get()
                    scienceCountFieldGet = scienceCountField.get();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (item != null) {
                        // read item.Name
                        nameField = item.getName();
                    }
                updateRegistration(1, nameField);


                if (nameField != null) {
                    // read item.Name.get()
                    nameFieldGet = nameField.get();
                }
            }
            // 0x88 has no field bit because the listeners depend only on the item, so they change
            // only when the item is set, changes as a whole, or everything is invalidated.
            if ((dirtyFlags & 0x88L) != 0) {

                    if (item != null) {
                        // read item::onFansClick
                        itemOnFansClick = (((thirdClickListener == null) ? (thirdClickListener = new HeaderThirdClickListener()) : thirdClickListener).setItem(item));
                        // read item::onAcademicClick
                        itemOnAcademicClick = (((secondClickListener == null) ? (secondClickListener = new HeaderSecondClickListener()) : secondClickListener).setItem(item));
                        // read item::onFollowClick
                        itemOnFollowClick = (((firstClickListener == null) ? (firstClickListener = new HeaderFirstClickListener()) : firstClickListener).setItem(item));
                    }
            }
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (item != null) {
                        // read item.FansCount
                        fansField = item.getFansCount();
                    }
                updateRegistration(2, fansField);


                if (fansField != null) {
                    // read item.FansCount.get()
                    fansFieldGet = fansField.get();
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {

                    if (item != null) {
                        // read item.Logo
                        logoField = item.getLogo();
                    }
                updateRegistration(4, logoField);


                if (logoField != null) {
                    // read item.Logo.get()
                    logoFieldGet = logoField.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // The local named locationField holds item.getLocation() under local id 6 and
                    // bit 0x40. The one named hotsCountField below holds HotsCount under id 5 and
                    // bit 0x20.
                    if (item != null) {
                        // read item.Location
                        locationField = item.getLocation();
                    }
                updateRegistration(6, locationField);


                if (locationField != null) {
                    // read item.Location.get()
                    locationFieldGet = locationField.get();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (item != null) {
                        // read item.HotsCount
                        hotsCountField = item.getHotsCount();
                    }
                updateRegistration(5, hotsCountField);


                if (hotsCountField != null) {
                    // read item.HotsCount.get()
                    hotsCountFieldGet = hotsCountField.get();
                }
            }
        }
        // With a null item the three listeners are still null here, so the click areas lose their
        // click handling.
        if ((dirtyFlags & 0x88L) != 0) {

            this.viewMiddle.setOnClickListener(itemOnFollowClick);
            this.viewBottom.setOnClickListener(itemOnAcademicClick);
            this.viewTop.setOnClickListener(itemOnFansClick);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // avatarImage shows the string from item.getLogo(); a null item passes a null string.
            io.galvafen.library.ui.bindingadapter.imageView.ImageBindingAdapter.onBindCircleImage(this.avatarImage, logoFieldGet, null);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.scienceCountText, scienceCountFieldGet);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // fansCountText shows FansCount, while scienceCountText above shows ScienceCount.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fansCountText, fansFieldGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, locationFieldGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hotsCountText, hotsCountFieldGet);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameFieldGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.ScienceCount
        flag 1 (0x2L): item.Name
        flag 2 (0x4L): item.FansCount
        flag 3 (0x8L): item
        flag 4 (0x10L): item.Logo
        flag 5 (0x20L): item.HotsCount
        flag 6 (0x40L): item.Location
        flag 7 (0x80L): invalidateAll
    flag mapping end*/

    @NonNull
    public static HomeSchoolHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag marks the view as inflated from layout item_home_school_header. A view with
        // any other tag throws a RuntimeException instead of being bound.
        if (!"layout/item_home_school_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeSchoolHeaderBinding(bindingComponent, view);
    }
    /**
     * Bound to viewBottom; each click is forwarded to item.onAcademicClick. setItem returns null
     * for a null item, so no listener would be installed.
     */
    public static class HeaderSecondClickListener implements android.view.View.OnClickListener{
        private HomeSchoolHeaderViewModel item;

        public HeaderSecondClickListener setItem(HomeSchoolHeaderViewModel item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onAcademicClick(arg0);
        }
    }
    /**
     * Bound to viewMiddle; each click is forwarded to item.onFollowClick.
     */
    public static class HeaderFirstClickListener implements android.view.View.OnClickListener{
        private HomeSchoolHeaderViewModel item;

        public HeaderFirstClickListener setItem(HomeSchoolHeaderViewModel item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onFollowClick(arg0);
        }
    }
    /**
     * Bound to viewTop; each click is forwarded to item.onFansClick.
     */
    public static class HeaderThirdClickListener implements android.view.View.OnClickListener{
        private HomeSchoolHeaderViewModel item;

        public HeaderThirdClickListener setItem(HomeSchoolHeaderViewModel item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onFansClick(arg0);
        }
    }
}
