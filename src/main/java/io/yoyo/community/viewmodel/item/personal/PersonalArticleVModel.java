/*
 * Backs the profile section that shows two counts and links to the collected-articles and trading
 * screens. Counts are stored as ints and handed to the layout as strings. Each click builds its
 * target screen's intent from the item's context and starts it.
 */
package io.yoyo.community.viewmodel.item.personal;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemPersonalArticleBinding;
import io.yoyo.community.view.activity.personal.CollectArticlesActivity;
import io.yoyo.community.view.activity.personal.MyTradingActivity;

/**
 * 我的文章
 */
public class PersonalArticleVModel extends BaseViewModel<ViewInterface<ItemPersonalArticleBinding>> {
    private int collectCount = 0;
    private int tradingCount = 0;
    private boolean tradingBadgeVisible = false;

    public PersonalArticleVModel setCollectCount(int collectCount) {
        this.collectCount = collectCount;
        return this;
    }

    public PersonalArticleVModel setTradingCount(int tradingCount) {
        this.tradingCount = tradingCount;
        return this;
    }

    /**
     * Only stored and read back through isTradingBadgeVisible; it does not depend on tradingCount.
     */
    public PersonalArticleVModel setTradingBadgeVisible(boolean tradingBadgeVisible) {
        this.tradingBadgeVisible = tradingBadgeVisible;
        return this;
    }

    public boolean isTradingBadgeVisible() {
        return tradingBadgeVisible;
    }

    /**
     * Converts on each read, e.g. a count of 12 gives "12". A negative value set through
     * setCollectCount would show with its minus sign.
     */
    public String getCollectCount() {
        return String.valueOf(collectCount);
    }

    public String getTradingCount() {
        return String.valueOf(tradingCount);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_personal_article;
    }

    @Override
    public void onViewAttached(View rootView) {

    }

    public void onCollectClick(View view) {
        getContext().startActivity(CollectArticlesActivity.newIntent(getContext()));
    }

    public void onTradingClick(View view) {
        getContext().startActivity(MyTradingActivity.newIntent(getContext()));
    }
}
