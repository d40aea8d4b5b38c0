/*
 * Shows the user's settlement bank card and offers to add one or change it. init reads the real
 * name extra, sets up the title bar and binds the layouts and views. It also wires both the add
 * and change rows to open AddcardActivity, with code "add" or "put". Every onResume reloads the
 * card with a cookie-bearing GET. The card info panel or the add panel is shown depending on
 * whether a card number came back. The number is shown masked, keeping only its first and last
 * four digits.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseListeners.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.BankinfoDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 我的结算卡
 */
public class MyDebitCardActivity extends BaseActivity {

    /**
     * Overwritten in init by the "realname" extra, which is null if absent. It is forwarded
     * unchanged to AddcardActivity by both click handlers.
     */
    String realName ="";
    String cardNoPlaceholder="";
    /**
     * Data from the latest successful reply; it is replaced on each reload.
     */
    BankinfoDTO.DataDTO bankData;
    /**
     * Full card number from the latest reply that had one. It is used only to build the masked
     * text.
     */
    String cardNo;

    LinearLayout addCardLayout; // 添加银行卡layout
    LinearLayout cardInfoLayout; // 已有银行卡信息layout
    LinearLayout changeCardLayout; // 修改银行卡信息layout

    ImageView bankIcon;
    TextView cardNumberText;
    TextView bankNameText;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_debit_card;
    }

    @Override
    protected void init() {

        realName = getIntent().getStringExtra("realname");
        TitlebarView titlebarView = findViewById(R.id.title);
        //分别设置标题字体大小，初始化标题内容，初始化点击事件
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("结算卡");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        changeCardLayout =  findViewById(R.id.changeCard);
        addCardLayout = findViewById(R.id.ll_add_card);
        cardInfoLayout = findViewById(R.id.ll_card_info);
        bankIcon = findViewById(R.id.iv_bank_icon);
        cardNumberText = findViewById(R.id.tv_card_number);
        bankNameText = findViewById(R.id.tv_bank_name);

        // Both rows open the same AddcardActivity, which tells the two cases apart only by the
        // "code" extra: "add" here and "put" for changing.
        addCardLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                Intent intent = new Intent(MyDebitCardActivity.this, AddcardActivity.class);
                intent.putExtra("code", "add");
                intent.putExtra("realname", realName);
                startActivity(intent);
            }
        });

        // changeCardLayout is bound here, but the visibility switching in loadBankInfo only
        // touches addCardLayout and cardInfoLayout.
        changeCardLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                Intent intent = new Intent(MyDebitCardActivity.this, AddcardActivity.class);
                intent.putExtra("code", "put");
                intent.putExtra("realname", realName);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The card is reloaded every time the screen resumes, including on return from
        // AddcardActivity, so an added or changed card shows up without any result handling.
        loadBankInfo();
    }

    /**
     * Runs the GET on the IO scheduler with the saved cookie, then parses and updates the views on
     * the main thread. The loading indicator is shown on subscribe and dismissed in onComplete or
     * onError.
     */
    private void loadBankInfo() {
        ((Observable) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.BANK_INFO_URL)
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        addDisposable(d);

                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onNext(Response<String> response) {

                        logResponse(response);

                        BankinfoDTO dto = new Gson().fromJson(response.body(), BankinfoDTO.class);

                        if (dto.getCode() == 1) {

                            bankData = dto.getData();

                            // A null or empty card number counts as having no card, so only the
                            // add panel is shown and the card views are left untouched.
                            if (bankData.getBankCardNo() == null || bankData.getBankCardNo().equals("")) {
                                addCardLayout.setVisibility(View.VISIBLE);
                                cardInfoLayout.setVisibility(View.GONE);

                            } else {

                                addCardLayout.setVisibility(View.GONE);
                                cardInfoLayout.setVisibility(View.VISIBLE);
                                bankNameText.setText(dto.getData().getBankName());

                                cardNo = dto.getData().getBankCardNo();
                                // Masking example: "1234567890123456" becomes "1234 ****  ****
                                // 3456". With 4 to 7 digits the first and last four overlap, so
                                // "12345" becomes "1234 ****  ****  2345". Shorter numbers leave
                                // the earlier text in place.
                                if (!TextUtils.isEmpty(cardNo) && cardNo.length() >= 4) {
                                    cardNumberText.setText(cardNo.substring(0, 4) + " ****  ****  " + cardNo.substring(cardNo.length() - 4, cardNo.length()));
                                }

                            }
                        } else {

                            // For a non-success code the panels keep whatever visibility they had
                            // before.
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onComplete does not run after onError, so the indicator is dismissed
                        // here too.
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);

                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


}
