package io.yoyo.community.viewmodel.item.articletype;

import android.databinding.ObservableBoolean;
import android.view.View;
import android.widget.CompoundButton;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ArticleTypeThreeBinding;

import rx.functions.Action0;
import rx.functions.Action2;

/**
 * Description:  带有图片
 */
public class ArticleTypeThreeViewModel extends BaseViewModel<ViewInterface<ArticleTypeThreeBinding>> {
    /**
     * Holds the checked flag. setCheckedObservable can replace it with a shared instance so
     * several holders see one flag.
     */
    private ObservableBoolean checked = new ObservableBoolean(false);
    /**
     * -1 means untagged. onViewAttached then sets no tag, and the change listener has nothing to
     * match against.
     */
    private int tagId = -1;
    private int visitCount = 0;
    /**
     * Defaults to true. The flag is only stored here and read through isBadgeVisible.
     */
    private boolean badgeVisible = true;
    private String title = "";
    private String subtitle = "";
    private String firstImageUrl = "";
    private String secondImageUrl = "";
    private String thirdImageUrl = "";
    private Action0 clickAction = null;
    private Action2<Integer, Boolean> checkedAction = null;

    public ArticleTypeThreeViewModel setTagId(int tagId) {
        this.tagId = tagId;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_type_three;
    }

    public ArticleTypeThreeViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public ArticleTypeThreeViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public ArticleTypeThreeViewModel setCheckedAction(Action2<Integer, Boolean> checkedAction) {
        this.checkedAction = checkedAction;
        return this;
    }

    public ArticleTypeThreeViewModel setChecked(boolean checked) {
        this.checked.set(checked);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void onClick(View v) {
        if (clickAction != null) clickAction.call();
    }

    public ArticleTypeThreeViewModel setFirstImageUrl(String firstImageUrl) {
        this.firstImageUrl = firstImageUrl;
        return this;
    }

    @Override
    public void onViewAttached(View v) {
        // The checkbox is tagged on every attach, so a reused view carries this item's id from
        // then on.
        if (tagId != -1) {
            getView().getBinding().checkBox.setTag(tagId);
        }
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public ArticleTypeThreeViewModel setSecondImageUrl(String secondImageUrl) {
        this.secondImageUrl = secondImageUrl;
        return this;
    }

    public String getSecondImageUrl() {
        return secondImageUrl;
    }

    public void onCheckBoxClick(View v) {
        setCheckedInternal(!getView().getBinding().checkBox.isChecked());
    }

    public void setCheckedInternal(boolean checked) {
        // Nothing happens before attach, because the checkbox is reached through the attached
        // view's binding.
        if (!isAttach()) return;
        if (checked != getView().getBinding().checkBox.isChecked()) {
            getView().getBinding().checkBox.setChecked(checked);
        }
    }

    public ArticleTypeThreeViewModel setThirdImageUrl(String thirdImageUrl) {
        this.thirdImageUrl = thirdImageUrl;
        return this;
    }

    public String getThirdImageUrl() {
        return thirdImageUrl;
    }

    public ObservableBoolean getCheckedObservable() {
        return checked;
    }

    public ArticleTypeThreeViewModel setCheckedObservable(ObservableBoolean checked) {
        this.checked = checked;
        return this;
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = (view, checked) -> {
        // Events whose tag is missing or differs from tagId are dropped. tagId is passed along
        // with the new state so one shared callback can tell items apart.
        if (view.getTag() == null || (int) view.getTag() != tagId) return;
        if (checkedAction != null)
            checkedAction.call(tagId, checked);
    };

    public ArticleTypeThreeViewModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The visit count is returned as text, so 0 reads as "0".
     */
    public String getVisitCount() {
        return String.valueOf(visitCount);
    }

    public ArticleTypeThreeViewModel setVisitCount(int visitCount) {
        this.visitCount = visitCount;
        return this;
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    public ArticleTypeThreeViewModel setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
        return this;
    }
}
