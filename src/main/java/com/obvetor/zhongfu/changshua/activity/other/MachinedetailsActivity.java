/*
 * Shows the details of one machine given by the "snCode" extra: its attributes, a list of records
 * from a second endpoint, and its one-month and total transaction amounts. init binds the views
 * and sets up a list with pull-to-refresh and load-more turned off. afterInit then starts three
 * separate GET requests, for details, the record list and the amounts, each sending the saved
 * cookie. Each reply is parsed with Gson: code 1 means success and fills the views or the list,
 * while any other code shows the server's message. The three requests are not chained, so their
 * callbacks can arrive in any order, and each one shows and dismisses the loading view on its own.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.adapter.ToolsCurrentAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.MachineDetailsDTO;
import com.obvetor.zhongfu.changshua.dto.MoneyDTO;
import com.obvetor.zhongfu.changshua.dto.ToolsCurrentDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class MachinedetailsActivity extends BaseActivity {
    /**
     * Serial code from the intent; the details request puts it in the URL path, and the other two
     * send it as a query parameter.
     */
    String snCode = "";
    TextView snText;
    TextView typeText;
    TextView proceedsText;
    TextView subordinateText;
    TextView ownerText;
    TextView inventoryText;
    TextView activityEndText;
    TextView dueText;
    TextView activateStatusText;
    TextView activationTimeText;
    TextView monthAmountText;
    TextView totalAmountText;
    private LRecyclerView recyclerView = null;
    private ToolsCurrentAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Int extra that defaults to 0 when absent; only the amount request sends it.
     */
    int machineType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machinedetails;
    }

    /**
     * Each call appends to the adapter without clearing, and the screen loads the list once, from
     * afterInit.
     */
    private void addTools(List<ToolsCurrentDTO.DataDTO> bean) {

        adapter.addItems(bean);

    }

    /**
     * Fetches the amounts for this machine and machine type and fills the one-month and total
     * amount texts, formatted by MoneyUtils.formatAmount.
     */
    private void loadMoneyInfo(String snCode, int machineType) {
        OkGo.<String>get(ApiUrls.MACHINE_TRANS_AMOUNT).
                params("machineType", machineType, new boolean[0])
                .params("snCode", snCode, new boolean[0])
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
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
                    public void onNext(Response<String> response) {
                        logResponse(response);

                        // On code 1 both amount fields are formatted and shown; on any other code
                        // both texts keep their layout values.
                        MoneyDTO baseBean = new Gson().fromJson(response.body(), MoneyDTO.class);
                        if (baseBean.getCode() == 1) {
                            monthAmountText.setText(MoneyUtils.formatAmount(baseBean.getData().getOneMonthTransAmount()));
                            totalAmountText.setText(MoneyUtils.formatAmount(baseBean.getData().getTotalTransAmount()));

                        } else {
                            showToast(baseBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();

                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);

                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Fetches the machine's attributes from a URL ending in "/" plus snCode and writes each one
     * into its labelled TextView.
     */
    private void loadDetails(String snCode) {
        OkGo.<String>get(ApiUrls.MACHINE_DETAILS + "/" + snCode)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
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
                    public void onNext(Response<String> response) {
                        logResponse(response);

                        MachineDetailsDTO baseBean = new Gson().fromJson(response.body(), MachineDetailsDTO.class);
                        if (baseBean.getCode() == 1) {
                            snText.setText("机具SN：" + baseBean.getData().getSnCode());
                            // Only type codes 2 and 4 have labels; any other code leaves the type
                            // text as the layout set it.
                            if (baseBean.getData().getType() == 2) {
                                typeText.setText("机具类型：传统POS");
                            } else if (baseBean.getData().getType() == 4) {
                                typeText.setText("机具类型：电签POS");

                            }

                            proceedsText.setText("收益模板：" + baseBean.getData().getProceedsTemplate());
                            // A null subordinate is shown as a dash placeholder instead of the
                            // text "null".
                            if (baseBean.getData().getSubordinate() == null) {
                                subordinateText.setText("直属下级： -");
                            } else {
                                subordinateText.setText("直属下级：" + baseBean.getData().getSubordinate());
                            }

                            String ownerName = baseBean.getData().getOwnerName();
                            // 长度为22的名称显示为未认证加后11位
                            if (ownerName.length() == 22) {
                                ownerName = ownerName.substring(11, 22);
                                ownerName = "未认证" + ownerName;
                            }

                            ownerText.setText("所属合伙人："+ownerName);
                            // Inventory status 1 and 2 have labels; any other value leaves the
                            // text unchanged.
                            if (baseBean.getData().getInventoryStatus() == 1) {
                                inventoryText.setText("库存状态：待出库");

                            } else if (baseBean.getData().getInventoryStatus() == 2) {
                                inventoryText.setText("库存状态：已出库");

                            }

                            activityEndText.setText("活动到期时间：" + baseBean.getData().getActivityEndTime());
                            // Due status 1 and 2 set the bracketed note beside the end time; other
                            // values leave it unchanged.
                            if (baseBean.getData().getDueStatus() == 1) {
                                dueText.setText("(已到期)");

                            } else if (baseBean.getData().getDueStatus() == 2) {
                                dueText.setText("(未到期)");

                            }

                            // Activation status 1 and 2 have labels; any other value leaves the
                            // text unchanged.
                            if (baseBean.getData().getActivateStatus() == 1) {
                                activateStatusText.setText("激活状态：未激活");

                            } else if (baseBean.getData().getActivateStatus() == 2) {
                                activateStatusText.setText("激活状态：已激活");

                            }

                            // A null activation time is shown as a dash rather than concatenated
                            // as "null".
                            if (baseBean.getData().getActivationTime() == null) {
                                activationTimeText.setText("激活时间： -");

                            } else {
                                activationTimeText.setText("激活时间：" + baseBean.getData().getActivationTime());

                            }


                        } else {
                            showToast(baseBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();

                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);

                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Fetches the list shown under the details for this snCode; its data array is appended through
     * addTools.
     */
    private void loadToolsCurrent(String snCode) {
        OkGo.<String>get(ApiUrls.TOOLS_CURRENT).params("snCode", snCode, new boolean[0])
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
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
                    public void onNext(Response<String> response) {
                        logResponse(response);

                        ToolsCurrentDTO baseBean = new Gson().fromJson(response.body(), ToolsCurrentDTO.class);
                        // On any code other than 1 the list stays empty and only the message is
                        // shown.
                        if (baseBean.getCode() == 1) {
                            addTools(baseBean.getData());

                        } else {
                            showToast(baseBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // As in the other two requests, a network failure only hides the loading
                        // view and shows the toast; the views already filled keep their values.
                        throwable.printStackTrace();
                        dismissLoading();

                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);

                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }


    @Override
    protected void init() {
        // Both extras are read before any request starts, because afterInit passes them to all
        // three loaders.
        snCode = getIntent().getStringExtra("snCode");
        machineType = getIntent().getIntExtra("machineType", 0);
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);

        title.setLeftDrawable(R.mipmap.ic_title_back);

        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("机具详情");
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // All views must be bound here in init, because the request callbacks started in afterInit
        // write into them.
        snText = findViewById(R.id.sn_text);
        typeText = findViewById(R.id.type_text);
        proceedsText = findViewById(R.id.proceeds_text);
        subordinateText = findViewById(R.id.subordinate_text);
        ownerText = findViewById(R.id.owner_text);
        inventoryText = findViewById(R.id.inventory_text);
        activityEndText = findViewById(R.id.activity_text);
        dueText = findViewById(R.id.due_text);
        activateStatusText = findViewById(R.id.activate_status_text);
        activationTimeText = findViewById(R.id.activation_time_text);
        monthAmountText = findViewById(R.id.month_amount_text);
        totalAmountText = findViewById(R.id.total_amount_text);

        recyclerView = findViewById(R.id.list);
        adapter = new ToolsCurrentAdapter(this);

        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.machine_divider_height)
                .setPadding(R.dimen.machine_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        // Refresh and load-more are off because the whole list arrives in one response, and no
        // listener is set for either.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollDown() {

            }
        });
    }

    @Override
    protected void afterInit() {
        // All three requests start at once and are independent, so one can fail while the others
        // still fill their views.
        loadDetails(snCode);
        loadToolsCurrent(snCode);
        loadMoneyInfo(snCode, machineType);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the subscriptions registered through addDisposable are
        // handed to disposeAll once the activity is gone.
        disposeAll();
    }
}
