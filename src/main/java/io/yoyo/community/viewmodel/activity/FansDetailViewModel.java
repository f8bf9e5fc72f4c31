/*
 * Shows one user's profile above a tabbed pager for that user. On attach it fetches the user by
 * userId and copies the fields into observables, then builds the pager and tab bar. The hot flag
 * decides whether an article tab is added, so the fetch finishes before the tabs are built. On
 * error the tabs are still built with the flag still false, which gives two tabs. Pages and titles
 * are added in the same order, so each title matches its page.
 */
package io.yoyo.community.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import io.galvafen.viewmodel.common.PagerViewModel;
import io.galvafen.viewmodel.common.TabLayoutViewModel;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.databinding.ActivityFansDetailBinding;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.viewmodel.item.common.TabTextViewModel;
import io.yoyo.community.viewmodel.manage.ArticleListViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class FansDetailViewModel extends BaseViewModel<ActivityInterface<ActivityFansDetailBinding>> {
    private ObservableBoolean hot = new ObservableBoolean(false);
    private ObservableField<String> avatar = new ObservableField<>("");
    private ObservableField<String> nickname = new ObservableField<>("");
    private ObservableField<String> poster = new ObservableField<>("");
    private ObservableField<String> schoolName = new ObservableField<>("");
    private ObservableField<Integer> gender = new ObservableField<>();
    private int userId;
    /**
     * Built once on first use and reused by bindTabs and bindTabMenu, so the tab bar drives the
     * same pager that is shown.
     */
    private PagerViewModel adapter;
    private UserInfoListViewModel personalTab;
    private TradingListViewModel postTab;
    private ArticleListViewModel fansTab;

    public FansDetailViewModel(int userId) {
        this.userId = userId;
    }

    @Override
    public void onViewAttached(View view) {
        loadUser();
    }

    private void bindUser(UserEntity user) {
        avatar.set(Strings.nullToEmpty(user.getAvatar()));
        nickname.set(Strings.nullToEmpty(user.getNickname()));
        poster.set(Strings.nullToEmpty(user.getPoster()));
        schoolName.set(Strings.nullToEmpty(user.getSchoolName()));
        // A null gender leaves no icon. A value of 1 shows the male icon, and any other number
        // shows the female icon.
        gender.set(user.getGender() == null ? null : (user.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female));
        hot.set(user.getIsHot() == 1);
    }

    private void loadUser() {
        // doOnNext fills the fields before doOnCompleted builds the tabs, so the hot flag is
        // already known when the tab count is chosen.
        HomeApi.getInstance().getStudent(userId, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> bindUser(user))
                .doOnError(throwable -> {
                    bindTabs();
                    bindTabMenu();
                })
                .doOnCompleted(() -> {
                    bindTabs();
                    bindTabMenu();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private void bindTabs() {
        ViewModelHelper.bind(getView().getBinding().includeResuseViewPager, getTabAdapter());
    }

    private PagerViewModel getTabAdapter() {
        if (adapter == null) {
            adapter = new PagerViewModel(createTabs());
        }
        return adapter;
    }

    /**
     * Each tab view model is created once and kept, so a second call returns the same objects. The
     * article list is made with -3 and userId, and it joins the list only when hot is set.
     */
    private List<BaseViewModel> createTabs() {
        if (personalTab == null) {
            personalTab = new UserInfoListViewModel(userId);
        }
        if (postTab == null) {
            postTab = new TradingListViewModel(userId);
        }
        if (fansTab == null) {
            fansTab = new ArticleListViewModel(-3, userId);
        }
        List<BaseViewModel> list = new ArrayList<>();
        list.add(personalTab);
        list.add(postTab);
        if (hot.get()) {
            list.add(fansTab);
        }
        return list;
    }

    private void bindTabMenu() {
        TabLayoutViewModel.Builder builder = new TabLayoutViewModel.Builder(getContext())
                .setShowIndicator(true)
                .setIndicatorColors(new int[]{getColors(R.color.color_FB564A)})
                .setIndicatorRadius(125)
                .setScrollable(false)
                .setEqualWidth(true).setTextBold(true)
                .setSelectedTextColor(getColors(R.color.white))
                .setViewPager(getTabAdapter().getViewPager())
                .addTab(new TabTextViewModel(getStrings(R.string.personal_info)))
                .addTab(new TabTextViewModel(getStrings(R.string.behaviour)));
        // Uses the same condition as createTabs, so there are as many titles as pages.
        if (hot.get()) {
            builder.addTab(new TabTextViewModel(getStrings(R.string.article)));
        }
        TabLayoutViewModel menu = builder.build();
        ViewModelHelper.bind(getView().getBinding().llTab, menu);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_fans_detail;
    }

    public ObservableField<String> getAvatar() {
        return avatar;
    }

    public void onBackClick(View view) {
        closePage();
    }

    /**
     * Finishes the hosting activity, which closes this screen.
     */
    private void closePage() {
        getView().getActivity().finish();
    }

    public ObservableField<String> getNickname() {
        return nickname;
    }

    public ObservableField<String> getPoster() {
        return poster;
    }

    public ObservableField<String> getSchoolName() {
        return schoolName;
    }

    public ObservableField<Integer> getGender() {
        return gender;
    }

    public ObservableBoolean getIsHot() {
        return hot;
    }
}
