package io.yoyo.community.viewmodel.item.articletype;

import android.databinding.ObservableBoolean;
import android.view.View;
import android.widget.CompoundButton;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ArticleTypeOneBinding;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * List item with a title, date and one image. A tap runs clickAction, and check changes are
 * forwarded only from a checkbox tagged with this item's tagId.
 */
public class ArticleTypeOneViewModel extends BaseViewModel<ViewInterface<ArticleTypeOneBinding>> {
    private ObservableBoolean checked = new ObservableBoolean(false);
    private int tagId = -1;
    private String title = "";
    private String date = "";
    private String imageUrl = "";
    private Action0 clickAction = null;
    private Action1<Boolean> checkedAction = null;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_type_one;
    }

    public ArticleTypeOneViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public ArticleTypeOneViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public ArticleTypeOneViewModel setChecked(boolean checked) {
        this.checked.set(checked);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void onClick(View v) {
        if (clickAction != null) clickAction.call();
    }

    public ArticleTypeOneViewModel setDate(String date) {
        this.date = date;
        return this;
    }

    @Override
    public void onViewAttached(View v) {
        // The tag is set only when tagId is not -1. The listener below drops events from a
        // checkbox whose tag is missing or belongs to another id.
        if (tagId != -1) {
            getView().getBinding().checkBox.setTag(tagId);
        }
    }

    public String getDate() {
        return date;
    }

    public void onCheckBoxClick(View v) {
        // Flips the current box state. setCheckedInternal writes only when the state differs.
        setCheckedInternal(!getView().getBinding().checkBox.isChecked());
    }

    public void setCheckedInternal(boolean checked) {
        if (checked != getView().getBinding().checkBox.isChecked()) {
            getView().getBinding().checkBox.setChecked(checked);
        }
    }

    public ArticleTypeOneViewModel setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ObservableBoolean getChecked() {
        return checked;
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = (view, checked) -> {
        // The tag is cast to int, so it must have been stored as an Integer.
        if (view.getTag() == null || (int) view.getTag() != tagId) return;
        if (checkedAction != null)
            checkedAction.call(checked);
    };
}
