/*
 * Shows one paged list of market posts: sales for type 0, sublets for any other type. Each item
 * opens the poster's fan detail or the comment screen. Attaching, pulling to refresh and the
 * refresh bus event all call reload, which resets paging and fetches the first page; load-more
 * advances the page and then fetches. Each response sets the last page, replaces the list on page
 * 1 or appends otherwise, skips posts whose isShow is 1, and tells the adapter whether more pages
 * remain.
 */
package io.yoyo.community.viewmodel.market;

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
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.view.activity.home.FansDetailActivity;
import io.yoyo.community.view.activity.market.CommentActivity;
import io.yoyo.community.viewmodel.item.post.TradingItemViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * trading list
 */
public class TradingListViewModel extends PagedViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {
	/**
	 * 0=sell
	 * 1=sublet
	 */
	private int type = -1;

	public TradingListViewModel(int type) {
		this.type = type;
	}

	/**
	 * create trading item
	 */
	private BaseViewModel createTradingItem(TradingEntity trading) {
		// Tapping the avatar opens the poster's fan detail. Tapping the item opens the comments
		// screen with this entity.
		TradingItemViewModel itemVM = new TradingItemViewModel()
				.setEntity(trading)
				.setOnAvatarClick(createFansAction(trading.getUserId()))
				.setOnItemClick(createCommentAction(trading));
		return itemVM;
	}

	/**
	 * create fans action
	 */
	private Action0 createFansAction(int userId) {
		// userId is captured when the item is built, so each item opens its own poster.
		return () -> getContext().startActivity(FansDetailActivity.newIntent(getContext(), userId));
	}

	/**
	 * create comment action
	 */
	private Action0 createCommentAction(TradingEntity trading) {
		// The whole entity is passed along, not just its id.
		return () -> getContext().startActivity(CommentActivity.newIntentForEntity(getContext(), trading));
	}

	@Override
	public void initEmptyView(ViewGroup container) {
		ViewModelHelper.bind(container, new EmptyViewModel(getStrings(R.string.empty_data)));
	}

	/**
	 * load more
	 */
	@Override
	public void onLoadMore() {
		// nextPage has to run before loadTradings so the request asks for the following page.
		super.onLoadMore();
		nextPage();
		loadTradings();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		reload();
	}

	@Override
	public void onViewAttached(View view) {
		super.onViewAttached(view);
		subscribeRefreshEvent();
		reload();
	}

	/**
	 * subscribe refresh event
	 */
	private void subscribeRefreshEvent() {
		// PublishViewModel sends this event after a successful post. Any non-null value triggers a
		// reload, which brings the new post in.
		RxBus.getDefault()
				.receiveEvent(Boolean.class, "rx_event_refresh_announce")
				.compose(RxFilter.<Boolean>filterNotNull())
				.doOnNext((next) -> reload())
				.compose(RxVMLifecycle.<Boolean>bindViewModel(this))
				.subscribe(
						Actions.empty(),
						RxActions.<Throwable>printThrowable(getClass().getSimpleName()
								+ "--subRefreshRxBus--")
				);
	}

	/**
	 * reload
	 */
	public void reload() {
		resetPage();
		loadTradings();
	}

	/**
	 * load trades
	 */
	private void loadTradings() {
		// Any type other than 0 queries "house".
		String tab = type == 0 ? "deal" : "house";
		TradingApi.getInstance()
				.getMarkets(null, tab, getPageSize(), getCurrentPage())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext((dto) -> {
					// A response with no data leaves the list untouched; loading still finishes on
					// completion.
					if (!dto.nullData()) {
						setLastPage(dto.getLastPage());

						// Page 1 replaces the list, so on reload the old items are cleared only
						// once new data has arrived.
						if (getCurrentPage() == 1) {
							getAdapter().clear();
						}
						for (TradingEntity trade : dto.getData()) {
							//只數不是隱藏的貼文
							if (trade.getIsShow() == 1) {
								continue;
							}

							getAdapter().add(createTradingItem(trade));
						}
						getAdapter().notifyDataSetChanged();
						// finish load more event
						getAdapter().onFinishLoadMore(isLastPage());
					}
				})
				.doOnError((error) -> {
					// finishLoading also runs on error, so the loading state ends whether or not
					// the request succeeds.
					finishLoading();
				})
				.doOnCompleted(this::finishLoading)
				.compose(RxVMLifecycle.<PageDTO<TradingEntity>>bindViewModel(this))
				.subscribe(
						Actions.empty(),
						RxActions.<Throwable>printThrowable(getClass().getSimpleName() + "-onGetTradings-")
				);
	}
}
