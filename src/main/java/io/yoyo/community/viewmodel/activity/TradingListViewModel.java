/*
 * Lists one user's market posts. Each load fetches the student record for userId with the "market"
 * scope and clears the list. It then either shows a rejection view in the empty area or adds one
 * row per post. There is no load-more: attach and refresh both reload the whole list from that
 * single response.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.view.activity.market.CommentActivity;
import io.yoyo.community.viewmodel.item.post.TradingItemViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Description：交易
 */
public class TradingListViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {
    /**
     * The user whose student record and market posts are loaded.
     */
    private int userId;

    public TradingListViewModel(int userId) {
        this.userId = userId;
    }

    private BaseViewModel toItemViewModel(String avatar, String studentName, boolean isHot, TradingEntity entity) {
        // Every row shows the owner's avatar, nickname and hot flag taken from the student record,
        // not from the post itself.
        return new TradingItemViewModel().setEntity(entity)
                .setAvatar(Strings.nullToEmpty(avatar))
                .setNickname(Strings.nullToEmpty(studentName))
                .setHot(isHot)
                .setOnItemClick(createOpenAction(entity));

    }

    private Action0 createOpenAction(TradingEntity entity) {
        // Tapping a row opens the comment screen for that post.
        return () -> getContext().startActivity(CommentActivity.newIntentForEntity(getContext(), entity));
    }

    private void loadData() {
        HomeApi.getInstance()
                .getStudent(userId, "market")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                    // Cleared first so that a refresh never duplicates rows.
                    getAdapter().clear();
                    // isShow 1 takes the rejection path: the empty area's views are removed and
                    // RejectBehaviourViewModel is bound there in place of any list.
                    if (entity.getIsShow() == 1) {
                        getEmptyLayout().removeAllViews();
                        ViewModelHelper.bind(getEmptyLayout(), new RejectBehaviourViewModel());
                    } else {
                        List<TradingEntity> markets = entity.getMarkets();
                        // A null markets list leaves the list empty.
                        if(markets!=null)
                        for (TradingEntity tradingEntity : markets) {
                            // isHot 1 marks every row as hot; any other value shows the rows as
                            // not hot.
                            getAdapter().add(toItemViewModel(entity.getAvatar(), entity.getNickname(), entity.getIsHot() == 1, tradingEntity));
                        }
                    }
                    // Runs on both paths, so the adapter shows the cleared list or the filled one.
                    getAdapter().notifyDataSetChanged();
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void initEmptyView(ViewGroup container) {
        ViewModelHelper.bind(container, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        loadData();
    }
}
