package io.yoyo.community.viewmodel.item.articletype;

import android.databinding.ObservableBoolean;
import android.view.View;
import android.widget.CompoundButton;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ArticleTypeTwoBinding;

import rx.functions.Action0;
import rx.functions.Action2;

public class ArticleTypeTwoViewModel extends BaseViewModel<ViewInterface<ArticleTypeTwoBinding>> {
    /**
     * Holds the checked flag. setCheckedObservable can replace it with an outside instance that
     * several holders share.
     */
    private ObservableBoolean checked = new ObservableBoolean(false);
    /**
     * -1 means untagged. The checkbox is then never tagged, and the change listener has no id to
     * match.
     */
    private int tagId = -1;
    private int visitCount = 0;
    private String title = "";
    private String subtitle = "";
    private String body = "";
    private String imageUrl = "";
    private Action0 clickAction = null;
    private Action2<Integer, Boolean> checkedAction = null;

    public ArticleTypeTwoViewModel setTagId(int tagId) {
        this.tagId = tagId;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_type_two;
    }

    public ArticleTypeTwoViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public ArticleTypeTwoViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public ArticleTypeTwoViewModel setCheckedAction(Action2<Integer, Boolean> checkedAction) {
        this.checkedAction = checkedAction;
        return this;
    }

    public ArticleTypeTwoViewModel setChecked(boolean checked) {
        this.checked.set(checked);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void onClick(View v) {
        if (clickAction != null) clickAction.call();
    }

    public ArticleTypeTwoViewModel setBody(String body) {
        this.body = body;
        return this;
    }

    public String getBody() {
        return body;
    }

    @Override
    public void onViewAttached(View v) {
        // The tag is set on each attach, so a reused checkbox takes this item's id.
        if (tagId != -1) {
            getView().getBinding().checkBox.setTag(tagId);
        }
    }

    public ArticleTypeTwoViewModel setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void onCheckBoxClick(View v) {
        // Asks for the opposite of the box's current state. setCheckedInternal applies it only
        // when it differs.
        setCheckedInternal(!getView().getBinding().checkBox.isChecked());
    }

    public void setCheckedInternal(boolean checked) {
        // Does nothing before attach, because the checkbox lives in the attached view's binding.
        if (!isAttach()) return;
        if (checked != getView().getBinding().checkBox.isChecked()) {
            getView().getBinding().checkBox.setChecked(checked);
        }
    }

    public ObservableBoolean getCheckedObservable() {
        return checked;
    }

    public ArticleTypeTwoViewModel setCheckedObservable(ObservableBoolean checked) {
        this.checked = checked;
        return this;
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = (view, checked) -> {
        // Drops events from a box whose tag is missing or belongs to another id. The tag is cast
        // to int, so it must be an Integer.
        if (view.getTag() == null || (int) view.getTag() != tagId) return;
        if (checkedAction != null) {
            // Reports tagId together with the new state so one callback can serve every item.
            checkedAction.call(tagId, checked);
        }
    };

    public ArticleTypeTwoViewModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The visit count is returned as text, so the default 0 reads as "0".
     */
    public String getVisitCount() {
        return String.valueOf(visitCount);
    }

    public ArticleTypeTwoViewModel setVisitCount(int visitCount) {
        this.visitCount = visitCount;
        return this;
    }
}
