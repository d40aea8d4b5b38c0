/*
 * Shows one system notice, either from text passed in the launching Intent or by fetching it from
 * the server. init binds the views and configures the title bar, then readIntent chooses the path.
 * An empty "id" extra fills the local text views from the Intent; any other value starts
 * loadDetail. loadDetail's response goes to showDetail, which writes the title and time and
 * renders the body as HTML in the WebView. Request subscriptions are registered with addDisposable
 * so that onDestroy can cancel them before destroying the WebView.
 */
package com.obvetor.zhongfu.changshua.activity.msgcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.MessageCentreDetailsDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/*
 * 消息明细
 */

public class MessageCenterDetailsActivity extends BaseActivity implements TitlebarView.TitlebarClickListener {

    private String message;
    private String messageTitle;
    private String messageDetails;
    private TitlebarView titleBar;
    private TextView titleview;
    private TextView timeview;
    /**
     * Time from the Intent; in the server path showDetail uses it only as a fallback when the
     * response has no popCreateTime.
     */
    private String messageTime;
    WebView webView;
    ProgressBar state;
    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private TextView dTitle;
    private TextView dTime;
    private TextView dContent;
    /**
     * Decides the display path in readIntent: null or empty means local Intent text, anything else
     * means a network load.
     */
    private String noticeId;

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    /**
     * Every findViewById runs before readIntent, because readIntent writes to the layouts directly
     * or starts a request whose callbacks do.
     */
    @Override
    protected void init() {
        super.init();

        titleBar = findViewById(R.id.title);
        titleview = findViewById(R.id.tv_context);
        timeview = findViewById(R.id.time);

        titleBar.setTitleSize(18);
        titleBar.setLeftDrawable(R.mipmap.ic_title_back);
        titleBar.setBackgroundResource(R.color.bar_white);
        titleBar.setTitle("系统公告");
        titleBar.setOnViewClick(this);
        webView = findViewById(R.id.webview);
        state = findViewById(R.id.pg_state);
        contentLayout = findViewById(R.id.content_lin);
        emptyLayout = findViewById(R.id.empty_lin);
        dTitle = findViewById(R.id.title_tv);
        dTime = findViewById(R.id.time_tv);
        dContent = findViewById(R.id.content_tv);

        readIntent();


    }

    /**
     * Builds a GET to NOTICE_DETAIL with the noticeId parameter and the cookie stored in prefs, so
     * the body arrives as a String. The casts are needed because the OkGo builder methods return
     * raw types. The request runs on the io scheduler and its results are delivered on the main
     * thread.
     */
    private void loadDetail() {
        GetRequest stringGetRequest = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.NOTICE_DETAIL)
                .params("noticeId",noticeId))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert());

        ((Observable) stringGetRequest.adapt(new ObservableResponse())).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shows the loading indicator as the subscription starts, before the
                        // request goes out.
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        MessageCentreDetailsDTO NoticeDetailsDTO = JSON.parseObject(stringResponse.body(), MessageCentreDetailsDTO.class);
                        // A code of 1 means success and the data is rendered; any other code, such
                        // as 0, only toasts the server's message.
                        if (NoticeDetailsDTO.getCode() == 1) {
                            showDetail(NoticeDetailsDTO.getData());
                        } else {
                            showToast(NoticeDetailsDTO.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the indicator on success; onError hides it separately because
                        // onComplete is not called after an error.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so that disposeAll in onDestroy cancels a request still in
                        // flight.
                        addDisposable(disposable);
                    }
                });

    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            message = intent.getStringExtra("message");
            messageTitle = intent.getStringExtra("title");
            messageDetails = intent.getStringExtra("details");
            noticeId = intent.getStringExtra("id");
            messageTime = intent.getStringExtra("time");

            // With no id, the server is never contacted: the detail layout is hidden and the empty
            // layout shows the Intent's title, time and details.
            if(TextUtils.isEmpty(noticeId)){
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);

                dTitle.setText(messageTitle);
                dTime.setText(messageTime);
                dContent.setText(messageDetails);

            }else{
                loadDetail();
            }

        }
    }

    /**
     * Reverses the visibility set by the local path. Empty server fields leave the current text of
     * a view untouched.
     */
    private void showDetail(MessageCentreDetailsDTO.DataDTO data) {
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getTitle())) {
            titleview.setText(data.getTitle());
        }
        if (!TextUtils.isEmpty(data.getDetail())) {
            showHtml(data.getDetail());
        }

        if (!TextUtils.isEmpty(messageTime)) {
            timeview.setText(messageTime);
        }
        // The server time overrides the Intent time: with Intent "10:00" and popCreateTime "",
        // 10:00 is shown; any non-empty popCreateTime replaces it.
        if (!TextUtils.isEmpty(data.getPopCreateTime())) {
            timeview.setText(data.getPopCreateTime());
        }
    }

    private void showHtml(String detail) {
        WebSettings webSettings = webView.getSettings();
        //支持图片全部显示出来
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);//取消右侧垂直滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //设置webview默认的字体大小
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);    //使得JavaScript可用。
        // A plain WebViewClient keeps followed links inside this WebView, which builds the history
        // used by onKeyDown.
        webView.setWebViewClient(new WebViewClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Loads the markup string directly; with a null base URL, relative links have no real page
        // to resolve against.
        webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so no callback reaches views after destruction; the WebView is
        // then destroyed to release its resources.
        disposeAll();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center_details;
    }

    /**
     * 设置返回键的回退事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history and consumes the event. Only with no history
        // left does it close the activity, and the event still goes to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
