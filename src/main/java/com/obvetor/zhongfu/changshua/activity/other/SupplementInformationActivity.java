/*
 * Collects extra details and submits them: init reads dmCode, merName, accountName and screenNum
 * from the intent extras, shows the last three, and wires tappable fields. Tapping industry, area
 * or bank branch fetches a list from the server and opens a picker. The area choice sets the
 * province and city that scope the branch query, and each picker writes its selection into fields
 * that submitBinding sends. Every request follows one pattern: OkGo with the stored cookie header,
 * a string body adapted to an Rx Observable, work on the io scheduler with results on the main
 * thread, a loading spinner around it, and the subscription kept for clearDisposables in
 * onDestroy.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickListeners;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.BankBranchPicker;
import com.obvetor.zhongfu.changshua.dialog.BankFilialPicker;
import com.obvetor.zhongfu.changshua.dto.AreaBean;
import com.obvetor.zhongfu.changshua.dto.BankBranchDTO;
import com.obvetor.zhongfu.changshua.dto.BankFilialDTO;
import com.obvetor.zhongfu.changshua.dto.BaseDTO;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SupplementInformationActivity extends BaseActivity {

    TextView merNameView;
    Button submitButton;
    TextView industryView;
    TextView bankBranchView;
    TextView accountNameView;
    TextView screenNumView;
    TextView areaView;
    /**
     * Only the area picker sets this field, together with selectedCity. It is null until then,
     * which TextUtils.isEmpty treats as empty, so the branch button will not query before an area
     * is chosen.
     */
    String selectedProvince;
    String selectedCity;
    String industryName = "";
    /**
     * mcc and screenNo start empty and are filled only by the industry and branch pickers. The
     * submit button checks exactly these two before posting.
     */
    String mcc = "";
    String screenNo = "";
    String bankBranchName = "";

    /**
     * These four are copied from the intent extras in init. dmCode is only sent back in
     * submitBinding; the other three are only displayed.
     */
    String dmCode = "";
    String merName = "";
    String accountName = "";
    String screenNum = "";


    @Override
    protected void init() {


        // Expects the launching intent to carry extras. Without them getExtras returns null and
        // the next line fails.
        Bundle bundle = getIntent().getExtras();
        dmCode = bundle.getString("dmCode");
        merName = bundle.getString("merName");
        accountName = bundle.getString("accountName");
        screenNum = bundle.getString("screenNum");

        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.back_black);
        title.setBackgroundResource(R.color.material_white_primary);
        title.setTitle("信息补录");
        title.setTitleColor(getResources().getColor(R.color.common_dark_gray));
        title.setOnViewClick(new TitlebarView.OnTitlebarClickListener() {
            @Override
            public void onLeftClick() {
                //左边事件
                finish();
            }

            @Override
            public void onRightClick() {
                //右边事件
            }
        });

        areaView = findViewById(R.id.tv_si_area);
        merNameView = findViewById(R.id.tv_si_merName);
        industryView = findViewById(R.id.tv_si_industry);
        accountNameView = findViewById(R.id.tv_si_accountName);
        screenNumView = findViewById(R.id.tv_si_screenNum);
        bankBranchView = findViewById(R.id.tv_si_bank_branch);
        submitButton = findViewById(R.id.bt_si_submitData);

        merNameView.setText(merName);
        accountNameView.setText(accountName);
        screenNumView.setText(screenNum);

        // Opening the industry list always starts with an empty keyword, which gives an unfiltered
        // list. Filtered searches come later from the picker's onSearch.
        industryView.setOnClickListener(new ClickListeners.OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //加载行业
                loadIndustries("");
            }
        });
        areaView.setOnClickListener(new ClickListeners.OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                loadAreas();
            }
        });

        bankBranchView.setOnClickListener(new ClickListeners.OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The branch lookup is scoped by the chosen province and city, so both must be set
                // first.
                if (TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedCity)) {
                    showToast("请先选择开户省市");
                    return;
                }
                queryBankBranch(selectedProvince, selectedCity, "");
            }
        });

        submitButton.setOnClickListener(new ClickListeners.OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The area is not checked here because screenNo can only be set through the branch
                // picker, and that picker can only be opened once a province and city exist.
                if (TextUtils.isEmpty(mcc)) {
                    showToast("请选择行业类型");
                    return;
                }
                if (TextUtils.isEmpty(screenNo)) {
                    showToast("请选择开户支行");
                    return;
                }

                submitBinding();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions that each request registered through addDisposable in
        // onSubscribe.
        clearDisposables();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplement_information;
    }


    /**
     * Posts province, city and a bankName filter as JSON and shows the returned rows in the branch
     * picker. pageNum 1 with pageSize 10000 asks for everything in a single page. The branch
     * button calls it with an empty filter, and the picker's onSearch calls it with the typed key;
     * in that case the open picker is refreshed rather than a second one shown.
     */
    private void queryBankBranch(String province, String city, String bankName) {
        JSONObject params = new JSONObject();
        params.put("province", province);
        params.put("city", city);
        params.put("bankName", bankName);
        params.put("pageNum", 1);
        params.put("pageSize", 10000);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.BANK_BRANCH_LIST)
                .upJson(params.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse())).subscribeOn(Schedulers
                .io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // This runs when the request starts. The spinner is hidden in onComplete or
                // onError, whichever ends the stream.
                showLoading();
            }
        }).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onNext(Response<String> response) {
                checkResponse(response);
                BankBranchDTO bankBranchDTO = new Gson().fromJson(response.body(), BankBranchDTO.class);
                // Only code 1 counts as success. Any other code shows the server's message and
                // opens no picker.
                if (bankBranchDTO.getCode() == 1) {
                    List<BankBranchDTO.DataDTO.RowsDTO> rows = bankBranchDTO.getData().getRows();
                    showBankBranchPicker("请选择开户支行", rows);
                } else {
                    showToast(bankBranchDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                // Every request handles errors the same way: hide the spinner, show a network
                // message, then call handleError.
                handleError(null);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the subscription lets onDestroy release it through clearDisposables.
                addDisposable(disposable);

            }
        });


    }


    /**
     * Parallel lists for the two-level area picker: entry i of childAreaList holds the city names
     * of province i in areaList.
     */
    private List<AreaBean.DataDTO.AreaDTO> areaList = new ArrayList<>();
    private ArrayList<ArrayList<String>> childAreaList = new ArrayList<>();

    /**
     * Fetches the province tree with a GET. An empty list shows an error toast; otherwise it
     * rebuilds the picker lists and opens a new area picker every time.
     */
    private void loadAreas() {
        ((Observable) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.AREA_LIST)
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse())).subscribeOn(Schedulers
                .io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoading();
            }
        }).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onNext(Response<String> response) {
                checkResponse(response);
                AreaBean bankFilialDTO = new Gson().fromJson(response.body(), AreaBean.class);
                if (bankFilialDTO.getCode() == 1) {
                    if (bankFilialDTO.getData().getArea().size() == 0) {
                        showToast("获取地区失败");
                    } else {
                        fillAreaData(bankFilialDTO.getData());
                        showAreaPicker();
                    }
                } else {
                    showToast(bankFilialDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                handleError(null);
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
     * Fetches industries filtered by name, sending a null or empty keyword as an empty name.
     * Results go to the industry picker, which is refreshed if it is already open.
     */
    private void loadIndustries(String keyword) {
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.INDUSTRY_LIST)
                .params("name", TextUtils.isEmpty(keyword) ? "" : keyword,
                        new boolean[0]))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse())).subscribeOn(Schedulers
                .io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoading();
            }
        }).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onNext(Response<String> response) {
                checkResponse(response);
                BankFilialDTO bankFilialDTO = new Gson().fromJson(response.body(), BankFilialDTO.class);
                if (bankFilialDTO.getCode() == 1) {
                    List<BankFilialDTO.DataDTO> data = bankFilialDTO.getData();
                    showIndustryPicker("请选择行业类型", data);
                } else {
                    showToast(bankFilialDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                handleError(null);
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
     * Keeps the provinces as returned and rebuilds childAreaList from their children. Example:
     * province A with cities x and y, and province B with city z, give childAreaList [[x, y],
     * [z]].
     */
    private void fillAreaData(AreaBean.DataDTO data) {
        areaList = data.getArea();
        // Cleared first so that a second load does not append a duplicate set of city lists after
        // the first.
        childAreaList.clear();
        for (int i = 0; i < areaList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            for (int k = 0; k < areaList.get(i).getChildren().size(); k++) {//遍历该省份的所有城市
                cityList.add(areaList.get(i).getChildren().get(k).getName());
            }
            childAreaList.add(cityList);
        }
    }

    /**
     * Each picker field is non-null only while its picker is open. onSelect and cancel both reset
     * it, so the next tap builds a new picker, while search results refresh the one already open.
     */
    private BankFilialPicker industryPicker;
    private BankBranchPicker bankBranchPicker;

    private void showBankBranchPicker(String title, List<BankBranchDTO.DataDTO.RowsDTO> data) {
        if (bankBranchPicker != null) {
            bankBranchPicker.refreshData(data);

        } else {
            bankBranchPicker = new BankBranchPicker(this, title, data);
            bankBranchPicker.setOnBtnOnClickListener(new BankBranchPicker.OnBankBranchSelectListener() {
                @Override
                public void onSelect(String screenNoName, String no) {
                    // Both values are kept: screenNo satisfies the submit check and is sent as
                    // screenNo, and the display name is sent as bankName.
                    screenNo = no;
                    bankBranchName = screenNoName;
                    bankBranchView.setText(bankBranchName);
                    bankBranchPicker = null;
                }

                @Override
                public void onSearch(String key) {
                    queryBankBranch(selectedProvince, selectedCity, key);
                }

                @Override
                public void cancel() {
                    bankBranchPicker = null;
                }
            });
            bankBranchPicker.show();
        }

    }

    private void showIndustryPicker(String title, List<BankFilialDTO.DataDTO> data) {
        if (industryPicker != null) {
            industryPicker.refreshData(data);

        } else {
            industryPicker = new BankFilialPicker(this, title, data);
            industryPicker.setOnBtnOnClickListener(new BankFilialPicker.OnBankFilialSelectListener() {
                @Override
                public void onSelect(String selectedName, String selectedMcc) {
                    // Stores the code that is sent as mcc and shows the name on screen;
                    // industryName itself is never sent.
                    mcc = selectedMcc;
                    industryName = selectedName;
                    industryView.setText(selectedName);
                    industryPicker = null;
                }

                @Override
                public void onSearch(String key) {
                    loadIndustries(key);
                }

                @Override
                public void cancel() {
                    industryPicker = null;
                }
            });
            industryPicker.show();
        }

    }

    private void showAreaPicker() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes areaList and option2 indexes the matching inner list of
                // childAreaList. With the example lists, options1 1 and option2 0 give B and z,
                // shown as Bz. Empty lists give empty strings instead of being indexed.
                String province = areaList.size() > 0 ?
                        areaList.get(options1).getPickerViewText() : "";
                String city = childAreaList.size() > 0 && childAreaList.get(options1).size() > 0 ?
                        childAreaList.get(options1).get(option2) : "";
                String area = province + city;
                selectedProvince = province;
                selectedCity = city;
                areaView.setText(area);
            }
        }).setBgColor(getResources().getColor(R.color.material_white_primary))
                .setDividerType(WheelView.DividerType.FILL)
                .setTitleBgColor(Color.WHITE)
                .setOutSideColor(Color.WHITE)
                .setSelectItemBgColor(getResources().getColor(R.color.material_white_primary))
                .setBgColor(getResources().getColor(R.color.material_white_primary))
                .setTitleText("开户省市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(14)
                .build();
        // Links the two wheels: the second wheel shows the childAreaList entry for the province
        // chosen on the first.
        pvNoLinkOptions.setPicker(areaList, childAreaList);
        pvNoLinkOptions.show();
    }


    /**
     * Sends the branch name, dmCode, mcc and branch number as JSON. On code 1 it posts an
     * EventMessage tagged binding on the default EventBus so subscribers elsewhere can react, then
     * closes the screen. On any other code it shows the server's message and the screen stays open
     * for another try.
     */
    private void submitBinding() {
        JSONObject params = new JSONObject();
        params.put("bankName", bankBranchName);//支行节点
        params.put("dmCode", dmCode);
        params.put("mcc", mcc);//商户所属行业
        params.put("screenNo", screenNo);//支行节点
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.SUPPLEMENT_INFO)
                .upJson(params.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse())).subscribeOn(Schedulers
                .io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoading();
            }
        }).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onNext(Response<String> response) {
                checkResponse(response);
                BaseDTO aliPayInfoDTO = new Gson().fromJson(response.body(), BaseDTO.class);
                if (aliPayInfoDTO.getCode() == 1) {
                    EventBus.getDefault().post(new EventMessage("binding"));
                    SupplementInformationActivity.this.finish();

                } else {
                    showToast(aliPayInfoDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                handleError(null);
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
}
