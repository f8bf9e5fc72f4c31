/*
 * Builds and drives a swipe-refresh list of article rows, picking its source from listType: -2
 * loads the user's collected "hot" articles page by page, -3 loads one student's articles in a
 * single unpaged request, and any other value loads paged articles filtered by that type. Each
 * loader maps an ArticleEntity to an ArticleTypeThreeViewModel when getIsOne() is 1 and to an
 * ArticleTypeTwoViewModel otherwise. Each row opens a web view on click and reports checks through
 * a shared select callback. selectedIds and selectedCount collect the checked rows for
 * deleteSelected, which removes them from the collection and posts a refresh event on RxBus. Call
 * setEditMode and setDeleteText before the view is attached, because rows keep the editMode
 * instance that exists when they are built.
 */
package io.yoyo.community.viewmodel.manage;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.date.Date;
import io.galvafen.utils.util.date.DateUtils;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.viewmodel.item.articletype.ArticleTypeThreeViewModel;
import io.yoyo.community.viewmodel.item.articletype.ArticleTypeTwoViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ArticleListViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    private int listType = -1;
    /**
     * selectedCount and selectedIds change together in the select callback: the count drives the
     * remove label, and the ids are joined into the delete request.
     */
    private int selectedCount = 0;
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Every row gets this same instance as its checked observable, so one set() on it switches
     * edit mode for the whole list; isRefreshEnabled also reads it.
     */
    private ObservableBoolean editMode = new ObservableBoolean(false);//编辑模式
    private ObservableField<String> deleteText = new ObservableField<>();//删除文案
    /**
     * Read only by loadStudentArticles; it stays 0 when the one-argument constructor is used.
     */
    private int studentId;

    public ArticleListViewModel(int listType) {
        this.listType = listType;
    }

    public ArticleListViewModel(int listType, int studentId) {
        this.listType = listType;
        this.studentId = studentId;
    }

    /**
     * Each call returns a new lambda, but all of them update the same fields. For example,
     * checking ids 5 and then 9 gives count 2, ids ["5", "9"] and a label of the remove string
     * followed by "(2)". Unchecking 5 then removes the first matching "5" and leaves count 1.
     */
    private Action2<Integer, Boolean> createSelectAction() {
        return (id, isSelected) -> {
            if (isSelected) {
                selectedCount += 1;
                selectedIds.add(String.valueOf(id));
            } else {
                selectedCount -= 1;
                selectedIds.remove(String.valueOf(id));
            }

            // When the count falls back to 0, the label returns to the bare remove string with no
            // number.
            if (selectedCount > 0) {
                deleteText.set(getStrings(R.string.remove) + "(" + selectedCount + ")");
            } else {
                deleteText.set(getStrings(R.string.remove));
            }
        };
    }

    /**
     * The image URL is the first image's URL, or "" when the list is null or empty. The subtitle
     * is createdAt parsed and formatted as yyyy-MM-dd.
     */
    private BaseViewModel createArticleItem(ArticleEntity entity) {
        return new ArticleTypeTwoViewModel()
                .setTagId(entity.getId())
                .setCheckedObservable(editMode)
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setBody(Strings.nullToEmpty(entity.getContentDetail()))
                .setSubtitle(DateUtils.format("yyyy-MM-dd", Date.parseFor(entity.getCreatedAt())))
                .setVisitCount(entity.getVisitNum())
                .setImageUrl(Collections.isEmpty(entity.getImages()) ? "" :
                        Strings.nullToEmpty(entity.getImages().get(0).getUrl()))
                .setClickAction(createShareAction(createShareBody(entity), createCollectBody(entity)))
                .setCheckedAction(createSelectAction());
    }

    private BaseViewModel createImageArticleItem(ArticleEntity entity) {
        ArticleTypeThreeViewModel itemVM = new ArticleTypeThreeViewModel()
                .setTagId(entity.getId())
                .setCheckedObservable(editMode)
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setSubtitle(DateUtils.format("yyyy-MM-dd", Date.parseFor(entity.getCreatedAt())))
                .setVisitCount(entity.getVisitNum())
                .setClickAction(createShareAction(createShareBody(entity), createCollectBody(entity)))
                .setCheckedAction(createSelectAction());
        // The three image URLs are filled only when there are exactly three images; any other
        // count leaves all three unset.
        if (entity.getImages() != null && entity.getImages().size() == 3) {
            itemVM.setFirstImageUrl(Strings.nullToEmpty(entity.getImages().get(0).getUrl()))
                    .setSecondImageUrl(Strings.nullToEmpty(entity.getImages().get(1).getUrl()))
                    .setThirdImageUrl(Strings.nullToEmpty(entity.getImages().get(2).getUrl()));
        }
        return itemVM;
    }

    /**
     * The click opens CommonWebViewActivity with both bodies, so the web page can share the
     * article and toggle its collect state.
     */
    private Action0 createShareAction(ShareBody shareBody, CollectBody collectBody) {
        return () -> {
            getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, collectBody));
        };
    }

    /**
     * Title, content, first image URL and detail URL, with every null replaced by "" and "" used
     * when there are no images.
     */
    private ShareBody createShareBody(ArticleEntity entity) {
        return new ShareBody(Strings.nullToEmpty(entity.getTitle()),
                Strings.nullToEmpty(entity.getContentDetail()),
                Collections.isNotEmpty(entity.getImages()) ?
                        Strings.nullToEmpty(entity.getImages().get(0).getUrl()) : "",
                Strings.nullToEmpty(entity.getDetailUrl()));
    }

    /**
     * Tagged "hot", the same tag used by the collected list request and by deleteSelected, and
     * carries the current collect flag.
     */
    private CollectBody createCollectBody(ArticleEntity entity) {
        return new CollectBody(entity.getId(), "hot", entity.getIsCollect());
    }


    /**
     * Paged request for the user's collected "hot" articles, using the page size and the current
     * page number.
     */
    private void loadHotArticles() {
        UserApi.getInstance()
                .getCollectArticles("hot", getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(page -> {
                    // Page 1 replaces the rows, and later pages append, so load-more keeps the
                    // earlier rows.
                    if (getCurrentPage() == 1) {
                        getItemViewModels().clear();
                    }
                    // setLastPage runs only when the page has data; an empty page leaves the
                    // previous last-page value in place.
                    if (!page.nullData()) {
                        setLastPage(page.getLastPage());
                        for (ArticleEntity itemEntity : page.getData()) {
                            // In this list alone, entities whose images are null are skipped
                            // entirely.
                            if (itemEntity.getImages() != null) {
                                if (itemEntity.getIsOne() == 1) {
                                    getItemViewModels().add(createImageArticleItem(itemEntity));
                                } else {
                                    getItemViewModels().add(createArticleItem(itemEntity));
                                }
                            }
                        }
                    }
                    getItemViewModels().notifyDataSetChanged();
                    // Reports whether this was the last page, so the list can stop offering
                    // load-more.
                    getItemViewModels().onFinishLoadMore(isLastPage());
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetArticles-"));
    }

    /**
     * Unpaged request: every response clears and rebuilds the whole list, and onFinishLoadMore is
     * never called.
     */
    private void loadStudentArticles() {
        HomeApi.getInstance()
                .getStudent(studentId, "article")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(articleDetailEntity -> {
                    getItemViewModels().clear();
                    List<ArticleEntity> articleList = articleDetailEntity.getArticles();
                    if (articleList != null) {
                        for (ArticleEntity articleEntity : articleList) {
                            if (articleEntity.getIsOne() == 1) {
                                getItemViewModels().add(createImageArticleItem(articleEntity));
                            } else {
                                getItemViewModels().add(createArticleItem(articleEntity));
                            }
                        }
                    }

                    getItemViewModels().notifyDataSetChanged();
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetStudentArticles-"));
    }

    /**
     * Paged request filtered by listType, with null as the first argument; it follows the same
     * page-1-clears rule as the hot list.
     */
    private void loadTypedArticles() {
        HomeApi.getInstance()
                .getArticles(null, listType, getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(page -> {
                    if (getCurrentPage() == 1) {
                        getItemViewModels().clear();
                    }
                    if (!page.nullData()) {
                        setLastPage(page.getLastPage());
                        for (ArticleEntity itemEntity : page.getData()) {
                            if (itemEntity.getIsOne() == 1) {
                                getItemViewModels().add(createImageArticleItem(itemEntity));
                            } else {
                                getItemViewModels().add(createArticleItem(itemEntity));
                            }
                        }
                    }
                    getItemViewModels().notifyDataSetChanged();
                    getItemViewModels().onFinishLoadMore(isLastPage());
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetStudentArticles-"));
    }


    /**
     * Replaces the observable. Rows built earlier stay bound to the old instance, so call this
     * before the first load.
     */
    public ArticleListViewModel setEditMode(ObservableBoolean editMode) {
        this.editMode = editMode;
        return this;
    }

    /**
     * The select callback reads this field each time it runs, so a replacement takes effect on the
     * next check or uncheck.
     */
    public ArticleListViewModel setDeleteText(ObservableField<String> deleteText) {
        this.deleteText = deleteText;
        return this;
    }

    @Override
    public void initEmptyView(ViewGroup container) {
        ViewModelHelper.bind(container, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public boolean isRefreshEnabled() {
        // While rows are being checked, pull-to-refresh is turned off, so a refresh cannot rebuild
        // the list under the current selection.
        return !editMode.get();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page advances before the request so that the new page number is fetched. For -3
        // nothing is loaded, because that list has no pages.
        nextPage();
        if (listType == -2)
            loadHotArticles();
        else if (listType != -3) {
            loadTypedArticles();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting first makes getCurrentPage() return 1, so the loaders clear the old rows
        // before adding new ones.
        resetPage();
        if (listType == -2)
            loadHotArticles();
        else if (listType == -3) {
            loadStudentArticles();
        } else {
            loadTypedArticles();
        }
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // The first load uses the current page without resetting it, with the same three-way
        // choice of source as onRefresh.
        if (listType == -2) {
            loadHotArticles();
        } else if (listType == -3) {
            loadStudentArticles();
        } else {
            loadTypedArticles();
        }
    }

    public void deleteSelected() {
        // With nothing checked, only a toast is shown and no request is made.
        if (Collections.isEmpty(selectedIds)) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_select_articles));
        } else {
            // List.toString gives "[a, b]", and the brackets are cut off: ["12", "7"] becomes
            // "[12, 7]" and then "12, 7", with a comma and space between ids.
            String ids = selectedIds.toString().substring(1, selectedIds.toString().length() - 1);
            UserApi.getInstance()
                    .removeCollectArticle(ids, "hot")
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.deleting)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                        LoadingHelper.hideMaterLoading();
                        ToastHelper.showMessage(getContext(), getStrings(R.string.delete_success));
                        // On success the screen leaves edit mode and unchecks all rows, then
                        // reloads from page 1. It then posts the event that PersonalViewModel
                        // listens for, so the profile counts update too.
                        editMode.set(false);
                        clearAllSelection();
                        onRefresh();
                        RxBus.getDefault().send(true, "rx_event_refresh_personal");
                    })
                    .doOnError(throwable -> {
                        LoadingHelper.hideMaterLoading();
                        // A null error message is shown as an empty toast rather than throwing.
                        ToastHelper.showMessage(getContext(), Strings.nullToEmpty(throwable.getMessage()));
                    })
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable());
        }
    }

    /**
     * Only the two article row types are unchecked, through setCheckedInternal; any other item
     * type is passed over.
     */
    public void clearAllSelection() {
        if (!getItemViewModels().isEmpty()) {
            for (int i = 0; i < getItemViewModels().size(); i++) {
                if (getItemViewModels().get(i) instanceof ArticleTypeTwoViewModel) {
                    ArticleTypeTwoViewModel itemVM = (ArticleTypeTwoViewModel) getItemViewModels().get(i);
                    itemVM.setCheckedInternal(false);
                } else if (getItemViewModels().get(i) instanceof ArticleTypeThreeViewModel) {
                    ArticleTypeThreeViewModel itemVM = (ArticleTypeThreeViewModel) getItemViewModels().get(i);
                    itemVM.setCheckedInternal(false);
                }
            }
        }
    }

    /**
     * Mirrors clearAllSelection, checking every article row of either type.
     */
    public void selectAll() {
        if (!getItemViewModels().isEmpty()) {
            for (int i = 0; i < getItemViewModels().size(); i++) {
                if (getItemViewModels().get(i) instanceof ArticleTypeTwoViewModel) {
                    ArticleTypeTwoViewModel itemVM = (ArticleTypeTwoViewModel) getItemViewModels().get(i);
                    itemVM.setCheckedInternal(true);
                } else if (getItemViewModels().get(i) instanceof ArticleTypeThreeViewModel) {
                    ArticleTypeThreeViewModel itemVM = (ArticleTypeThreeViewModel) getItemViewModels().get(i);
                    itemVM.setCheckedInternal(true);
                }
            }
        }
    }
}
