/*
 * Shows a user's profile as a fixed read-only form. Each load fetches the student record for
 * userId with a null scope and replaces the list with four rows: real name, major, college and
 * contact. Loading ends on completion or on error. Attach and refresh both reload, and there is no
 * paging.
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
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.viewmodel.item.personal.ItemFormInputVModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Description：用户信息列表
 */
public class UserInfoListViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {
    /**
     * The user whose student record fills the form.
     */
    private int userId;

    public UserInfoListViewModel(int userId) {
        this.userId = userId;
    }

    /**
     * Always returns four rows in this order; null fields show as empty text, and each row is not
     * editable and has an empty hint.
     */
    private List<BaseViewModel> buildFormItems(UserEntity entity) {
        List<BaseViewModel> items = new ArrayList<>();
        items.add(new ItemFormInputVModel()
                .setTitle(getStrings(R.string.real_name))
                .setContent(Strings.nullToEmpty(entity.getRealName()))
                .setEditable(false)
                .setHint(""));

        items.add(new ItemFormInputVModel()
                .setTitle(getStrings(R.string.major))
                .setContent(Strings.nullToEmpty(entity.getMajor()))
                .setEditable(false)
                .setHint(""));

        items.add(new ItemFormInputVModel()
                .setTitle(getStrings(R.string.college))
                .setContent(Strings.nullToEmpty(entity.getCollege()))
                .setEditable(false)
                .setHint(""));

        items.add(new ItemFormInputVModel()
                .setTitle(getStrings(R.string.contact))
                .setContent(Strings.nullToEmpty(entity.getContactWay()))
                .setEditable(false)
                .setHint(""));
        return items;
    }

    private void loadData() {
        HomeApi.getInstance()
                .getStudent(userId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                    // Clearing before addAll makes each refresh replace the form instead of
                    // appending a second copy.
                    getAdapter().clear();
                    getAdapter().addAll(buildFormItems(entity));
                    getAdapter().notifyDataSetChanged();
                })
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(this::finishLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void initEmptyView(ViewGroup container) {
        // Bound into the empty area, showing the empty-data string.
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
