/*
 * Shows one trading post with its comment thread and a reply box. Built with an entity, it binds
 * the detail and comments as soon as the view attaches. Built with a type, it first fetches the
 * post with getMyMarket, sets the session user as its owner, and binds once that stream ends. A
 * reply target set beforehand is passed to the comments adapter when the adapter is created, along
 * with the shared hint field. Typed text reaches content through textWatcher, and onSendClick
 * hands it to the adapter and then clears it.
 */
package io.yoyo.community.viewmodel.market;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.yoyo.community.R;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ActivityCommentBinding;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.viewmodel.item.common.HeaderViewModel;
import io.yoyo.community.viewmodel.item.post.TradingItemViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * trading detail with comments
 */
public class CommentViewModel extends BaseViewModel<ActivityInterface<ActivityCommentBinding>> {
	/**
	 * Stays null under the type constructor until loadTrading stores the fetched entity.
	 */
	private TradingEntity trading;
	private CommentViewModel2 commentsAdapter;

	/**
	 * Both stay -1 unless setReplyTarget is called; bindComments reads them only when it runs, so
	 * the target must be set before the view attaches to have any effect.
	 */
	private int replyStart = -1;
	private int replyEnd = -1;
	private ObservableField<String> content = new ObservableField<>("");
	private int type;

	/**
	 * reply hint
	 */
	private ObservableField<String> hint = new ObservableField<>("");

	public CommentViewModel(int type) {
		this.type = type;
	}

	public CommentViewModel(TradingEntity trading) {
		this.trading = trading;
	}

	private BaseViewModel createTradingItem(TradingEntity trading) {
		TradingItemViewModel itemVM = new TradingItemViewModel()
				.setEntity(trading)
				.setVisible(false);
		return itemVM;
	}

	/**
	 * bind title
	 */
	private void bindTitle() {
		ViewModelHelper.bind(getView().getBinding().headerInclude, new HeaderViewModel().setTitle(getStrings
				(R.string.trading_detail)));
	}

	/**
	 * bind trading detail
	 */
	private void bindTradingDetail() {
		ViewModelHelper.bind(getView().getBinding().tradingInclude, createTradingItem(trading));
	}

	/**
	 * bind comments
	 */
	private void bindComments() {
		ViewModelHelper.bind(getView().getBinding().commentLayout, commentsAdapter = new
				CommentViewModel2(trading.getId(), hint));
		if (replyEnd != -1) {
			// replyEnd becomes the reply target and replyStart the comment to focus.
			commentsAdapter.setReplyTo(replyEnd).setFocusCommentId(replyStart);
		}
	}

	/**
	 * load trading info
	 */
	private void loadTrading() {
		UserApi.getInstance()
				.getMyMarket(type)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext((trading) -> {
					//set owner user
					trading.setUser(UserSession.getInstance().getUserProperty().get());
					this.trading = trading;
				})
				.doOnError((error) -> {
					bindTradingDetail();
					bindComments();
				})
				.doOnCompleted(() -> {
					// Binding waits for completion so that the entity stored in doOnNext is the
					// one shown.
					bindTradingDetail();
					bindComments();
				})
				.compose(RxVMLifecycle.<TradingEntity>bindViewModel(this))
				.subscribe(Actions.empty(), RxActions.<Throwable>printThrowable());
	}

	@Override
	public void onViewAttached(View view) {
		bindTitle();
		// An entity passed in is bound straight away; otherwise the post is fetched first and
		// bound from the stream's callbacks.
		if (trading != null) {
			bindTradingDetail();
			bindComments();
		} else {
			loadTrading();
		}
		// The subscription is tied to this view model's lifecycle through bindViewModel.
		subscribeKeyboardEvent();
	}

	/**
	 * subscribe keyboard event
	 */
	private void subscribeKeyboardEvent() {
		// Any non-null Boolean posted under this key opens the keyboard on the comment input,
		// whatever its value.
		RxBus.getDefault()
				.receiveEvent(Boolean.class, "rx_event_show_keyboard")
				.compose(RxFilter.<Boolean>filterNotNull())
				.doOnNext((next) -> showKeyboard())
				.compose(RxVMLifecycle.<Boolean>bindViewModel(this))
				.subscribe(
						Actions.empty(),
						RxActions.<Throwable>printThrowable(getClass().getSimpleName()
								+ "--subShowKeyboardRxBus--")
				);
	}

	/**
	 * show keyboard
	 */
	private void showKeyboard() {
		Systems.showKeyboard(getView().getActivity().getWindow(), getView().getBinding().commentEdit);
	}

	/**
	 * on send click
	 */
	public void onSendClick(View view) {
		sendComment();
	}

	/**
	 * send comment
	 */
	private void sendComment() {
		// The adapter exists only after bindComments has run, so a send made while the post is
		// still loading is dropped.
		if (commentsAdapter == null) {
			return;
		}
		commentsAdapter.submitComment(content.get());
		// Cleared only after the adapter has taken the text, so the next message starts empty.
		content.set("");
	}

	public ObservableField<String> getContentField() {
		return content;
	}

	public CommentViewModel setReplyTarget(int replyStart, int replyEnd, String nickName) {
		this.replyStart = replyStart;
		this.replyEnd = replyEnd;
		// A null nickname becomes an empty hint.
		this.hint.set(Strings.nullToEmpty(nickName));
		return this;
	}

	/**
	 * Mirrors every change from the input into content, which sendComment reads.
	 */
	public TextViewBindingAdapter.OnTextChanged textWatcher = (s, start, before, count) -> content.set(s.toString());

	public ObservableField<String> getHintField() {
		return hint;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.activity_comment;
	}
}
