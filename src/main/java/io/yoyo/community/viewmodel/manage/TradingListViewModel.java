/*
 * Loads the user's own trading posts page by page into a refreshable list and handles multi-select
 * deletion of them. Each fetched entity becomes an item view model whose checkbox reports back
 * through selectionCallback. That callback keeps selectedIds and selectedCount in step and
 * rewrites the shared remove label. deleteSelected sends the collected ids in one request, then
 * leaves edit mode, unchecks everything and reloads. editMode and removeLabel are normally
 * replaced by the hosting screen's objects through the setters before the view attaches.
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
import io.yoyo.community.R;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.utils.DateUtils2;
import io.yoyo.community.view.activity.market.CommentActivity;
import io.yoyo.community.viewmodel.item.personal.MyTradingVModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 我的交易列表
 */

public class TradingListViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Default instance, used only if setEditMode is never called.
     */
    private ObservableBoolean editMode = new ObservableBoolean(false);

    private ObservableField<String> removeLabel = new ObservableField<>();

    /**
     * Ids of checked items stored as strings, in the order they were checked. selectedCount is
     * adjusted alongside this list on every checkbox callback.
     */
    private List<String> selectedIds = new ArrayList<>();
    private int selectedCount = 0;


    /**
     * Null text fields become empty strings. The item shares editMode through bindChecked and
     * reports checkbox changes to selectionCallback, and tapping it opens the comment screen for
     * this entity's id.
     */
    private BaseViewModel buildItem(TradingEntity entity){
        MyTradingVModel viewModel = new MyTradingVModel()
                .setId(entity.getId())
                .setTypeName(Strings.nullToEmpty(entity.getTypeName()))
                .setDate(DateUtils2.formatWithWeekday(Strings.nullToEmpty(entity.getCreatedAt()), "yyyy-MM-dd"))
                .setDescription(Strings.nullToEmpty(entity.getDesc()))
                .setOnClick(commentAction(entity.getId()))
                .setOnCheckedChange(selectionCallback())
                .bindChecked(editMode);
        return viewModel;
    }


    private Action0 commentAction(int id){
        return () -> getContext().startActivity(CommentActivity.newIntentForId(getContext(), id));
    }

    /**
     * Requests the current page; on page 1 the adapter is cleared first, so a refresh replaces the
     * items rather than appending to them. A response with no data still notifies the adapter and
     * reports load-more finished using the last-page flag as it stands. The request runs on the io
     * scheduler and results are applied on the main thread, and the subscription is bound to this
     * view model's lifecycle.
     */
    private void loadTradings(){
        UserApi.getInstance().getMyMarkets(getPageSize(), getCurrentPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {

                    if (getCurrentPage() == 1){
                        getAdapter().clear();
                    }

                    if (!dto.nullData()){

                        //设置尾页
                        setLastPage(dto.getLastPage());

                        for (TradingEntity entity : dto.getData()){
                            getAdapter().add(buildItem(entity));
                        }
                    }
                    getAdapter().notifyDataSetChanged();

                    getAdapter().onFinishLoadMore(isLastPage());
                })
                .doOnError(throwable -> {
                    finishLoading();
                })
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetArticles-"));
    }

    /**
     * Example: checking items 5 then 9 gives a count of 2, ids ["5","9"] and a label of the remove
     * string followed by "(2)". Unchecking 5 then gives a count of 1 and ids ["9"]. At 0 the bare
     * remove string returns.
     */
    private Action2<Integer, Boolean> selectionCallback(){
        return (id, checked) -> {
            if (checked){
                selectedCount ++;
                selectedIds.add(String.valueOf(id));
            }else {
                selectedCount --;
                // Removes by value, not by position, because the argument is a String object.
                selectedIds.remove(String.valueOf(id));
            }

            if (selectedCount > 0){
                removeLabel.set(getStrings(R.string.remove) + "(" + selectedCount + ")");
            }else {
                removeLabel.set(getStrings(R.string.remove));
            }
        };
    }



    public TradingListViewModel setEditMode(ObservableBoolean openMode){
        this.editMode = openMode;
        return this;
    }

    public TradingListViewModel setRemoveLabel(ObservableField<String> removeLabel){
        this.removeLabel = removeLabel;
        return this;
    }

    @Override
    public void initEmptyView(ViewGroup viewGroup) {
        super.initEmptyView(viewGroup);
        ViewModelHelper.bind(viewGroup, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public boolean isAtTop() {
        // Reports false whenever edit mode is on, regardless of the actual scroll position.
        return !editMode.get();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        nextPage();
        loadTradings();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        resetPage();
        loadTradings();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        loadTradings();
    }

    public void deleteSelected(){
        // When no item is checked, a prompt is shown and no request is sent.
        if (Collections.isEmpty(selectedIds)){
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_select_tradings));
            return;
        }

        // ArrayList.toString gives "[5, 9]"; stripping the brackets sends "5, 9" as a
        // comma-and-space separated id string.
        String selected = selectedIds.toString().substring(1, selectedIds.toString().length() - 1);

        // The loading dialog opens on subscribe and closes on both error and completion. On
        // success, edit mode is turned off, the items are unchecked, the list reloads from the
        // first page, and a refresh event is posted under the rx_event_refresh_personal tag.
        UserApi.getInstance().deleteMyMarket(selected)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.deleting)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(() -> {
                    LoadingHelper.hideMaterLoading();
                    ToastHelper.showMessage(getContext(), getStrings(R.string.delete_success));
                    editMode.set(false);
                    unselectAll();
                    onRefresh();

                    RxBus.getDefault().send(true, "rx_event_refresh_personal");
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Only items already loaded into the adapter are affected; entries that are not
     * MyTradingVModel are skipped by the type check.
     */
    public void unselectAll() {
        if (!getAdapter().isEmpty()){
            for (int i = 0; i < getAdapter().size(); i ++){
                if (getAdapter().get(i) instanceof MyTradingVModel){
                    ((MyTradingVModel)getAdapter().get(i)).setChecked(false);
                }
            }
        }
    }

    /**
     * Mirror of unselectAll: checks every loaded MyTradingVModel and leaves other adapter entries
     * alone.
     */
    public void selectAll(){
        if (!getAdapter().isEmpty()){
            for (int i = 0; i < getAdapter().size(); i ++){
                if (getAdapter().get(i) instanceof MyTradingVModel){
                    ((MyTradingVModel)getAdapter().get(i)).setChecked(true);
                }
            }
        }
    }




}
