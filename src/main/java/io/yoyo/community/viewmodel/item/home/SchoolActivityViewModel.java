/*
 * Backs a checkable activity row laid out by item_school_activity, holding display strings, a
 * count and an observable checked flag, all set through chained setters. Check state lives on the
 * check box: onViewAttached tags the box with the id, and updateChecked and onCheckClick change
 * the bound view directly. checkListener turns a change on a box carrying this id into a
 * checkChangeAction call with the id and the new state. The ObservableBoolean from getChecked is a
 * separate flag that updateChecked never writes.
 */
package io.yoyo.community.viewmodel.item.home;

import android.databinding.ObservableBoolean;
import android.view.View;
import android.widget.CompoundButton;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.SchoolActivityItemBinding;

import rx.functions.Action0;
import rx.functions.Action2;

/**
 * Checkable school activity item. The id ties the check box to this item and is sent back
 * through checkChangeAction with the new state.
 */
public class SchoolActivityViewModel extends BaseViewModel<ViewInterface<SchoolActivityItemBinding>>
{
    private ObservableBoolean checked = new ObservableBoolean(false);
    /**
     * -1 means no id is set. The check box then gets no tag, so checkListener never reports
     * a change for it.
     */
    private int               id           = -1;
    /**
     * Exposed only as text through getCountText; for example, 3 gives "3".
     */
    private int               count        = 0;
    private String            title        = "";
    private String            date         = "";
    private String            contentDetail = "";
    private String            cover        = "";
    private String            publisher    = "";
    private Action0           clickAction  = null;

    /**
     * Receives the item id and the new checked state; while it is null, check changes are dropped.
     */
    private Action2<Integer, Boolean> checkChangeAction = null;

    public SchoolActivityViewModel setId(int id)
    {
        this.id = id;
        return this;
    }

    /**
     * Replaces the flag instance rather than setting its value, so a host can hand in one flag
     * that it toggles itself.
     */
    public SchoolActivityViewModel setChecked(ObservableBoolean checked)
    {
        this.checked = checked;
        return this;
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_school_activity;
    }

    @Override
    public void onViewAttached(View view)
    {
        // The tag lets checkListener accept only events whose tag equals this item's id.
        if (id != -1) getView().getBinding().checkBox.setTag(id);
    }

    public SchoolActivityViewModel setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public SchoolActivityViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public SchoolActivityViewModel setCheckChangeAction(Action2<Integer, Boolean> checkChangeAction)
    {
        this.checkChangeAction = checkChangeAction;
        return this;
    }

    public String getCountText()
    {
        return String.valueOf(count);
    }

    public void onItemClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }

    /**
     * Does nothing while no view is attached, and skips the write when the box already shows the
     * requested state. The checked field is never changed here.
     */
    public void updateChecked(boolean checked)
    {
        if (isAttach())
        {
            if (checked == getView().getBinding().checkBox.isChecked()) return;
            getView().getBinding().checkBox.setChecked(checked);
        }
    }

    public SchoolActivityViewModel setCount(int count)
    {
        this.count = count;
        return this;
    }

    public SchoolActivityViewModel setDate(String date)
    {
        this.date = date;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Flips the box's current state through updateChecked, so an unchecked box becomes checked.
     * The box is read before updateChecked checks for attachment, so this needs a bound view.
     */
    public void onCheckClick(View view)
    {
        updateChecked(!getView().getBinding().checkBox.isChecked());
    }

    public SchoolActivityViewModel setContentDetail(String contentDetail)
    {
        this.contentDetail = contentDetail;
        return this;
    }

    public String getDate()
    {
        return date;
    }

    public SchoolActivityViewModel setCover(String cover)
    {
        this.cover = cover;
        return this;
    }

    public String getCover()
    {
        return cover;
    }

    public SchoolActivityViewModel setPublisher(String publisher)
    {
        this.publisher = publisher;
        return this;
    }

    public String getPublisher()
    {
        return publisher;
    }

    public ObservableBoolean getChecked()
    {
        return checked;
    }

    // Only reports changes coming from this item's own check box (matched by its tag)
    public CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) ->
    {
        // The cast expects the Integer that onViewAttached stores; a box tagged with any other id
        // is ignored.
        if (buttonView.getTag() != null && ((int) buttonView.getTag()) == id)
            if (checkChangeAction != null) checkChangeAction.call(id, isChecked);
    };
}
