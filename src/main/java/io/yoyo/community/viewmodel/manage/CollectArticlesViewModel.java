/*
 * Drives a two-page favorites screen: a view pager holding an article list and an academic list,
 * plus a tab strip bound to the same pager. Both child lists receive the same editMode and
 * removeLabel objects by reference, so a change to either flag or label made here or in a child is
 * seen by all three. onViewAttached must run first, because it sets the label and builds the
 * pager. The click and check handlers read pagerAdapter and the child tabs, which are null until
 * then.
 */
package io.yoyo.community.viewmodel.manage;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.CompoundButton;

import com.galvafen.tab.callback.TabChooseListener;

import io.galvafen.viewmodel.common.PagerViewModel;
import io.galvafen.viewmodel.common.TabLayoutViewModel;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.DialogHelper;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityCollectArticlesBinding;
import io.yoyo.community.viewmodel.activity.AcademicListViewModel;
import io.yoyo.community.viewmodel.item.common.TabTextViewModel;

import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏页
 */
public class CollectArticlesViewModel extends BaseViewModel<ActivityInterface<ActivityCollectArticlesBinding>> {

    private ArticleListViewModel articlesTab;
    private AcademicListViewModel favoriteTab;
    private PagerViewModel pagerAdapter;

    /**
     * Shared with both child tabs through their setters. While it is true, tab switching is
     * refused and the back action opens a confirmation dialog instead of closing.
     */
    private ObservableBoolean editMode = new ObservableBoolean(false);
    /**
     * Starts empty and is set to the plain remove string on attach. Both children receive this
     * same instance through setDeleteText and setRemoveLabel, so the layout shows whatever value
     * it holds.
     */
    private ObservableField<String> removeLabel = new ObservableField<>();

    private void bindTabs() {
        PagerViewModel pagerViewModel = getPagerAdapter();
        ViewModelHelper.bind(getView().getBinding().includeResuseViewPager, pagerViewModel);
    }

    /**
     * Creates the pager only once. bindTabs and initTabs both call this, so the tab layout is
     * wired to the same ViewPager that was bound into the layout.
     */
    private PagerViewModel getPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new PagerViewModel(getTabViewModels());
        }
        return pagerAdapter;
    }


    /**
     * Each child is created only on the first call, and the list is returned in page order: index
     * 0 is the article list and index 1 the academic list. The page-to-child mapping in the check
     * and remove handlers relies on this order.
     */
    private List<BaseViewModel> getTabViewModels() {
        if (articlesTab == null){
            articlesTab = new ArticleListViewModel(-2)
                    .setEditMode(editMode)
                    .setDeleteText(removeLabel);
        }

        if (favoriteTab == null){
            favoriteTab = new AcademicListViewModel(-1)
            .setEditMode(editMode)
            .setRemoveLabel(removeLabel);
        }

        List<BaseViewModel> viewModels = Arrays.asList(articlesTab, favoriteTab);
        return viewModels;
    }


    /**
     * The two tabs added here must match the two pager pages in count and order, since the tab
     * layout drives the same ViewPager.
     */
    private void initTabs() {
        TabLayoutViewModel config = new TabLayoutViewModel.Builder(getContext())
                .setShowIndicator(true)
                .setIndicatorColors(new int[]{getColors(R.color.color_FB564A)})
                .setScrollable(false)
                .setEqualWidth(true)
                .setTextBold(true)
                .setSelectedTextColor(getColors(R.color.white))
                .setViewPager(getPagerAdapter().getViewPager())
                .setTabChooseListener(createTabListener())
                .addTab(new TabTextViewModel(getStrings(R.string.hot)))
                .addTab(new TabTextViewModel(getStrings(R.string.local_school)))
                .build();
        ViewModelHelper.bind(getView().getBinding().tabLayout, config);
    }

    private TabChooseListener createTabListener() {
        return new TabChooseListener() {
            @Override
            public void onTabSelected(int position) {}

            @Override
            public boolean canSelectTab(int position) {
                // Tab changes are refused while edit mode is on. This keeps the current page
                // fixed, and with it the list that select-all and remove act on.
                return editMode.get() ? false : true;
            }
        };
    }

    public ObservableBoolean getEditMode() {
        return editMode;
    }

    /**
     * On confirm, clears selections in both lists and leaves edit mode. The activity stays open,
     * so leaving takes a further back action.
     */
    private void confirmDelete(){
        DialogHelper.baseDialog(getContext())
                .content(getStrings(R.string.quit_delete))
                .positiveColor(getColors(R.color.colorAccent))
                .onPositive((dialog, which) -> {
                    articlesTab.clearAllSelection();//取消所有选择
                    favoriteTab.unselectItems();//取消所有选择
                    editMode.set(false);
                })
                .show();
    }

    public void onCancelClick(View view){
        onBackAction();
    }

    public ObservableField<String> getRemoveLabel() {
        return removeLabel;
    }

    /**
     * Leaving edit mode clears both lists' selections and unchecks the select-all box, so the box
     * starts unchecked the next time editing begins.
     */
    public void onEditToggle(View view){
        editMode.set(!editMode.get());
        if (!editMode.get()){
            //取消选择状态
            articlesTab.clearAllSelection();
            favoriteTab.unselectItems();
            getView().getBinding().checkBox.setChecked(false);
        }
    }

    /**
     * Maps the current page to a child by subtracting 2: page 0 gives -2 (the article list) and
     * page 1 gives -1 (the academic list). Any other page matches no case and does nothing.
     */
    public CompoundButton.OnCheckedChangeListener tabCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            switch (pagerAdapter.getViewPager().getCurrentItem() - 2){
                case -2:
                    if (b){
                        articlesTab.selectAll();
                    }else {
                        articlesTab.clearAllSelection();
                    }
                    break;
                case -1:
                    if (b){
                        favoriteTab.selectItems();
                    }else {
                        favoriteTab.unselectItems();
                    }
                    break;
            }
        }
    };

    /**
     * In edit mode, back goes through the confirmation dialog rather than closing the screen.
     */
    public void onBackAction(){
        if (editMode.get()){
            confirmDelete();
        }else {
            getView().getActivity().finish();
        }
    }

    public void onRemoveClick(View view){
        // Uses the same page-minus-2 mapping as the select-all listener, so remove acts only on
        // the list whose page is showing.
        switch (pagerAdapter.getViewPager().getCurrentItem() - 2){
            case -2:
                articlesTab.deleteSelected();
                break;
            case -1:
                favoriteTab.deleteSelected();
                break;
        }
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.activity_collect_articles;
    }

    @Override
    public void onViewAttached(View view) {
        // Order matters: the label is set before the children are bound, and bindTabs creates the
        // pager that initTabs hands to the tab layout.
        removeLabel.set(getStrings(R.string.remove));
        bindTabs();
        initTabs();
    }

}
