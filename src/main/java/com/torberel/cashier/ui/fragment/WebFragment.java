/*
 * Shows a web page in a freshly built WebView after first logging in through a token exchange.
 * onCreateView reads the "url" argument and calls getToken. When CommonController returns a
 * WebTokenBean, it is kept, and setUrl builds a login URL carrying that token, the stored "token"
 * value and the encoded target, which a new WebView loads. Pull-to-refresh calls setUrl again,
 * reusing the kept token and rebuilding the WebView. The chrome client stops the refresh and hides
 * the spinner once loading reaches 100 percent.
 */
package com.torberel.cashier.ui.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.main.WebTokenBean;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.L;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;

public class WebFragment extends BaseFragment {
    @BindView(R.id.layout)
    public LinearLayout layout;
    WebView webView;
    /**
     * Holds the target page; every setUrl call replaces it, and a refresh loads it again.
     */
    String url;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadView)
    AVLoadingIndicatorView loadView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_webview,null);
        unbinder = ButterKnife.bind(this,root);
        loadView.show();
        // Only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        url = getArguments().getString("url");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                 setUrl(url);
            }
        });
        getToken(url);
        return root;
    }

    /**
     * Cached after the first successful exchange. While it is null, setUrl requests a token
     * instead of loading, so no page is shown without one.
     */
    WebTokenBean webTokenBean;
    private void getToken(String url){
        CommonController.getInstance(getContext()).getWebToken(new Callback<WebTokenBean>() {
            @Override
            public void success(WebTokenBean webTokenBean) {
                // The token can arrive after onDestroyView has nulled the bound views; it is then
                // dropped.
                if (refreshLayout == null)
                    return;
                // A null token ends the refresh spinner and shows a toast. Nothing retries until
                // the user pulls to refresh, which goes through setUrl and asks for a token again.
                if (webTokenBean == null){
                    ToastUitl.show("换取token失败");
                    refreshLayout.finishRefresh();
                }else{
                    WebFragment.this.webTokenBean = webTokenBean;
                    setUrl(url);
                }
            }
        });
    }

    private void initWeb() {
        // The old WebView is destroyed, not only detached, so its renderer is released.
        if (webView != null) {
            layout.removeView(webView);
            webView.destroy();
        }
        // Each load gets a new WebView, so history and page state from the previous load are
        // dropped.
        webView = new WebView(getContext());
        // Removes every other child, so the new WebView is the layout's only content.
        layout.removeAllViews();
        layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each followed link inside this same WebView and reports it handled, so the
                // link is not passed to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 登录地址带有token，日志中去掉查询参数
                String currentUrl = view.getUrl();
                L.e(currentUrl == null ? null : Uri.parse(currentUrl).buildUpon().clearQuery().build().toString());
                // At 100 the refresh ends and the spinner hides. Below 100, for example at 40
                // during a reload, the spinner shows again. The null checks cover progress events
                // that arrive after the bound views were cleared.
                if (newProgress == 100) {
                    if (refreshLayout == null)
                        return;
                    refreshLayout.finishRefresh();
                    if (loadView != null)
                        loadView.setVisibility(View.GONE);
                } else {
                    if (loadView != null)
                        loadView.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        //加载缓存
        webView.getSettings().setAppCacheEnabled(true);

        L.i("User Agent:" + webView.getSettings().getUserAgentString());
        // Appends " type=CashRegister" to the default user agent so pages can tell requests from
        // this app apart. The two log lines show the value before and after.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " type=CashRegister");
        L.i("User Agent1:" + webView.getSettings().getUserAgentString());
    }

    public void setUrl(String url) {
        this.url = url;
        if (webTokenBean == null){
            getToken(url);
        }else{
            initWeb();
            // The stored "token" goes into the origin parameter, and only the redirect target
            // passes through Uri.encode.
            String token = SPUtil.getInstance().getString("token");
            String startUrl = "https://api.cashier.example/auth/loginByOtherPlatform" + "?token=" + webTokenBean.getToken() + "&platform=android&origin="+token+"&rs="+webTokenBean.getRs()+"&redirect_url="+ Uri.encode(url);
            webView.loadUrl(startUrl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the current WebView before unbinding, but the webView field itself stays set.
        if (webView != null)
            webView.destroy();
        unbinder.unbind();
    }
}
