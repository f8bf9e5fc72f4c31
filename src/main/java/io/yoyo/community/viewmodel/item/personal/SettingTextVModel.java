/*
 * Backs a settings row with a title, a value and an optional image; a tap on the row runs the
 * action given to setOnClick. The value and the clickable flag are observable and can be shared
 * with the owner through the bind methods, and the set methods then write into whichever object is
 * currently held. The title and image flag are plain fields fixed when the row is built.
 */
package io.yoyo.community.viewmodel.item.personal;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.SettingTextBinding;

import rx.functions.Action0;

/**
 * 设置 - 文本布局（包括点击事件）
 */
public class SettingTextVModel extends BaseViewModel<ViewInterface<SettingTextBinding>> {
    private String title = "";
    private ObservableField<String> content = new ObservableField<>("");
    private boolean imageVisible = false;
    /**
     * Clickable by default, unlike the other items here.
     */
    private ObservableBoolean clickable = new ObservableBoolean(true);
    private Action0 onClick = null;

    public SettingTextVModel setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Call this before setContent if the owner's field should receive the value, because binding
     * afterwards replaces the object that setContent wrote to.
     */
    public SettingTextVModel bindContent(ObservableField<String> content) {
        this.content = content;
        return this;
    }

    public SettingTextVModel setImageVisible(boolean imageVisible) {
        this.imageVisible = imageVisible;
        return this;
    }

    public SettingTextVModel setOnClick(Action0 onClick) {
        this.onClick = onClick;
        return this;
    }

    /**
     * Replaces the flag object, so a later setClickable sets the caller's flag.
     */
    public SettingTextVModel bindClickable(ObservableBoolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * Writes into the held content object, which is the caller's field when bindContent was called
     * first.
     */
    public SettingTextVModel setContent(String value) {
        this.content.set(value);
        return this;
    }

    public SettingTextVModel setClickable(boolean clickable) {
        this.clickable.set(clickable);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ObservableField<String> getContent() {
        return content;
    }

    public boolean isImageVisible() {
        return imageVisible;
    }

    public ObservableBoolean getClickable() {
        return clickable;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_text;
    }

    @Override
    public void onViewAttached(View rootView) {

    }

    /**
     * Does nothing without an action. imageVisible is only exposed to the layout and is not checked
     * here.
     */
    public void onItemClick(View view) {
        if (onClick != null) {
            onClick.call();
        }
    }
}
