/*
 * Shows the signed-in user's profile as a list: a header row, a count row, and, when the user has
 * a nickname, four read-only rows for real name, major, college and contact. loadUserInfo fetches
 * the user, stores it in UserSession and rebuilds the whole list through renderUser; on failure it
 * renders an empty UserEntity instead. The list reloads on pull and whenever a
 * "rx_event_refresh_personal" event arrives on RxBus, such as the one ArticleListViewModel posts
 * after a delete. The caller supplies isMessageUnread, and every render updates it.
 */
package io.yoyo.community.viewmodel.manage;

import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel;
import io.yoyo.community.viewmodel.item.personal.PersonalArticleVModel;
import io.yoyo.community.viewmodel.item.personal.PersonalHeaderVModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class PersonalViewModel extends PagedViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Set from the nickname on each successful load and read by all three row builders; a failed
     * load keeps the last value.
     */
    private boolean showExtraInfo = true;
    private ObservableBoolean isMessageUnread;//是否有未读消息

    public PersonalViewModel(ObservableBoolean isMessageUnread) {
        this.isMessageUnread = isMessageUnread;
    }


    /**
     * Clears and rebuilds the list each time: 2 rows without extra info, or 6 rows with it.
     */
    private void renderUser(UserEntity userEntity) {
        getItemViewModels().clear();
        getItemViewModels().add(createHeaderItem(userEntity));
        getItemViewModels().add(createCountItem(userEntity));
        if (showExtraInfo) {
            getItemViewModels().addAll(createInfoItems(userEntity));
        }

        getItemViewModels().notifyDataSetChanged();
    }


    private BaseViewModel createHeaderItem(UserEntity userEntity) {
        // A null flag counts as no unread messages. The caller's observable is set here and also
        // bound into the header row.
        isMessageUnread.set(userEntity.getIsMessageUnread() != null && userEntity.getIsMessageUnread());
        return new PersonalHeaderVModel()
                .setInfoVisible(showExtraInfo)
                .setUser(userEntity)
                .bindMessageUnread(isMessageUnread);
    }

    private BaseViewModel createCountItem(UserEntity userEntity) {
        // Null counts become 0, and both counts are 0 when extra info is hidden. For example, a
        // nickname with a null collect count shows 0.
        return new PersonalArticleVModel().setTradingBadgeVisible(showExtraInfo)
                .setCollectCount(showExtraInfo ? (userEntity.getCollectArticleCount() == null ? 0 : userEntity.getCollectArticleCount()) : 0)
                .setTradingCount(showExtraInfo && userEntity.getMarketsCount() != null ? userEntity.getMarketsCount() : 0);
    }

    private List<BaseViewModel> createInfoItems(UserEntity userEntity) {
        // Four non-editable rows in a fixed order, each with an empty hint and null content
        // replaced by "".
        List<BaseViewModel> list = new ArrayList<>();
        list.add(new ItemFormInputVModel()
                .setTitle(getStrings(R.string.real_name))
                .setContent(Strings.nullToEmpty(userEntity.getRealName()))
                .setEditable(false)
                .setHint(""));
        list.add(new ItemFormInputVModel()
                .setTitle(getStrings(R.string.major))
                .setContent(Strings.nullToEmpty(userEntity.getMajor()))
                .setEditable(false)
                .setHint(""));
        list.add(new ItemFormInputVModel()
                .setTitle(getStrings(R.string.college))
                .setContent(Strings.nullToEmpty(userEntity.getCollege()))
                .setEditable(false)
                .setHint(""));
        list.add(new ItemFormInputVModel()
                .setTitle(getStrings(R.string.contact))
                .setContent(Strings.nullToEmpty(userEntity.getContactWay()))
                .setEditable(false)
                .setHint(""));
        return list;
    }

    private void setupRefreshLayout() {
        // Needs the view binding, so it can only run after the view is attached.
        SwipeRefreshLayout swipeLayout = getView().getBinding().swipeLayout;
        swipeLayout.setColorSchemeColors(getColors(R.color.colorAccent));
        // The progress circle starts one diameter above the top, out of sight, and is pulled down
        // to the dp_80 offset.
        swipeLayout.setProgressViewOffset(false, -swipeLayout.getProgressCircleDiameter(), getDimensionPixelOffsets(R.dimen.dp_80));
    }

    private void subscribeRefreshEvent() {
        // Null events are filtered out, and each remaining event triggers a full onRefresh. The
        // subscription ends with the view model's lifecycle.
        RxBus.getDefault().receiveEvent(Boolean.class, "rx_event_refresh_personal")
                .compose(RxFilter.filterNotNull())
                .doOnNext(b -> onRefresh())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subRefreshRxBus--"));
    }

    private void loadUserInfo() {
        UserApi.getInstance()
                .getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(userEntity -> {
                    // The flag must be set before renderUser, because the row builders read it.
                    showExtraInfo = Strings.isNotEmpty(userEntity.getNickname());
                    UserSession.getInstance().updateUserWithToken(userEntity);
                    renderUser(userEntity);
                })
                .doOnError(throwable -> {
                    // After an error doOnCompleted never runs, so loading is ended here, after a
                    // placeholder list built from an empty user.
                    renderUser(new UserEntity());
                    finishLoading();
                })
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetInfo-"));
    }


    @Override
    public void initEmptyView(ViewGroup container) {
        ViewModelHelper.bind(container, this, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadUserInfo();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // The event subscription and the refresh-layout styling are set up before the first load,
        // and each needs the view attached.
        subscribeRefreshEvent();
        setupRefreshLayout();
        loadUserInfo();
    }


}
