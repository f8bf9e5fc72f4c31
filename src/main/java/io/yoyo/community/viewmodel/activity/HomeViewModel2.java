/*
 * Hosts the main screen: a three-page pager (home, market, personal) and a tab bar that drives it.
 * On attach it registers push channels, subscribes to the "system" channel when push is enabled,
 * builds the pager and tab bar, and watches the stored user to keep an unread flag current.
 * hasUnread is shared with the personal page and the personal tab badge. messageVisible is shared
 * with the market page as its filter-showing flag.
 */
package io.yoyo.community.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.avos.avoscloud.PushService;

import io.galvafen.viewmodel.common.PagerViewModel;
import io.galvafen.viewmodel.common.TabLayoutViewModel;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityHomeBinding;
import io.yoyo.community.preference.AppPreferences;
import io.yoyo.community.utils.PushSubscriber;
import io.yoyo.community.view.activity.personal.MessageActivity;
import io.yoyo.community.viewmodel.item.home.MainTabViewModel;
import io.yoyo.community.viewmodel.manage.PersonalViewModel;
import io.yoyo.community.viewmodel.market.MarketViewModel;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HomeViewModel2 extends BaseViewModel<ActivityInterface<ActivityHomeBinding>> {
    private PagerViewModel personalItem;
    /**
     * Set inline while the page list is built, so onPersonalClick works only after onViewAttached
     * has run.
     */
    private MarketViewModel personalItem2;
    private ObservableBoolean messageVisible = new ObservableBoolean(false);
    private ObservableBoolean hasUnread = new ObservableBoolean(false);

    @Override
    public void onViewAttached(View view) {
        PushSubscriber.subscribeAll(getContext());
        subscribePush();
        bindTabs();
        bindMainTabs();
        subscribeUnread();
    }

    private void subscribeUnread() {
        // Only a non-null user with a non-null unread flag changes hasUnread. A null leaves the
        // last value shown.
        AppPreferences.getInstance().getUser().asObservable().compose(RxVMLifecycle.bindViewModel(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    if (user != null && user.getIsMessageUnread() != null) {
                        hasUnread.set(user.getIsMessageUnread());
                    }
                }, RxActions.printThrowable());
    }

    private void subscribePush() {
        boolean push = AppPreferences.getInstance().getPushEnabled().get();
        if (push) {
            // MessageActivity is the activity given to PushService for notifications on this
            // channel.
            PushService.subscribe(getContext(), "system", MessageActivity.class);
        }
    }

    private void bindTabs() {
        ViewModelHelper.bind(getView().getBinding().includeResuseViewPager, createTabAdapter());
    }

    /**
     * Built once and cached. bindTabs and bindMainTabs both call it, so both get the same pager.
     */
    private PagerViewModel createTabAdapter() {
        if (personalItem == null) {
            personalItem = new PagerViewModel(createTabItems());
        }
        return personalItem;
    }

    private List<BaseViewModel> createTabItems() {
        return Arrays.asList(
                new HomeViewModel(),
                personalItem2 = new MarketViewModel().setFilterShowing(messageVisible),
                new PersonalViewModel(hasUnread)
        );
    }

    /**
     * Tabs are added in pager order: home, market, personal. Only the personal tab carries the
     * unread flag.
     */
    private void bindMainTabs() {
        TabLayoutViewModel menu = new TabLayoutViewModel.Builder(getContext())
                .setShowIndicator(false)
                .setEqualWidth(false).setTextBold(false)
                .setSelectedTextColor(getColors(R.color.white))
                .setViewPager(createTabAdapter().getViewPager())
                .addTab(new MainTabViewModel(getStrings(R.string.home)).setIconRes(R.drawable.selector_tab_home))
                .addTab(new MainTabViewModel(getStrings(R.string.trading_market)).setIconRes(R.drawable.selector_tab_market))
                .addTab(new MainTabViewModel(getStrings(R.string.personal_center)).setIconRes(R.drawable.selector_tab_personal).setUnread(hasUnread))
                .build();
        ViewModelHelper.bind(getView().getBinding().llTab, menu);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_home;
    }

    public ObservableBoolean getMessageVisible() {
        return messageVisible;
    }

    /**
     * Forwards the click to the market page's dismiss handler.
     */
    public void onPersonalClick(View view) {
        personalItem2.onDismissClick(view);
    }
}
