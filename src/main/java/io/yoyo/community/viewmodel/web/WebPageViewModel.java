/*
 * Hosts a web page with sharing, collecting and image preview. shareBody supplies the url to load
 * and the share content, so it is dereferenced without a check; collectBody is optional and
 * enables collecting. On attach, the collected state is derived, the web view is bound, and a
 * JavaScript interface named imageListener is added. After every page load, the layout height is
 * reset, the title is set, and a script is injected that calls that interface when an image is
 * tapped. Sharing runs through WeChatAuth and collecting through UserApi, and results are reported
 * with toasts.
 */
package io.yoyo.community.viewmodel.web;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.galvafen.share.common.AuthCallback;
import io.galvafen.viewmodel.common.WebViewModel;
import io.galvafen.wechat.ShareParams;
import io.galvafen.wechat.WeChatAuth;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.log.Logger;
import io.yoyo.community.R;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ActivityCommonWebViewBinding;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.jsbridge.JsPhotoBridge;
import io.yoyo.community.view.dialog.ViewModelBottomDialog;
import io.yoyo.community.viewmodel.share.ShareViewModel.ShareCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class WebPageViewModel extends BaseViewModel<ActivityInterface<ActivityCommonWebViewBinding>> implements ShareCallback {
    /**
     * Created lazily by getWebViewHelper; goBack2 checks it for null because it may not exist yet.
     */
    private WebViewModel webViewHelper;
    /**
     * True exactly when a non-null CollectBody was passed to setCollectBody.
     */
    private boolean collectable = false;
    /**
     * Starts false and is set again on attach from collectBody's collect id.
     */
    private ObservableBoolean collected = new ObservableBoolean(false);
    private ObservableBoolean titleVisible = new ObservableBoolean(true);
    private ObservableField<String> title = new ObservableField<>("");
    private CollectBody collectBody = null;
    private ShareBody shareBody = null;
    private ViewModelBottomDialog shareDialog = null;
    /**
     * Shows a toast on success, cancel and failure; a denied result does nothing.
     */
    private AuthCallback shareCallback = new AuthCallback() {
        @Override
        public void onSuccess() {
            ToastHelper.showMessage(getContext(), getStrings(R.string.share_success));
        }

        @Override
        public void onCancel() {
            ToastHelper.showMessage(getContext(), getStrings(R.string.share_cancel));

        }

        @Override
        public void onFailed() {
            ToastHelper.showMessage(getContext(), getStrings(R.string.share_fail));

        }

        @Override
        public void onDenied() {

        }
    };

    public WebPageViewModel(ShareBody shareBody) {
        this.shareBody = shareBody;
    }

    /**
     * 分享网页
     *
     * @param type
     */
    private void shareTo(int type) {
        // The url, title, description and image all come from shareBody.
        ShareParams shareParams = new ShareParams.ShareParamsBuilder("webpage")
                .withWebpageUrl(shareBody.getUrl())
                .withTitle(shareBody.getTitle())
                .withDescription(shareBody.getDescription())
                .withImageUrl(shareBody.getImage())
                .build();
        // type is 0 when called from onWechat and 1 when called from onMoments; the result arrives
        // through shareCallback.
        WeChatAuth.shareMessage(getView().getActivity(), shareCallback, shareParams, type);
    }

    /**
     * 注入图片点击事件
     *
     * @param webView
     */
    private void injectImageScript(WebView webView) {
        // Collects every img src into an array, then makes each image call previewPhoto with its
        // index in that array and the array itself; a tap on the second of three images sends
        // index 1. Images that share a source report the index of the first match.
        webView.loadUrl("javascript:(function() {\n" +
                "\tvar objs = document.getElementsByTagName(\"img\");\n" +
                "\tvar array = new Array();\n" +
                "\tfor (var i = 0; i < objs.length; i++) {\n" +
                "\t\tarray[i] = objs[i].src;\n" +
                "\t}\n" +
                "\tfor (var j = 0; j < objs.length; j++) {\n" +
                "\t\tobjs[j].onclick = function() {\n" +
                "\t\t\twindow.imageListener.previewPhoto(array.indexOf(this.src), array);\n" +
                "\t\t}\n" +
                "\t}\n" +
                "}) ()");

    }

    private WebViewModel getWebViewHelper() {
        if (this.webViewHelper == null) {
            // The page url is taken from shareBody when the helper is first created and is not
            // changed later.
            this.webViewHelper = new WebViewModel(shareBody.getUrl()) {
                @Override
                public WebViewClient getWebViewClient() {
                    return new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // The height goes back to WRAP_CONTENT after each load, so the view
                            // sizes itself to the new content.
                            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            view.setLayoutParams(layoutParams);
                            Logger.i(getClass().getSimpleName() + "-url-" + url);
                            // A url containing "images" gets the business-images title with
                            // titleVisible set to false; any other url clears the title and sets
                            // titleVisible to true.
                            if (url.contains("images")) {
                                WebPageViewModel.this.title.set(getStrings(R.string.business_images));
                                WebPageViewModel.this.titleVisible.set(false);
                            } else {
                                WebPageViewModel.this.title.set("");
                                WebPageViewModel.this.titleVisible.set(true);
                            }
                            // Injected after every finished load, because each new document loses
                            // the previous click handlers.
                            injectImageScript(view);

                        }
                    };
                }

            };
        }
        return this.webViewHelper;
    }

    /**
     * 添加收藏
     */
    private void collect() {
        UserApi.getInstance()
                .collectArticle(this.collectBody.getType(), this.collectBody.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                    // The returned id is stored as collectId, so a later attach treats the page as
                    // collected.
                    this.collected.set(true);
                    this.collectBody.setCollectId(entity.getId());
                })
                .doOnCompleted(() -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.collect_success));
                    // Posts true on the "rx_event_refresh_personal" tag once the request
                    // completes.
                    RxBus.getDefault().send(true, "rx_event_refresh_personal");
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        String collectId = String.valueOf(this.collectBody.getId());
        UserApi.getInstance()
                .removeCollectArticle(collectId, this.collectBody.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    // A collect id of 0 marks the page as not collected, matching the above-zero
                    // test in onViewAttached.
                    this.collected.set(false);
                    this.collectBody.setCollectId(0);
                })
                .doOnCompleted(() -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.cancel_collect_success));
                    // Sends the same refresh event as collect, so listeners react the same way to
                    // both changes.
                    RxBus.getDefault().send(true, "rx_event_refresh_personal");
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private ViewModelBottomDialog getShareDialog() {
        if (shareDialog == null) {
            // Created once, with this view model passed in, and reused afterwards; a touch outside
            // the dialog closes it.
            shareDialog = new ViewModelBottomDialog(getContext(), R.style.BottomSheetDialog, this);
            shareDialog.setCanceledOnTouchOutside(true);
        }
        return shareDialog;
    }

    public WebPageViewModel setCollectBody(CollectBody collectBody) {
        this.collectBody = collectBody;
        // A null body turns collecting off; onViewAttached then also starts collected as false.
        this.collectable = collectBody != null;
        return this;
    }

    @Override
    public void onWechat() {
        shareTo(0);
        // Dismissed right after the share is started; the outcome is reported later through
        // shareCallback.
        getShareDialog().dismiss();
    }

    public void onBackClick(View view) {
        goBack2();
    }

    @Override
    public void onMoments() {
        shareTo(1);
        getShareDialog().dismiss();
    }

    public void onCollectClick(View view) {
        // Chooses collect or cancel from the current collected flag, which each request updates
        // when its response arrives.
        if (!this.collected.get()) {
            collect();
        } else {
            cancelCollect();
        }
    }

    @Override
    public void onQq() {
        // QQ sharing is not offered; only closes the dialog
        getShareDialog().dismiss();

    }

    public void onShareButtonClick(View view) {
        getShareDialog().show();
    }


    public void goBack2() {
        // Goes back in the web view's history when possible; otherwise, including when the helper
        // or its web view does not exist yet, it finishes the activity.
        if (this.webViewHelper != null && this.webViewHelper.getWebView() != null && this.webViewHelper.getWebView().canGoBack()) {
            this.webViewHelper.getWebView().goBack();
        } else {
            getView().getActivity().finish();
        }

    }

    public boolean isCollectable() {
        return collectable;
    }

    public ObservableBoolean getCollected() {
        return collected;
    }

    public ObservableBoolean getTitleVisible() {
        return titleVisible;
    }

    @Override
    public int getItemLayoutId() {
        return io.yoyo.community.R.layout.activity_common_web_view;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    @Override
    public void onViewAttached(View view) {
        // A stored collect id above 0 starts the page as collected; without a collectBody the page
        // starts not collected.
        this.collected.set(this.collectBody != null && this.collectBody.getCollectId() > 0);
        ViewModelHelper.bind(getView().getBinding().webViewModel, getWebViewHelper());
        // The name must stay imageListener, because the injected script calls
        // window.imageListener.previewPhoto.
        getWebViewHelper().getWebView().addJavascriptInterface(new JsPhotoBridge(getContext()), "imageListener");
    }


}
