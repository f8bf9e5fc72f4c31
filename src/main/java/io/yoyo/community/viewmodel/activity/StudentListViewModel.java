/*
 * Shows a list of students from one school, where the favour flag picks both the query value and
 * the header title. Each page from HomeApi becomes SchoolFansViewModel rows. Clicking a row opens
 * FansDetailActivity for that student's id. setLoadMoreEnabled(false) is called when the header is
 * built.
 */
package io.yoyo.community.viewmodel.activity;

import android.view.View;
import android.view.ViewGroup;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.entity.home.StudentEntity;
import io.yoyo.community.view.activity.home.FansDetailActivity;
import io.yoyo.community.viewmodel.item.common.HeaderViewModel;
import io.yoyo.community.viewmodel.item.home.SchoolFansViewModel;
import io.yoyo.community.viewmodel.refresh.PagedViewModel;
import io.yoyo.community.viewmodel.web.EmptyViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class StudentListViewModel extends PagedViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {
    /**
     * Sent to the API as 1 when true and 0 when false. It also sets each row's verified flag and
     * picks the header title.
     */
    private boolean favour = false;

    public StudentListViewModel(boolean favour) {
        this.favour = favour;
    }

    private BaseViewModel createStudentItem(StudentEntity entity) {
        return new SchoolFansViewModel()
                .setVerified(favour)
                .setAvatar(Strings.nullToEmpty(entity.getAvatar()))
                .setNickname(Strings.nullToEmpty(entity.getNickname()))
                .setGender(entity.getGender())
                .setCollegeAndMajor(Strings.nullToEmpty(entity.getCollege()), Strings.nullToEmpty(entity.getMajor()))
                .setClickAction(createDetailAction(entity.getId()));
    }

    private Action0 createDetailAction(int id) {
        return () -> getContext().startActivity(FansDetailActivity.newIntent(getContext(), id));
    }

    private void loadStudents() {
        // The first argument is null, and the page size and number come from the paging base
        // class.
        Observable<PageDTO<StudentEntity>> observable = HomeApi.getInstance().getStudents(null, getPageSize(), getCurrentPage(), favour ? 1 : 0);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> {
                    // An empty page returns before touching getAdapter(), so the rows already shown stay as
                    // they are and nothing is notified.
                    if (dto.nullData()) {
                        return;
                    }
                    // isLastPage() is read here without setLastPage being called in this class, so
                    // the value comes from the base class.
                    getAdapter().onFinishLoadMore(isLastPage());
                    // Only page 1 clears getAdapter() before appending, so a refresh replaces the rows and
                    // later pages add to them.
                    if (getCurrentPage() == 1) {
                        getAdapter().clear();
                    }
                    for (StudentEntity entity : dto.getData()) {
                        getAdapter().add(createStudentItem(entity));
                    }
                    getAdapter().notifyDataSetChanged();
                })
                .doOnTerminate(this::finishLoading).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetStudents-"));
    }

    @Override
    public void initHeader(ViewGroup headerView) {
        ViewModelHelper.bind(headerView,
                new HeaderViewModel().setTitle(favour ? getStrings(R.string.local_school_favour) : getStrings(R.string.local_school_fans)));
        // Load more is switched off as soon as the header is set up.
        setLoadMoreEnabled(false);
    }

    @Override
    public void initEmptyView(ViewGroup footerView) {
        ViewModelHelper.bind(footerView, new EmptyViewModel(getStrings(R.string.empty_data)));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        nextPage();
        loadStudents();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // resetPage runs before loading, so a refresh asks for page 1, which clears the old rows.
        resetPage();
        loadStudents();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        loadStudents();
    }
}
