/*
 * Shows a web page inside a WebView, taking the page address and the title from the launching
 * intent, with a title bar and a progress bar above it. init sets up the title bar, finds the
 * views and then calls loadWebPage, which configures the WebView, starts the load, registers a
 * JavaScript bridge named "android" and installs the page and chrome clients. Each time a page
 * under ApiUrls.BASE_URL finishes loading, the stored cookie and copartnerId are pushed into the
 * page through its getToken and getUserID functions. The page can call back through the bridge to
 * close the screen or change the title. The title bar, the hardware back key and onBackPressed
 * each step back through WebView history before leaving the screen.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class HomeH5Activity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    /**
     * Title from the intent, kept so that startHome can restore it when the page sends an empty
     * title.
     */
    String title;
    String url;
    TitlebarView titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_h5;
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.ic_title_back);
        titleBar.setBackgroundResource(R.color.bar_white);
        titleBar.setTitle(title);
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                // Goes back one page while the WebView has history, and leaves through
                // onBackPressed only once the history is used up.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void rightClick() {

            }
        });
        // Assigned after the title bar listener is set. This order works because leftClick reads
        // webView only when the button is tapped, which is after init has returned.
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress);
        //加载一个网页
        loadWebPage(url);

    }

    /**
     * Applies the WebView settings, starts loading url, then attaches the bridge and both clients.
     * Any exception thrown during setup is printed and swallowed, so init still completes.
     */
    private void loadWebPage(String url) {
        try {
            //获取WebSetting对象
            WebSettings settings = webView.getSettings();
            //5.0及以上允许混合内容
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            //允许加载js
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            //设置图片可加载
            settings.setLoadsImagesAutomatically(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置编码
            settings.setDefaultTextEncodingName("utf-8");
            //加载进来
            webView.loadUrl(url);
            //设置js跟native交互的接口， 后边是接口的名字，在js端调用的实际名字，所以js端定义的时候要用"android"才行啊 ＜_＜
            webView.addJavascriptInterface(new JsInterface(), "android");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The session goes only to pages of the app's own server.
                    if (url == null || !url.startsWith(ApiUrls.BASE_URL)) {
                        return;
                    }
                    // Builds an object of the form {"tokens":<stored cookie>,"Au":"0"} and passes
                    // its JSON text to the page's getToken as a single-quoted JavaScript string
                    // literal.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tokens", PrefsHelper.getString("cookie"));
                    jsonObject.put("Au", "0");
                    // 要执行的js方法，执行方法名（参数）
                    webView.loadUrl("javascript:getToken('" + jsonObject.toJSONString() + "')");
                    // 要执行的js方法，执行方法名（参数）
                    webView.loadUrl("javascript:getUserID('" + PrefsHelper.getString("copartnerId") + "')");
                }
            });
            //这里是用来监听H5页面交互的，比如说js的alert的弹框，还有网页的进度更新
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is hidden at 100 and shown again with the new value for any lower
                    // value, so it reappears when the next page starts loading.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                @Override
                public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    // Returning true reports the file chooser request as handled, and no chooser
                    // is shown.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page JavaScript calls these methods as android.previousPage() and android.startHome(title).
     * Bridge calls arrive on a WebView background thread, so each method posts its UI work with
     * runOnUiThread.
     */
    public class JsInterface {

        /**
         * 关闭本次webview
         */
        @JavascriptInterface
        public void previousPage() {
            //优先在UI线程里做UI更新操作
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();//关闭页面
                }
            });
        }
        /**
         * 重新设置title
         *
         * @param baseActTitle：标题栏title
         */
        @JavascriptInterface
        public void startHome(String baseActTitle) {
            //优先在UI线程里做UI更新操作
            final String newTitle = baseActTitle;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty string from the page puts back the title from the intent; any other
                    // value replaces it.
                    if(newTitle.equals("")){
                        titleBar.setTitle(title);
                    }else{
                        titleBar.setTitle(newTitle);
                    }
                }
            });
        }

    }

    @Override
    protected void afterInit() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView stays null if the activity is destroyed before init assigns it, hence the check
        // before releasing it.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //用来监听手机键盘的返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }else{
            if(keyCode==KeyEvent.KEYCODE_BACK){
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
