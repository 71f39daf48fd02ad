/*
 * Shows a web page under a header whose middle text is the passed title. start packs the title and
 * url into the intent, and initIntent reads them back. initView sets up the header and a
 * JavaScript-enabled WebView with the three payment bridges, and loadData then loads the url. The
 * bridges are added before the load, so the page can reach them on its first load.
 */
package com.solvoza.assignation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.payment.AliPayJsBridge;
import com.solvoza.assignation.payment.PayecoJsBridge;
import com.solvoza.assignation.payment.WeChatJsBridge;
import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

/**
 * A web page (notices, purchases) under a title bar. The page pays through the JavaScript objects
 * alipay, wechat and payeco, each with pay(String).
 */
public class InfoDisplayActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    /**
     * Intent extra keys shared by start and initIntent; changing one side alone makes the value
     * arrive as null.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private String mTitle;
    private String mUrl;
    private WebView mWebView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, InfoDisplayActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // Some callers pass the application, which needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_display;
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected void initView() {
        super.initView();
        HeaderTitle headerTitle = findViewById(R.id.cvHeaderTitle);
        // A missing title extra is shown as an empty header title.
        headerTitle.getTxtWidgetMiddle().setText(mTitle == null ? "" : mTitle);
        headerTitle.setOnCustomListener(this);

        mWebView = findViewById(R.id.webView);
        // JavaScript must be on for the page to call the bridge objects added below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links of the page open in this view, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The bridges are built here, on the UI thread, as AliPayJsBridge's handler requires.
        mWebView.addJavascriptInterface(new AliPayJsBridge(this), "alipay");
        mWebView.addJavascriptInterface(new WeChatJsBridge(this), "wechat");
        mWebView.addJavascriptInterface(new PayecoJsBridge(this), "payeco");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A null or empty url loads nothing, and the WebView stays blank.
        if (mUrl != null && !mUrl.isEmpty()) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onCustomLeftClick() {
        // The left header button closes the screen outright instead of stepping back through the
        // WebView's history.
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }
}
