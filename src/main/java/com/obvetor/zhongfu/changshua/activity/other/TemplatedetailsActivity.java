/*
 * Shows the details of one proceeds template as two tabs: trade profit sharing and activity
 * rewards. init reads the intent extras and fills the title and the partner and product labels.
 * afterInit then starts checkRateSetting, and that request's onFinish starts loadTemplateDetail,
 * so the two requests always run in that order. The first request stores rateSettingEnabled, and
 * the second reads it when it builds the reward tab's arguments. A successful detail response
 * builds both fragments, adds them to fragments and attaches them to the ViewPager and tab strip.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfu.changshua.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.model.DataBooModel;
import com.obvetor.zhongfu.changshua.adapter.FragmentTabAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.TemplateDetailsDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.fragment.AllowanceTempFragment;
import com.obvetor.zhongfu.changshua.fragment.ProfitTemplateDetailFragment;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

// 查看模板详情
public class TemplatedetailsActivity extends BaseActivity {


  TextView partnerText;
  String templateName;
  String templateDetailId;
  TextView productTypeText;
  private SlidingTabLayout tabLayout;
  private ViewPager viewPager;


  /**
   * Titles are paired with fragments by index, so this order must match the order onNext adds
   * them: profit first, allowance second.
   */
  private String[] tabTitles = new String[]{"交易分润", "活动奖励"};
  /**
   * Filled only by a successful detail response and never cleared here.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private String realName;
  private int machineType;
  /**
   * Stays false unless the check request returns code 1 with true data. It is read only in
   * loadTemplateDetail, which starts after the check finishes, so it already holds the check's
   * result.
   */
  public boolean rateSettingEnabled; //费率设置

  @Override
  protected int getLayoutId() {
    return R.layout.activity_templatedetails;
  }


  @Override
  protected void init() {


    this.templateName = getIntent().getStringExtra("templateName");
    this.templateDetailId = getIntent().getStringExtra("proceedsTemplateDetailId");
    // Defaults to 4 when the extra is absent. The value goes to TypeLabelUtil for the product type
    // label.
    this.machineType = getIntent().getIntExtra("machineType", 4);
    this.realName = UserInfo.getInstance().getRealName();

    TitlebarView titlebarView = findViewById(R.id.title);
    titlebarView.setTitleSize(18);
    titlebarView.setRightTextSize(16);
    titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
    titlebarView.setBackgroundResource(R.color.bar_white);
    // A null or empty name falls back to a fixed title.
    titlebarView.setTitle(TextUtils.isEmpty(this.templateName) ? "模板一详情" : this.templateName);
    titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
      @Override
      public void onLeftClick() {
        finish();
      }

      @Override
      public void onRightClick() {

      }
    });
    partnerText = findViewById(R.id.partner_text);
    productTypeText = findViewById(R.id.product_type_text);
    tabLayout = findViewById(R.id.tabLayout);
    viewPager = findViewById(R.id.view_pager);

    // With only two tabs, a limit of 5 keeps both fragments alive while swiping.
    viewPager.setOffscreenPageLimit(5);
    tabLayout.setTextsize(17);


    // An empty real name is shown as the unverified label instead.
    if (TextUtils.isEmpty(realName)) {
      realName = "未认证";
    }
    // The recommend code goes in parentheses after the name, e.g. "合伙人：X (code)".
    partnerText.setText("合伙人：" + realName + " (" + UserInfo.getInstance().getRecommendCode() + ")");
    productTypeText.setText("产品类型：" + TypeLabelUtil.getDeviceKindName(machineType));

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    releaseResources();
  }

  /**
   * 检查费率是否可以设置
   *
   * @param userId
   * @param proceedstempalteDetailId
   */
  public void checkRateSetting(String userId, String proceedstempalteDetailId) {
    ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.CHECK_RATE_SETTING)
        .tag(this.getLocalClassName()))
        .params("copartnerId", UserInfo.getInstance().getId(), new boolean[0]))
        .params("proceedsTemplateDetailId", proceedstempalteDetailId, new boolean[0]))
        .execute(new ResponseCallback<DataBooModel>() {

      // A message is shown only when the failure is an ApiException carrying an error bean. Other
      // failures show nothing from this override.
      @Override
      public void onError(Response<DataBooModel> response) {
        super.onError(response);
        if (response.getException() instanceof ApiException) {
          ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
        }
      }

      @Override
      public void onSuccess(Response<DataBooModel> response) {
        // A code other than 1 shows the server message and leaves rateSettingEnabled unchanged.
        // The detail still loads from onFinish.
        if (response.body().getCode() != 1) {
          ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
          return;
        }
        rateSettingEnabled = response.body().getData();
      }

      @Override
      public void onFinish() {
        // The detail request starts from onFinish() rather than from onSuccess(), so a non-1 code in onSuccess() does not
        // by itself stop the detail from loading.
        super.onFinish();
        loadTemplateDetail(proceedstempalteDetailId);
      }

      @Override
      public void onStart(Request<DataBooModel, ? extends Request> request) {
        super.onStart(request);
        // None of this callback's own overrides dismiss the loading view. The detail request's
        // onComplete or onError calls dismissLoading.
        showLoading();
      }
    });
  }

  /**
   * 模板一详情
   */
  private void loadTemplateDetail(String proceedstempalteDetailId) {
    // Sends the stored cookie header and converts the body to a raw String, which onNext parses
    // with Gson.
    GetRequest getRequest = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.TEMPLATE_DETAIL)
        .params("proceedsTemplateDetailId", proceedstempalteDetailId, new boolean[0]))
        .headers("cookie", PrefsHelper.getString("cookie")))
        .converter(new StringConvert());
    ((Observable) getRequest.adapt(new ObservableResponse()))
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
          public void onSubscribe(Disposable disposable) {
            // Registers the subscription through BaseActivity's addDisposable.
            addDisposable(disposable);
          }

          @Override
          public void onNext(Response<String> response) {

            logResponse(response);
            TemplateDetailsDTO templateDetailsDTO = new Gson().fromJson(response.body(), TemplateDetailsDTO.class);
            // Code 1 marks success. Any other code shows the server message and leaves the pager
            // without an adapter.
            if (templateDetailsDTO.getCode() == 1) {
              Fragment profitTemplateDetailFragment = new ProfitTemplateDetailFragment();
              Bundle profitTemplateDetailFragmentBundle = new Bundle();
              // The profit tab gets only the profit list, under the key "profitTemplateAppVOS".
              profitTemplateDetailFragmentBundle.putSerializable("profitTemplateAppVOS", (Serializable) templateDetailsDTO.getData().getProfitTemplateAppVOS());
              profitTemplateDetailFragment.setArguments(profitTemplateDetailFragmentBundle);
              fragments.add(profitTemplateDetailFragment);

              Fragment allowanceTempFragment = new AllowanceTempFragment();
              Bundle allowanceTempFragmentBundle = new Bundle();
              allowanceTempFragmentBundle.putSerializable("allowanceTemplateAppVOS", (Serializable) templateDetailsDTO.getData().getAllowanceTemplateAppVOS());
              allowanceTempFragmentBundle.putSerializable("activationTemplateAppVOS",
                  (Serializable) templateDetailsDTO.getData().getActivationTemplateAppVOS());
              allowanceTempFragmentBundle.putSerializable("reachTemplateAppVOS", (Serializable) templateDetailsDTO.getData().getReachTemplateAppVOS());
              // A Bundle double cannot be null, so a missing back amount is passed as -1. For
              // example, null becomes -1 and 12.5 stays 12.5.
              allowanceTempFragmentBundle.putDouble("backAmount",
                  templateDetailsDTO.getData().getBackAmount() == null ? -1 :
                      templateDetailsDTO.getData().getBackAmount().doubleValue());
              // The rate setting logs are added only when the list is non-null and non-empty and
              // the check allowed rate setting. Otherwise the key is absent from the bundle.
              if (templateDetailsDTO.getData().getRateSettingLogVOS() != null &&
                  templateDetailsDTO.getData().getRateSettingLogVOS().size() != 0 &&
                  rateSettingEnabled) {
                allowanceTempFragmentBundle.putSerializable("rateSettingLogVOS", (Serializable) templateDetailsDTO.getData().getRateSettingLogVOS());
              }
              allowanceTempFragment.setArguments(allowanceTempFragmentBundle);
              fragments.add(allowanceTempFragment);


              // Built after both fragments are added, so the adapter sees both pages with their
              // matching titles.
              FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
              viewPager.setAdapter(adapter);
              tabLayout.setViewPager(viewPager);

            } else {
              showToast(templateDetailsDTO.getMessage());
            }
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            dismissLoading();
            // Every stream error shows the same network message, whatever its cause.
            showToast("您当前的网络状况不佳,请检查网络或者重试");
            logResponseError(null);
          }

          @Override
          public void onComplete() {
            dismissLoading();
          }
        });

  }


  @Override
  protected void afterInit() {
    // Starts the request chain with the template detail id taken from the
    // "proceedsTemplateDetailId" extra.
    checkRateSetting(UserInfo.getInstance().getId(), templateDetailId);
  }
}
