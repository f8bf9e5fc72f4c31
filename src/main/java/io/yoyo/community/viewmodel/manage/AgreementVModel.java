/*
 * Shows one of two server-provided texts in a shared text/HTML activity layout, chosen by the int
 * given to the constructor. When the view attaches, onViewAttached styles the header and back
 * button for that type, sets the top padding and then starts the matching load. Each load fetches
 * on an IO thread, switches to the main thread and writes the returned text into the observable
 * content field that the layout binds to. A failed load is shown as a toast and then logged by the
 * subscriber, and a type other than 0 or 1 styles nothing and loads nothing.
 */
package io.yoyo.community.viewmodel.manage;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityCommonTextHtmlBinding;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.api2.UserApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 用户注册协议ViewModel
 */
public class AgreementVModel extends BaseViewModel<ActivityInterface<ActivityCommonTextHtmlBinding>> {
    /**
     * Starts as "" so the layout has a non-null value before the request returns; null text from
     * the server is also stored as "".
     */
    private ObservableField<String> content = new ObservableField<>("");
    /**
     * Top padding in pixels, set per type in onViewAttached.
     */
    private ObservableInt paddingTop = new ObservableInt();
    /**
     * 0 selects the registration agreement and 1 the contact text; it is fixed at construction.
     */
    private int type;

    public AgreementVModel(int type) {
        this.type = type;
    }

    private void loadAgreement() {
        // filterNotNull drops null responses, so content keeps its previous value; bindViewModel
        // ties the subscription to this view model's lifecycle.
        AccountApi.getInstance()
                .getAgreement2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(agreement -> content.set(Strings.nullToEmpty(agreement.getAgreement())))
                .doOnError(throwable -> ToastHelper.showMessage(getContext(), throwable.getMessage()))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private void loadContactUs() {
        // Same pipeline as loadAgreement, but against the contact endpoint and reading the
        // result's text field.
        UserApi.getInstance()
                .getContactUs2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(aboutHelp -> content.set(Strings.nullToEmpty(aboutHelp.getText())))
                .doOnError(throwable -> ToastHelper.showMessage(getContext(), throwable.getMessage()))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public ObservableField<String> getContent() {
        return content;
    }

    /**
     * 返回按钮点击事件
     */
    public void onBackClick(View view) {
        getView().getActivity().finish();
    }

    public ObservableInt getPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_comon_text_html;
    }

    @Override
    public void onViewAttached(View view) {
        // Styling happens here rather than in the constructor because the binding exists only once
        // the view is attached.
        switch (type) {
            case 0: /* 用户注册协议 */
                getView().getBinding().headerText.setText(getStrings(R.string.user_agreement_title));
                getView().getBinding().headerText.setBackground(getDrawables(R.color.white));
                getView().getBinding().headerText.setTextColor(getColors(R.color.black));
                getView().getBinding().backButton.setImageDrawable(getDrawables(R.drawable.ic_back));
                paddingTop.set(getDimensionPixelOffsets(R.dimen.dp_1));
                // Light style: white header, black text, dark back icon and dp_1 padding.
                loadAgreement();
                break;
            case 1: /* 联系我们 */
                getView().getBinding().headerText.setText(getStrings(R.string.contact_us));
                getView().getBinding().headerText.setBackground(getDrawables(R.drawable.shape_bg_gradient_red_45));
                getView().getBinding().headerText.setTextColor(getColors(R.color.white));
                getView().getBinding().backButton.setImageDrawable(getDrawables(R.drawable.ic_back_white));
                paddingTop.set(getDimensionPixelOffsets(R.dimen.dp_11));
                // Dark style: gradient header, white text, white back icon and dp_11 padding.
                loadContactUs();
                break;
            default:
                break;
        }
    }
}
