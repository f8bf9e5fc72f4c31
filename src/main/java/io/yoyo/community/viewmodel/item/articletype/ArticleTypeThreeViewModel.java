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
    private int position = 0;
    /**
     * Defaults to true. The flag is only stored here and read through isEnabled.
     */
    private boolean enabled = true;
    private String title = "";
    private String subtitle = "";
    private String date = "";
    private String author = "";
    private String imageUrl = "";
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

    public ArticleTypeThreeViewModel setDate(String date) {
        this.date = date;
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

    public String getDate() {
        return date;
    }

    public ArticleTypeThreeViewModel setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getAuthor() {
        return author;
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

    public ArticleTypeThreeViewModel setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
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
     * The position is returned as text, so 0 reads as "0".
     */
    public String getPosition() {
        return String.valueOf(position);
    }

    public ArticleTypeThreeViewModel setPosition(int position) {
        this.position = position;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ArticleTypeThreeViewModel setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
