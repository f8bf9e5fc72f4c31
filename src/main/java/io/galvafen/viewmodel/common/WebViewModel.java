/*
 * Shows a page in the web view include with JavaScript and DOM storage on, loading the url on a
 * posted message after attach; subclasses change how pages are handled by overriding
 * getWebViewClient.
 */
package io.galvafen.viewmodel.common;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.galvafen.databinding.IncludeWebViewModelBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * Loads a url in the web view include, with JavaScript on and the client from
 * {@link #getWebViewClient()}.
 */
public class WebViewModel extends BaseViewModel<ViewInterface<IncludeWebViewModelBinding>> {
    private final String url;

    public WebViewModel(String url) {
        this.url = url;
    }

    /**
     * Returns a new client on each call; it is set once per attach.
     */
    public WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    public WebView getWebView() {
        // Returns null while no view is attached.
        return isAttach() ? getView().getBinding().webView : null;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_web_view_model;
    }

    @Override
    public void onViewAttached(View view) {
        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(getWebViewClient());
        // posted, so that JavaScript interfaces the caller adds after binding are there for the page
        webView.post(() -> webView.loadUrl(url));
    }
}
