/*
 * Hosts a full-screen WebView that opens either the address passed in the launching intent's "url"
 * extra or, when that extra is absent, a login address built from a token fetched through
 * CommonController. onCreate adds the WebView to the bound layout and then hands the address to
 * initWeb, which sets up the clients, JavaScript, DOM storage, the AndroidJs bridge and a tagged
 * user agent before loading the page. The back key walks the WebView history and finishes the
 * activity once none is left, and the page can also finish it through the bridge. onDestroy
 * detaches and destroys the WebView.
 */
package com.torberel.cashier.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseActivity;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.main.WebTokenBean;
import com.torberel.cashier.utils.L;
import com.torberel.cashier.utils.ToastUitl;

public class WebActivity extends BaseActivity {

    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    /**
     * Created in onCreate rather than bound from the layout, and set to null in onDestroy.
     */
    WebView webView;
    String url;
    /**
     * Ends with "?" so the query parameters added in onCreate can be appended directly.
     */
    String backEndUrl = "https://api.cashier.example/auth/loginByOtherPlatform?";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binding has to follow setContentView so that parentLy exists before the WebView is added
        // to it.
        ButterKnife.bind(this);
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        parentLy.addView(webView, layoutParams);
        url = getIntent().getStringExtra("url");
        // With no url extra, the address must be fetched asynchronously, so initWeb runs from the
        // callback instead.
        if (url == null) {
            CommonController.getInstance(this).getWebToken(new com.torberel.cashier.utils.Callback<WebTokenBean>() {
                @Override
                public void success(WebTokenBean result) {
                    // A null result shows a toast and loads nothing, which leaves the WebView
                    // empty.
                    if (null == result) {
                        ToastUitl.show("换取token失败");
                    } else {
                        // The query order is token, platform, origin, rs. For example, token T and
                        // rs R give ...token=T&platform=android&origin=<token>&rs=R, where origin
                        // takes the token field, which this class does not declare.
                        url = backEndUrl + "token=" + result.getToken() + "&platform=android&origin=" + token + "&rs=" + result.getRs();
                        initWeb(url);
                    }
                }
            });
        } else {
            initWeb(url);
        }
    }

    private void initWeb(String url) {

        // the query string may carry the login token, so it is left out of the log
        L.e("地址" + url.split("\\?")[0]);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links return false, so the WebView loads them itself; any other
                // scheme is passed to loadUrl here and reported as handled.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return false;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        // Only defers to the default progress handling, so no progress is shown.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach JsInterface under the global name AndroidJs, and only its
        // @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(new JsInterface(), "AndroidJs");
        L.i("User Agent:" + webView.getSettings().getUserAgentString());
        // The marker is appended after the platform default, so the original agent text stays in
        // front.
        String userAgent = webView.getSettings().getUserAgentString() + " type=CashRegister";
        webView.getSettings().setUserAgentString(userAgent);
        L.i("User Agent1:" + webView.getSettings().getUserAgentString());
        // Loaded last, so the first page already has JavaScript, the bridge and the user agent.
        webView.loadUrl(url);
    }

    class JsInterface {

        /**
         * Runs on a WebView background thread rather than the UI thread; all it does is finish the
         * activity.
         */
        @JavascriptInterface
        public void switchApp() {
            backApp();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches consume the back key, so this key never falls through to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                backApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes straight away without checking the WebView history.
     */
    @Override
    public void onBackPressed() {
        backApp();
    }


    private void backApp() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.onPause();
        webView.clearHistory();
        webView.removeAllViews();
        // The WebView is removed from its parent before destroy is called.
        ViewGroup parent = (ViewGroup)webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
        webView = null;
    }
}
