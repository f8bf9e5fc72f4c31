/*
 * Loads hot search words from HomeApi whenever the view is attached and adds one clickable tag per
 * word to a flex layout. hasResults becomes true when words arrive and false on an empty answer. A
 * tap passes the tag's text to the callback set through setOnItemClick.
 */
package io.yoyo.community.viewmodel.item.home;

import android.databinding.ObservableBoolean;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemHotSearchBinding;
import io.yoyo.community.entity.home.SearchEntity;
import io.yoyo.community.api2.HomeApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class HotSearchViewModel extends BaseViewModel<ViewInterface<ItemHotSearchBinding>> {
    /**
     * Observable, so bound views follow it; false until a non-empty answer arrives.
     */
    private ObservableBoolean hasResults = new ObservableBoolean(false);
    /**
     * Optional tap callback; while it is null, taps do nothing.
     */
    private Action1<String> onItemClick = null;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_hot_search;
    }

    @Override
    public void onViewAttached(View view) {
        // Requests the words on every attach.
        loadSearchWords();
    }

    /**
     * Builds one tag. The right and bottom margins space tags within a row and between wrapped
     * rows. The text size 12 is in sp.
     */
    private TextView createTagView(String content) {
        TextView tagView = new TextView(getContext());
        tagView.setText(content);
        tagView.setTextColor(getColors(R.color.color_4A4A4A));
        tagView.setTextSize(12);
        tagView.setBackground(getDrawables(R.drawable.shape_bg_grey_radius));
        tagView.setGravity(Gravity.CENTER);
        // Horizontal padding is dp_10 and vertical padding dp_5, both converted to pixels by
        // getDimensionPixelOffsets.
        tagView.setPadding(
                getDimensionPixelOffsets(R.dimen.dp_10),
                getDimensionPixelOffsets(R.dimen.dp_5),
                getDimensionPixelOffsets(R.dimen.dp_10),
                getDimensionPixelOffsets(R.dimen.dp_5));

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = getDimensionPixelOffsets(R.dimen.dp_10);
        layoutParams.bottomMargin = getDimensionPixelOffsets(R.dimen.dp_10);
        tagView.setLayoutParams(layoutParams);

        tagView.setClickable(true);
        // The listener captures this tag's text, so each tag reports its own word.
        tagView.setOnClickListener(createClickListener(content));
        return tagView;
    }

    private View.OnClickListener createClickListener(String content) {
        return (view) -> {
            // onItemClick is read at tap time, so a callback set after the tags were built still
            // receives taps.
            if (onItemClick != null) {
                onItemClick.call(content);
            }
        };
    }

    private void loadSearchWords() {
        // Words are fetched on the io thread and handled on the main thread, where views can be
        // added. Errors are printed and leave hasResults unchanged.
        HomeApi.getInstance().getSearches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(searchEntities -> {
                    // An empty answer sets hasResults to false and adds no tags.
                    if (Collections.isEmpty(searchEntities)) {
                        hasResults.set(false);
                    } else {
                        hasResults.set(true);
                        addSearchTags(searchEntities);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private void addSearchTags(List<SearchEntity> entities) {
        for (SearchEntity entity : entities) {
            // Null content shows as an empty tag.
            getView().getBinding().flexLayout.addView(createTagView(Strings.nullToEmpty(entity.getContent())));
        }
    }

    public ObservableBoolean getHasResults() {
        return hasResults;
    }

    public HotSearchViewModel setOnItemClick(Action1<String> onItemClick) {
        // Returns this so the call can be chained.
        this.onItemClick = onItemClick;
        return this;
    }
}
