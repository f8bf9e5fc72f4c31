/*
 * Hosts a two-page message screen: a system message list and the comment list, shown in a
 * ViewPager with a custom tab row above it. onViewAttached binds the pager before the tabs,
 * because the tab layout is handed the pager's ViewPager. The pages and tabs are created once and
 * then reused through null checks. The shared unreadFlag goes to the system list and to the
 * comment tab's icon, and selecting the comment tab loads comments and clears the flag. The action
 * button acts on whichever page is current.
 */
package io.yoyo.community.viewmodel.manage;

import android.databinding.ObservableBoolean;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvafen.tab.callback.TabChooseListener;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.viewmodel.common.PagerViewModel;
import io.galvafen.viewmodel.common.TabLayoutViewModel;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityMessageBinding;
import io.yoyo.community.viewmodel.item.home.HomeTabViewModel;

import java.util.Arrays;
import java.util.List;

/**
 * 消息ViewModel
 */
public class MessageVModel extends BaseViewModel<ViewInterface<ActivityMessageBinding>> {
    /**
     * Created lazily by getPagerAdapter, so bindPager and bindTabs share one instance.
     */
    private PagerViewModel pagerAdapter;
    private HomeTabViewModel systemTab;
    private HomeTabViewModel commentTab;
    private MessageListViewModel systemMessageVModel;
    private CommentListVModel commentVModel;

    /* 是否存在未读消息 */
    private ObservableBoolean unreadFlag = new ObservableBoolean();

    /**
     * 页面内容绑定
     */
    private void bindPager() {
        ViewModelHelper.bind(getView().getBinding().includedPager, getPagerAdapter());
    }

    /**
     * Builds the pager from buildPages on the first call; later calls return the same object.
     */
    private PagerViewModel getPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new PagerViewModel(buildPages());
        }
        return pagerAdapter;
    }

    /**
     * 构建分页
     */
    private List<BaseViewModel> buildPages() {
        if (systemMessageVModel == null) {
            systemMessageVModel = new MessageListViewModel().setRedHot(unreadFlag);
        }

        if (commentVModel == null) {
            commentVModel = new CommentListVModel();
        }

        // The array order fixes the page positions: 0 is the system list and 1 is the comment
        // list, which the tab listener and onActionClick rely on.
        return Arrays.asList(new BaseViewModel[]{systemMessageVModel, commentVModel});
    }

    /**
     * 绑定分页标题
     */
    private void bindTabs() {
        // The tab listener swaps these same text style and size values by position, so keep both places in step.
        if (systemTab == null) {
            // Starts with the selected look because page 0 is the one shown first.
            systemTab = new HomeTabViewModel(getStrings(R.string.system_message))
                    .setTextStyle(1)
                    .setTextSize(18);
        }
        if (commentTab == null) {
            // The icon's visibility follows unreadFlag, the same flag the system list receives.
            commentTab = new HomeTabViewModel(getStrings(R.string.comment))
                    .setTextStyle(0)
                    .setTextSize(14)
                    .setIconVisible(unreadFlag);
        }

        // The indicator is hidden and the selected text color is transparent, so the selection
        // shows only through the size and style changes made in the listener.
        TabLayoutViewModel tabViewModel = new TabLayoutViewModel.Builder(getContext())
                .setShowIndicator(false)
                .setEqualWidth(false)
                .setTextBold(false)
                .setSelectedTextColor(getColors(R.color.transparent))
                .setTabChooseListener(createTabListener())
                .setViewPager(getPagerAdapter().getViewPager())
                .addTab(systemTab)
                .addTab(commentTab)
                .build();

        ViewModelHelper.bind(getView().getBinding().llyTab, tabViewModel);
    }

    /**
     * 点击事件监听
     */
    private TabChooseListener createTabListener() {
        return new TabChooseListener() {
            @Override
            public void onTabSelected(int position) {
                // Text style and size are swapped by the selected position.
                systemTab.setTextSize(position == 0 ? 18 : 14)
                        .setTextStyle(position == 0 ? 1 : 0);
                // For example, position 1 gives systemTab size 14 and style 0, and commentTab size
                // 18 and style 1; position 0 gives the reverse.
                commentTab.setTextSize(position != 1 ? 14 : 18)
                        .setTextStyle(position == 1 ? 1 : 0);
                if (position == 1) {
                    // Reloads on every switch to the comment tab; loadComments itself returns
                    // early if a request is already running.
                    commentVModel.loadComments();
                    unreadFlag.set(false);
                }
            }

            @Override
            public boolean canSelectTab(int position) {
                // Every tab can be selected.
                return true;
            }
        };
    }

    /**
     * 返回键点击事件
     */
    public void onBackClick(View view) {
        ((AppCompatActivity) getContext()).finish();
        // After closing the activity, broadcasts a refresh event under the personal-refresh tag.
        RxBus.getDefault().send(true, "rx_event_refresh_personal");
    }

    /**
     * 功能按钮点击事件
     */
    public void onActionClick(View view) {
        // The current ViewPager page decides the action: page 0 reloads system messages and page 1
        // clears comments.
        switch (pagerAdapter.getViewPager().getCurrentItem()) {
            case 0:
                systemMessageVModel.reload();
                break;
            case 1:
                commentVModel.clearComments();
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void onViewAttached(View view) {
        bindPager();
        bindTabs();
    }
}
