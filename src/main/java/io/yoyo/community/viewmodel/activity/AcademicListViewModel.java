/*
 * Shows a paged list of academic entries and lets the user tick rows and remove them. sourceType
 * picks the feed: -1 loads the "school" collection from UserApi, and any other value loads HomeApi
 * academics filtered by that value. Each entity becomes a SchoolActivityViewModel row. Clicking a
 * row fetches the detail and opens a web page, and ticking a row updates selectedIds,
 * selectedCount and removeLabel. deleteSelected sends those ids, leaves edit mode, unticks rows,
 * reloads the list and posts a refresh event on RxBus.
 */
package io.yoyo.community.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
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
import io.yoyo.community.entity.home.AcademicEntity;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.viewmodel.item.home.SchoolActivityViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class AcademicListViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {
    /**
     * The value -1 picks the collected school list in every branch on sourceType. selectedCount
     * goes up on each tick and down on each untick, and it is the number shown in removeLabel.
     */
    private int sourceType = -1, selectedCount = 0;
    /**
     * Ids are kept as strings so deleteSelected can build the request straight from
     * List.toString().
     */
    private List<String> selectedIds = new ArrayList<>();
    private ObservableBoolean editMode = new ObservableBoolean(false);
    private ObservableField<String> removeLabel = new ObservableField<>();

    public AcademicListViewModel(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Each row gets its own action, but all of them change the same count, list and label.
     * String.valueOf(id) makes remove take the object overload, so the matching id string is
     * removed rather than an index. Example: ticking ids 7 and 9 gives a count of 2 and the remove
     * text followed by "(2)". Unticking 7 then leaves a count of 1 and the ids ["9"].
     */
    private Action2<Integer, Boolean> createSelectionAction() {
        return (id, checked) -> {
            if (checked) {
                selectedCount++;
                selectedIds.add(String.valueOf(id));
            } else {
                selectedCount--;
                selectedIds.remove(String.valueOf(id));
            }
            if (selectedCount > 0) {
                removeLabel.set(getStrings(R.string.remove) + "(" + selectedCount + ")");
            } else {
                removeLabel.set(getStrings(R.string.remove));
            }
        };
    }

    /**
     * Null text fields become empty strings, and createdAt is parsed and shown as yyyy-MM-dd. The
     * row receives the editMode object held at this moment, so replacing editMode later does not
     * reach rows already built.
     */
    private BaseViewModel createItem(AcademicEntity entity) {
        return new SchoolActivityViewModel()
                .setId(entity.getId())
                .setChecked(editMode)
                .setCover(Strings.nullToEmpty(entity.getCover()))
                .setTitle(Strings.nullToEmpty(entity.getTitle()))
                .setDate(DateUtils.format("yyyy-MM-dd", Date.parseFor(entity.getCreatedAt())))
                .setCount(entity.getVisitNum())
                .setContentDetail(Strings.nullToEmpty(entity.getContentDetail()))
                .setPublisher(Strings.nullToEmpty(entity.getPublisher()))
                .setClickAction(createOpenAction(entity.getId()))
                .setCheckChangeAction(createSelectionAction());
    }

    /**
     * Arguments go in the order title, content detail, cover, detail URL, and each null becomes an
     * empty string.
     */
    private ShareBody createShareBody(AcademicEntity benefit) {
        return new ShareBody(Strings.nullToEmpty(benefit.getTitle()), Strings.nullToEmpty(benefit.getContentDetail()), Strings.nullToEmpty(benefit.getCover()), Strings.nullToEmpty(benefit.getDetailUrl()));
    }

    /**
     * Fetches one entry by id on the io scheduler and shows a loading dialog once subscribed. On
     * the main thread, the result becomes share and collect bodies that are passed to
     * CommonWebViewActivity. The dialog is hidden on error and on completion.
     */
    private void openArticle(int id) {
        HomeApi.getInstance().getAcademic(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> {
                    ShareBody shareBody = createShareBody(entity);
                    CollectBody collectBody = createCollectBody(entity);
                    getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), shareBody, collectBody));
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-getArticleDetail-"));
    }

    /**
     * The type string "school" is the same one used for the collection list and the delete call.
     * The entry's current collect flag is passed along.
     */
    private CollectBody createCollectBody(AcademicEntity entity){
        return new CollectBody(entity.getId(), "school", entity.getIsCollect());
    }

    private Action0 createOpenAction(int id) {
        return () -> {
            openArticle(id);
        };
    }

    /**
     * Requests page getCurrentPage() of size getPageSize(). finishLoading runs on completion or
     * error, so the loading state ends whichever way the request ends.
     */
    private void loadSchoolAcademics() {
        Observable<PageDTO<AcademicEntity>> observable = UserApi.getInstance().getCollectAcademics("school", getPageSize(), getCurrentPage());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    // An empty first page empties the list, then returns early with no
                    // onFinishLoadMore call. finishLoading() still runs on completion or error.
                    if (getCurrentPage() == 1) {
                        // Page 1 means a first load or a refresh, so old rows are dropped here.
                        // Later pages append to the list.
                        getAdapter().clear();
                    }
                    if (dto.nullData()) {
                        getAdapter().notifyDataSetChanged();
                        return;
                    }
                    // setLastPage has to come before onFinishLoadMore, which reads isLastPage() to
                    // decide whether more pages remain.
                    setLastPage(dto.getLastPage());
                    for (AcademicEntity entity : dto.getData()) {
                        getAdapter().add(createItem(entity));
                    }
                    getAdapter().notifyDataSetChanged();
                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(e -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetAcademics-"));
    }

    /**
     * Follows the same flow as loadSchoolAcademics, but reads from HomeApi with sourceType as the
     * filter. An empty page does not return early. The list is still notified, and
     * onFinishLoadMore gets the last-page flag left from the previous page because setLastPage is
     * skipped.
     */
    private void loadFavourites() {
        Observable<PageDTO<AcademicEntity>> observable = HomeApi.getInstance().getAcademics(getPageSize(), getCurrentPage(), sourceType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    if (getCurrentPage() == 1) {
                        getAdapter().clear();
                    }
                    if (!dto.nullData()) {
                        setLastPage(dto.getLastPage());
                        for (AcademicEntity entity : dto.getData()) {
                            getAdapter().add(createItem(entity));
                        }
                    }
                    getAdapter().notifyDataSetChanged();
                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(e -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetAcademics-"));
    }

    /**
     * Lets the host share its own edit-mode flag. Call it before the first load so that rows bind
     * to the shared flag.
     */
    public AcademicListViewModel setEditMode(ObservableBoolean editMode) {
        this.editMode = editMode;
        return this;
    }

    public AcademicListViewModel setRemoveLabel(ObservableField<String> removeLabel) {
        this.removeLabel = removeLabel;
        return this;
    }

    @Override
    public void initEmptyView(ViewGroup footerView) {
        ViewModelHelper.bind(footerView, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public boolean isAtTop() {
        return !editMode.get();
    }

    /**
     * nextPage runs before the load so the request asks for the following page. The branch on
     * sourceType is the same as in onRefresh and onViewAttached.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        nextPage();
        if (sourceType == -1) {
            loadSchoolAcademics();
        } else {
            loadFavourites();
        }
    }

    /**
     * The page is not reset here. The request uses getCurrentPage() as super.onRefresh() leaves
     * it, and only page 1 clears the rows.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (sourceType == -1) {
            loadSchoolAcademics();
        } else {
            loadFavourites();
        }
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        if (sourceType == -1) {
            loadSchoolAcademics();
        } else {
            // Only the feeds other than -1 force edit mode off on attach. The -1 feed keeps
            // whatever the shared flag holds.
            editMode.set(false);
            loadFavourites();
        }
    }

    /**
     * With nothing ticked, only a toast is shown. Example of the join: ids ["3", "8"] print as
     * "[3, 8]", and the substring gives "3, 8" with a space after each comma. On completion the
     * dialog is hidden, a success toast is shown, edit mode is turned off, rows are unticked, the
     * list is reloaded, and true is posted under "rx_event_refresh_personal". An error only hides
     * the dialog.
     */
    public void deleteSelected() {
        if (Collections.isEmpty(selectedIds)) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_select_academics));
        } else {
            // List.toString() without the surrounding brackets gives a comma-separated id list
            String ids = selectedIds.toString().substring(1, selectedIds.toString().length() - 1);
            UserApi.getInstance().removeCollectArticle(ids, "school").subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.deleting)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> LoadingHelper.hideMaterLoading())
                    .doOnCompleted(() -> {
                        LoadingHelper.hideMaterLoading();
                        ToastHelper.showMessage(getContext(), getStrings(R.string.delete_success));
                        editMode.set(false);
                        unselectItems();
                        onRefresh();
                        RxBus.getDefault().send(true, "rx_event_refresh_personal");
                    })
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable());

        }
    }

    /**
     * Turns the tick off on every row. An empty adapter is left as it is.
     */
    public void unselectItems() {
        // Only SchoolActivityViewModel entries are unchecked. Other entries in getAdapter() are skipped.
        if (!getAdapter().isEmpty()) {
            for (int i = 0; i < getAdapter().size(); i++) {
                if (getAdapter().get(i) instanceof SchoolActivityViewModel) {
                    ((SchoolActivityViewModel) getAdapter().get(i)).updateChecked(false);
                }
            }
        }
    }

    /**
     * Turns the tick on for every row. An empty adapter is left as it is.
     */
    public void selectItems() {
        // Only SchoolActivityViewModel entries are checked. Other entries in getAdapter() are skipped.
        if (!getAdapter().isEmpty()) {
            for (int i = 0; i < getAdapter().size(); i++) {
                if (getAdapter().get(i) instanceof SchoolActivityViewModel) {
                    ((SchoolActivityViewModel) getAdapter().get(i)).updateChecked(true);
                }
            }
        }
    }
}
