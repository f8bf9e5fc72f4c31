/*
 * Collects a contact and a description for a want-to-buy-goods or want-to-rent-house post and
 * publishes it. A type of 0 selects the goods variant and any other value selects the house
 * variant. The type changes the hint, the missing-description message and the tab value sent. The
 * header's first action validates and submits, and the second asks before closing. Text watchers
 * copy the input into the observable fields that checkInput and buildParam read.
 */
package io.yoyo.community.viewmodel.market;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityWantBinding;
import io.yoyo.community.helper.AppDialogs;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.entity.param.AnnounceParam;
import io.yoyo.community.viewmodel.item.post.AnnounceHeaderViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 *
 * 求租求转
 */

public class AnnounceWantViewModel extends BaseViewModel<ActivityInterface<ActivityWantBinding>> {


    private ObservableField<String> contactWay = new ObservableField<>("");
    private ObservableField<String> desc = new ObservableField<>("");
    /**
     * Copies each edit into contactWay as it happens, so validation sees the latest text without
     * reading the view; descWatcher does the same for desc.
     */
    public TextViewBindingAdapter.OnTextChanged contactWatcher = (s, start, before, count)
            -> contactWay.set(s.toString());
    public TextViewBindingAdapter.OnTextChanged descWatcher = (s, start, before, count)
            -> desc.set(s.toString());

    /**
     * Null until onViewAttached picks the hint for the type.
     */
    private String hint;
    private int classifyId;
    private int type;

    public AnnounceWantViewModel(int type, int classifyId){
        this.type = type;
        this.classifyId = classifyId;
    }

    private void bindSubmitButton(){
        ViewModelHelper.bind(
                getView().getBinding().includedHeader,
                new AnnounceHeaderViewModel()
                        .setFirstAction(submitAction())
                        .setSecondAction(exitAction()));
    }

    /**
     * Checks the contact first, then the description, and shows at most one message, hiding the
     * keyboard before it. Returns true only when both fields are non-empty.
     */
    private boolean checkInput(){
        if (Strings.isEmpty(contactWay.get())){
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_contact_way));
        }  else if (Strings.isEmpty(desc.get())){
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(
                    type == 0 ? R.string.please_input_goods_desc : R.string.please_input_house_desc
            ));
        }  else {
            return true;
        }
        return false;
    }

    /**
     * Nothing is sent if validation fails. On success, a message is shown,
     * rx_event_refresh_announce is posted and the activity closes. The loading dialog is hidden on
     * error or on completion.
     */
    private void submit(){
        if (checkInput()){
            TradingApi.getInstance().publishMarket(classifyId, buildParam())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(entity -> {
                        ToastHelper.showMessage(getContext(), getStrings(R.string.announce_success));
                        RxBus.getDefault().send(true, "rx_event_refresh_announce");
                        getView().getActivity().finish();
                    })
                    .doOnError(throwable -> LoadingHelper.hideMaterLoading())
                    .doOnCompleted(LoadingHelper::hideMaterLoading)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onAnnounce-"));
        }
    }

    /**
     * Example: type 0 sends tab "deal", while type 1 or 2 sends "house". classifyId is not part of
     * this object; it travels as the first argument of the publish call.
     */
    private AnnounceParam buildParam(){
        AnnounceParam param = new AnnounceParam();
        param.setContactWay(contactWay.get());
        param.setDesc(desc.get());
        param.setTab(type == 0 ? "deal" : "house");
        return param;
    }

    private Action0 exitAction(){
        return this::confirmExit;
    }

    private Action0 submitAction(){
        return () -> submit();
    }


    /**
     * Closes the activity only if the user confirms the dialog. It is public, so it can be called
     * from outside as well as from the header's second action.
     */
    public void confirmExit(){
        AppDialogs.showContentDialog(
                getContext(),
                getStrings(R.string.hint_exit_edit),
                () -> getView().getActivity().finish()
        ).show();
    }

    public String getHint() {
        return hint;
    }

    public ObservableField<String> getContactWay() {
        return contactWay;
    }

    public ObservableField<String> getDesc() {
        return desc;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_want;
    }

    @Override
    public void onViewAttached(View view) {
        // The hint is chosen here rather than in the constructor, because string lookup needs the
        // attached context.
        hint = type == 0 ? getStrings(R.string.hint_buy_goods) : getStrings(R.string.hint_rent_house);
        bindSubmitButton();
    }
}
