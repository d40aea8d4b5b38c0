/*
 * Shows one partner's reward settings for a single device kind and lets the user change them.
 * There are four list sections (allowance rates, activation rewards, reach-standard cash back, and
 * rate profit cost and scale) plus one traffic cash-back amount. initData reads everything from
 * the arguments into static fields, builds one GrantsModel per section whose child rows mirror the
 * source list index for index, and gives each RecyclerView an adapter wrapped with a one-row
 * header. A tap records the row index and ids in fields and opens a range-checked dialog. Its
 * confirm writes the value into both the source bean and the display row, then sends one request
 * through GrantsPresenter. The public on*Updated handlers read those same index fields to colour
 * the edited row, and an EventBus "useThisLevel" string resets every value to its login value
 * without sending anything.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GGrantsModel;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GrantsModel;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.GrantsPresenter;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostActivation;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAllowance;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostDataRebate;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostRate;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostReach;
import com.obvetor.zhongfu.changshua.adapter.GrantsAdapter;
import com.obvetor.zhongfu.changshua.base.ClickHelper;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.dialog.InputDialog2;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.MaskTransformationMethod;
import com.obvetor.zhongfu.changshua.util.NumberUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public class GrantsFragment extends BaseFragment<GrantsPresenter> {

    /**
     * The four section lists are static, so every instance shares them and they outlive this
     * fragment; initData overwrites them only when arguments exist, and the dialogs and the reset
     * change their beans in place.
     */
    public static List<GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean> allowanceList;
    public static List<GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean> activationList;
    public static List<GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean> reachList;
    public static List<GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO> rateList;
    /**
     * Negative amounts mean "not set": a negative loginBackAmount hides the traffic row and shows
     * 0, and a negative backAmount leaves the value label blank and, when all four lists are also
     * empty, brings up the no-data view.
     */
    public static Double loginBackAmount;
    public static Double backAmount;
    /**
     * Bounds for the traffic cash-back dialog; they are formatted into its hint and also parsed
     * back as the inclusive limits its confirm checks against.
     */
    public static Double transUpperLimit;
    public static Double transLowerLimit;
    /**
     * Each flag turns true when its section is edited through a dialog or reset by
     * resetToLoginLevel; this class only ever sets them to true.
     */
    public static boolean isAllowanceList, isActivationList, isReachList, isBackAmount, isRateList;

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.inputType)
    ImageView inputType;
    @BindView(R.id.ly_all)
    LinearLayout ly_all;
    @BindView(R.id.ly_btn)
    RelativeLayout ly_btn;
    @BindView(R.id.ly_liuliang)
    LinearLayout ly_liuliang;
    @BindView(R.id.nameNumberTv)
    TextView nameNumberTv;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_dabiao)
    RecyclerView recycler_dabiao;
    @BindView(R.id.recycler_jihuo)
    RecyclerView recycler_jihuo;
    @BindView(R.id.recycler_zenzhi)
    RecyclerView recycler_zenzhi;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.value)
    TextView value;

    private int machineType;
    /**
     * Copied from the arguments; copartnerId and proceedsTemplateDetailId go into every request
     * body built by the post methods.
     */
    private String name, number, proceedsTemplateDetailId, copartnerId;
    /**
     * Row index of the last allowance or rate edit. Both sections share it, and the rate reply
     * handler reads whatever it holds when the reply arrives, so another click before then moves
     * the target row.
     */
    private int pos;
    /**
     * Row of the last confirmed allowance edit, copied from the dialog's position when the user
     * confirms; setAllowanceUpsideDown reads it when a reply is handled.
     */
    private int allowancePos;
    private String transactionId;
    private PostAllowance allowanceRequest;
    private GrantsAdapter adapter;
    /**
     * Set from the tapped row by onActivationItemClick; the dialog confirm replaces
     * activationAmount with the typed value, and postActivation reads both fields.
     */
    private String activationProjectId;
    private double activationAmount;
    private PostActivation activationRequest;
    /**
     * Index into both activationList and the activation children, taken from the adapter position
     * minus the header row.
     */
    private int activationPos;
    /**
     * Reach selection: onReachItemClick fills the rule and stage ids and the current amount, the
     * dialog confirm overwrites the amount, and postReach sends all three.
     */
    private double selectedBackAmount;
    private String selectedRuleId;
    private String selectedStageId;
    private PostReach reachRequest;
    /**
     * Index into reachList and the reach children for the row being edited; setReachUpsideDown
     * uses it again for the reply.
     */
    private int reachPosition;
    private PostDataRebate activationRebate;
    /**
     * Each show method builds a fresh Dialog into its field, and the confirm and cancel listeners
     * dismiss through that field.
     */
    Dialog rateDialog, activationDialog, reachDialog, trafficDialog;
    private PostRate request;
    /**
     * The InputDialog2 used for rate edits; showInputDialog dismisses and drops any previous one
     * before building the next, so at most one is held.
     */
    private InputDialog2 trafficRebateDialog;
    /**
     * Context for the next rate dialog, written by onProfitCostClick or onProfitScaleClick just
     * before it opens: rateType 1 means the cost part with four decimals, 2 the scale part with
     * two, and it also picks which part onConfirm updates.
     */
    private String dialogTitle, dialogSubtitle, dialogUnit, rateProjectId;
    private int rateType;
    private CommonAdapter zhiguanAdapter = null;
    private CommonAdapter activationAdapter = null;
    private CommonAdapter reachAdapter = null;
    private CommonAdapter rateAdapter = null;
    /**
     * Each holds exactly one GrantsModel once built, and that model's child list backs the
     * section's rows, so index 0 is the only model the code reads.
     */
    private List<GrantsModel> items = null;
    private List<GrantsModel> jihuo = null;
    private List<GrantsModel> dabiao = null;
    private List<GGrantsModel.DataBean> days = null;
    private List<String> tagList = null;
    private Double selectedRateUpper = 0.0;
    /**
     * The value TextView last tapped in any section; the rate dialog writes confirmed text into
     * it, and its cancel resets its background.
     */
    private TextView selectedView = null;//值textview
    private List<String> projectIdList = null;
    private Double activationRateUpper = 0.0;
    private List<String> stageIdList = null;
    private Double reachRateUpper = 0.0;
    private boolean showableUpDown = true;
    /**
     * Last reply state for the traffic amount, stored by setRebateUpsideDown.
     */
    private boolean isUpsideDown = false;
    private List<String> rebateTagList = null;
    /**
     * Starts true, meaning unmasked; onToggleExpand flips it and masks the login values while it
     * is false.
     */
    boolean expanded = true;
    /**
     * Inclusive range for the rate dialog, copied from the tapped part's profit cost or profit
     * scale settings.
     */
    private double rangeMin = 0, rangeMax = 0;

    @Override
    public int getLayoutId() {
        return R.layout.acessory_fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public GrantsPresenter createPresenter() {
        return new GrantsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before any early return, so the fragment receives "useThisLevel" even in the
        // no-data layout; onDestroy pairs this with unregister.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getString("name");
            number = bundle.getString("number");
            machineType = bundle.getInt("machineType");
            copartnerId = bundle.getString("id");
            proceedsTemplateDetailId = bundle.getString("proceedsTemplateDetailId");
            // The four lists arrive as Serializable extras and are cast unchecked; a missing key
            // gives null, which the checks below treat like an empty list.
            allowanceList = (List<GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean>) bundle.getSerializable("allowanceTemplateAppVOS");
            activationList = (List<GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean>) bundle.getSerializable("activationTemplateAppVOS");
            reachList = (List<GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean>) bundle.getSerializable("reachTemplateAppVOS");
            rateList = (List<GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO>) bundle.getSerializable("rateSettingLogVOS");
            // Bundle.getDouble returns 0.0 for a missing key, so absent amounts become zero and
            // are shown, rather than taking the negative "not set" meaning.
            loginBackAmount = bundle.getDouble("loginBackAmount");
            backAmount = bundle.getDouble("backAmount");
            transUpperLimit = bundle.getDouble("transUpperLimit");
            transLowerLimit = bundle.getDouble("transLowerLimit");
            // A null or empty name is replaced by a fixed placeholder label before the header line
            // is built from name and number.
            if (TextUtils.isEmpty(name))
                name = "未认证";

            nameNumberTv.setText("合伙人信息：" + name + " (" + number + ")");

            typeTv.setText("机具类型：" + TypeLabelUtil.getDeviceKindName(machineType));
            // A negative login amount shows as "0" and its row is hidden; any other value is
            // formatted by NumberUtil.stripZeroDecimal.
            content.setText(loginBackAmount < 0 ? "0" : NumberUtil.stripZeroDecimal(loginBackAmount));
            if (loginBackAmount < 0) {
                ly_liuliang.setVisibility(View.GONE);
            }
            if (backAmount < 0) {
                value.setText("");
            } else {
                value.setText(NumberUtil.stripZeroDecimal(backAmount));
            }
        }

        // The no-data view wins only when all four lists are null or empty and backAmount is
        // negative. For example, empty lists with backAmount 0 keep ly_all and just hide each
        // empty RecyclerView below. The early return also skips wiring inputType, which is hidden
        // here.
        if (allowanceList == null || allowanceList.size() == 0) {
            if (activationList == null || activationList.size() == 0) {
                if (reachList == null || reachList.size() == 0) {
                    if (rateList == null || rateList.size() == 0) {
                        if (backAmount < 0) {
                            ly_all.setVisibility(View.GONE);
                            noDataLin.setVisibility(View.VISIBLE);
                            inputType.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
            }
        }
        // Each empty section is hidden on its own, so the remaining sections still show.
        if (allowanceList == null || allowanceList.size() == 0) {
            recycler.setVisibility(View.GONE);
        }
        if (activationList == null || activationList.size() == 0) {
            recycler_jihuo.setVisibility(View.GONE);
        }
        if (reachList == null || reachList.size() == 0) {
            recycler_dabiao.setVisibility(View.GONE);
        }
        if (rateList == null || rateList.size() == 0) {
            recycler_zenzhi.setVisibility(View.GONE);
        }

        if (loginBackAmount < 0) {
            ly_liuliang.setVisibility(View.GONE);
        }
        // Each init builds its section's rows before creating the adapter over them. Allowance
        // gets an adapter whenever its list is non-null, even if empty; activation, reach and rate
        // need at least one entry.
        initAllowanceList();
        initActivationList();
        initReachList();
        initRateList();

        // Wired only after the sections exist, because onToggleExpand calls getAdapter() on every
        // non-empty section.
        inputType.setOnClickListener(v -> onToggleExpand(v));
    }

    /**
     * EventBus delivers every posted String here on the main thread; only the exact text
     * "useThisLevel" triggers a reset, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String textMessage) {
        if (textMessage.equals("useThisLevel")) {
            resetToLoginLevel();
        }
    }

    /**
     * Copies each bean's login value into its current value, rebuilds the display rows from the
     * beans and redraws. It marks every non-empty section as changed but sends no request itself.
     */
    private void resetToLoginLevel() {
        if (allowanceList != null && allowanceList.size() > 0) {
            isAllowanceList = true;
            for (int i = 0; i < allowanceList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean bean = allowanceList.get(i);
                if (bean != null) {
                    bean.setAllowanceRate(bean.getLoginAllowanceRate());
                }
            }
            // items is cleared and refilled rather than replaced; the GrantsAdapter then receives
            // the new first model's children through clear and addItems, and the RecyclerView's
            // adapter, the header wrapper, redraws.
            if (items == null) {
                items = new ArrayList<>();
            } else
                items.clear();
            // buildAllowanceModels sets every child's upsideDown to false, so a reset drops the
            // orange marking from allowance rows.
            items.addAll(buildAllowanceModels());
            if (adapter != null && items.size() != 0) {
                adapter.clear();
                adapter.addItems(items.get(0).getChildModelList());
                recycler.getAdapter().notifyDataSetChanged();
            }
        }

        if (activationList != null && activationList.size() > 0) {
            isActivationList = true;
            for (int i = 0; i < activationList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean bean = activationList.get(i);
                if (bean != null) {
                    bean.setRewardAmount(bean.getLoginRewardAmount());
                }
            }
            if (jihuo == null) {
                jihuo = new ArrayList<>();
            } else
                jihuo.clear();
            jihuo.addAll(buildActivationModels());
            // The adapter's own data is emptied and refilled from the rebuilt children instead of
            // creating a new adapter, and the wrapper on the RecyclerView redraws.
            if (activationAdapter != null && activationAdapter != null && jihuo.size() != 0) {
                activationAdapter.getDatas().clear();
                activationAdapter.getDatas().addAll(jihuo.get(0).getChildModelList());
                recycler_jihuo.getAdapter().notifyDataSetChanged();
            }
        }

        if (reachList != null && reachList.size() > 0) {
            isReachList = true;
            for (int i = 0; i < reachList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean bean = reachList.get(i);
                if (bean != null) {
                    bean.setBackAmount(bean.getLoginBackAmount());
                }
            }
            if (dabiao == null) {
                dabiao = new ArrayList<>();
            } else
                dabiao.clear();
            // buildReachModels appends to dabiao itself, which is why dabiao is cleared just
            // before; without the clear, the old model would stay at index 0 and the rebuilt one
            // would land at index 1.
            buildReachModels();
            if (reachAdapter != null && reachAdapter != null && dabiao.size() != 0) {
                reachAdapter.getDatas().clear();
                reachAdapter.getDatas().addAll(dabiao.get(0).getChildModelList());
                recycler_dabiao.getAdapter().notifyDataSetChanged();
            }
        }

        if (rateList != null && rateList.size() > 0) {
            isRateList = true;
            for (int i = 0; i < rateList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO bean = rateList.get(i);
                if (bean != null) {
                    // A rate row may lack its cost or scale part; only the parts present are reset.
                    if (bean.getRateCostProfitVO() != null)
                        bean.getRateCostProfitVO().setProceedsCost(bean.getRateCostProfitVO().getLoginProceedsCost());
                    if (bean.getRateScaleProfitVO() != null)
                        bean.getRateScaleProfitVO().setProceedsCost(bean.getRateScaleProfitVO().getLoginProceedsCost());
                }
            }

            if (rateList == null)
                return;
            // Rate rows are bound straight to the rateList beans, so after the reset loop only a
            // redraw is needed, with no model rebuild.
            if (recycler_zenzhi != null && recycler_zenzhi.getAdapter() != null) {
                recycler_zenzhi.getAdapter().notifyDataSetChanged();
            }
        }
        // The traffic amount is reset only when a login amount exists; when it is negative,
        // backAmount and isBackAmount stay as they were.
        if (loginBackAmount < 0)
            return;
        isBackAmount = true;
        backAmount = loginBackAmount;
        // The label takes the Double's own text plus the unit, so a login amount of 50 shows as
        // 50.0 followed by the unit.
        value.setText(backAmount + "元");
    }

    /**
     * Child i is built from allowanceList entry i, which is what lets the dialog and the reply
     * code use one index for both lists.
     */
    private List<GrantsModel> buildAllowanceModels() {
        List<GrantsModel> models = new ArrayList<>();
        List<GrantsModel.GrantsChildModel> childModels = new ArrayList<>();
        for (GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean bean : allowanceList) {
            GrantsModel.GrantsChildModel child = new GrantsModel.GrantsChildModel();
            child.setLoginAllowanceRate(bean.getLoginAllowanceRate());
            child.setAllowanceRate(bean.getAllowanceRate());
            child.setName(bean.getTransactionName());
            // intValue drops any fraction of the upper limit, so 2.9 is stored as 2.
            child.setAllowanceRateUpper(bean.getAllowanceRateUpper().intValue());
            // The effective cost is kept as text by concatenating it with an empty string.
            child.setAllowanceEffectiveCost(bean.getAllowanceEffectiveCost() + "");
            child.setAllowanceTemplateId(bean.getAllowanceTemplateId());
            child.setTransactionId(bean.getTransactionId());
            child.setMinRange(bean.getMinRange());
            child.setMaxRange(bean.getMaxRange());
            // Every rebuilt row starts without the upside-down marking.
            child.setUpsideDown(false);
            childModels.add(child);
        }
        // All rows go into one GrantsModel, so the returned list has exactly one element.
        models.add(new GrantsModel(false, childModels));
        return models;
    }

    /**
     * Adds one GrantsModel to dabiao instead of returning a list, so callers must create or clear
     * dabiao first; both callers do.
     */
    private void buildReachModels() {
        List<GrantsModel.GrantsChildModel> childModels = new ArrayList<>();
        for (GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean bean : reachList) {
            GrantsModel.GrantsChildModel child = new GrantsModel.GrantsChildModel();
            // Reach amounts reuse the child's allowance-rate fields, so bindReachItem shows login
            // and current amounts through the same getters as the other sections.
            child.setLoginAllowanceRate(bean.getLoginBackAmount());
            child.setAllowanceRate(bean.getBackAmount());
            child.setName(bean.getStageName());
            child.setStageMark(bean.getStageMark());
            child.setAllowanceRateUpper(bean.getBackAmountUpper().intValue());
            child.setTransLowerLimit(bean.getReturnAmountLowerLimit());
            child.setTransUpperLimit(bean.getReturnAmountUpperLimit());
            // A null back amount becomes 0.0 in backAmount, while allowanceRate keeps the raw
            // value, which bindReachItem shows as blank when null.
            child.setBackAmount(bean.getBackAmount() == null ? 0.0 : bean.getBackAmount().doubleValue());
            child.setRuleId(bean.getRuleId());
            child.setStageId(bean.getStageId());
            childModels.add(child);
        }
        dabiao.add(new GrantsModel(false, childModels));
    }

    private List<GrantsModel> buildActivationModels() {
        List<GrantsModel> models = new ArrayList<>();
        List<GrantsModel.GrantsChildModel> childModels = new ArrayList<>();
        for (GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean bean : activationList) {
            // projectType picks the row label: 1 and 2 each have their own label, and any other
            // value, such as 3, gets the third.
            int projectType = bean.getProjectType();
            GrantsModel.GrantsChildModel child = new GrantsModel.GrantsChildModel();
            child.setLoginAllowanceRate(bean.getLoginRewardAmount());
            child.setAllowanceRate(bean.getRewardAmount());
            child.setProjectType(projectType);
            child.setName(projectType == 1 ? "活动激活" : projectType == 2 ? "重复激活" : "到期激活");
            child.setAllowanceRateUpper(bean.getRewardAmountUpper().intValue());
            child.setTransLowerLimit(bean.getTransLowerLimit());
            child.setTransUpperLimit(bean.getTransUpperLimit());
            child.setProceedsProjectId(bean.getProceedsProjectId());
            // Same null rule as reach: rewardAmount becomes 0.0, while the displayed allowanceRate
            // stays null and shows blank.
            child.setRewardAmount(bean.getRewardAmount() == null ? 0.0 : bean.getRewardAmount().doubleValue());
            childModels.add(child);
        }
        models.add(new GrantsModel(false, childModels));
        return models;
    }

    /**
     * Both cases set a sans-serif typeface and then swap the transformation method.
     * MaskTransformationMethod hides the value, and HideReturnsTransformationMethod shows the text
     * as is except for carriage returns.
     */
    private void setTextMasked(TextView tv, boolean masked) {
        tv.setTypeface(Typeface.SANS_SERIF);
        if (masked) {
            tv.setTransformationMethod(new MaskTransformationMethod());
        } else {
            tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * ButterKnife routes clicks on the value label here; it is the only bound id, so every call
     * opens the traffic dialog.
     */
    @OnClick({R.id.value})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.value:
                showTrafficRebateDialog();
                break;
        }
    }

    private void showTrafficRebateDialog() {

        trafficDialog = new Dialog(getActivity(), R.style.dialogNew);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_null, null);
        trafficDialog.setContentView(dialogView);
        trafficDialog.setCancelable(false);// false不可取消dialog
        Window window = trafficDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Width is three quarters of the screen, truncated to int: a 1080 px screen gives 810 px,
        // and the height wraps the content.
        int width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.75);
        window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        trafficDialog.show();
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        EditText et_jine = dialogView.findViewById(R.id.et_jine);
        TextView tv_yuan = dialogView.findViewById(R.id.tv_yuan);
        TextView tv_delete = dialogView.findViewById(R.id.tv_delete);
        TextView tv_affirm = dialogView.findViewById(R.id.tv_affirm);

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        // NumberFormat rounds to at most three fraction digits, and the
        // bound is parsed back from that text. A limit of 0.12345 therefore becomes 0.123, both in
        // the hint and in the check.
        SpannedString a2 = new SpannedString("" + numberFormat.format(transLowerLimit));
        // Bounds go from text to double to BigDecimal(double), which keeps the exact binary value.
        // The input is built the same way, so typing exactly the hinted limit compares equal and
        // passes; for example, "0.1" against a lower limit of 0.1.
        BigDecimal min = new BigDecimal(Double.valueOf(String.valueOf(a2)));
        SpannedString a3 = new SpannedString("" + numberFormat.format(transUpperLimit));
        BigDecimal max = new BigDecimal(Double.valueOf(String.valueOf(a3)));

        tv_yuan.setText("元");
        tv_title.setText("流量费返现");
        tv_name.setText("(奖励成本)");

        // at most two digits after the decimal point
        et_jine.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                // An empty replacement is a deletion and passes unchanged.
                if ("".equals(charSequence.toString())) {
                    return null;
                }
                String pointStr = spanned.toString();
                String[] strSpilt = pointStr.split("\\.");
                if (strSpilt.length > 1) {
                    String strDiagn = strSpilt[1];
                    int count = strDiagn.length() + 1 - 2;
                    if (count > 0) {
                        return charSequence.subSequence(start, end - count);
                    }
                }
                return null;
            }
        }});

        // The hint shows the same rounded bounds the checks use, joined by a tilde.
        SpannedString a = new SpannedString("" + numberFormat.format(transLowerLimit));
        SpannedString b = new SpannedString("" + numberFormat.format(transUpperLimit));
        et_jine.setHint(a + "" + "~" + b + "");

        tv_affirm.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (TextUtils.isEmpty(et_jine.getText().toString())) {
                    showToast("请输入奖励成本");
                    return;
                }
                // BigDecimal.compareTo returns only -1, 0 or 1, so the checks below reject input
                // only when it is strictly outside; both limits themselves are accepted.
                BigDecimal input = new BigDecimal(Double.parseDouble(et_jine.getText().toString()));
                if (min.compareTo(input) == 1) {
                    showToast("流量费返现奖励成本低于范围" + a + "" + "~" + b + "");
                    return;
                }
                if (max.compareTo(input) == -1) {
                    showToast("流量费返现奖励成本高于范围" + a + "" + "~" + b + "");
                    return;
                }
                // backAmount is written before postRebate because the request reads the static
                // field, not the text box.
                isBackAmount = true;
                backAmount = Double.valueOf(et_jine.getText().toString());
                value.setText("" + NumberUtil.stripZeroDecimal(et_jine.getText().toString()));

                postRebate();

                // The dialog closes without waiting for a reply; onRebateUpdated colours the label
                // when a reply model is passed to it.
                trafficDialog.dismiss();
            }
        });

        tv_delete.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                trafficDialog.dismiss();
            }
        });
    }

    /**
     * Edits one allowance row as a percentage. pos is the tapped row index (the parameter shadows
     * the field), id is its transaction id, and min and max are the row's range as text, parsed
     * and rounded as in the traffic dialog.
     */
    private void showSimpleRateDialog(final TextView tv, int pos, String id, String name, String min, String max) {

        rateDialog = new Dialog(getActivity(), R.style.dialogNew);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_null, null);
        rateDialog.setContentView(dialogView);
        rateDialog.setCancelable(false);// false不可取消dialog
        Window window = rateDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        int width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.75);
        window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateDialog.show();
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        EditText et_jine = dialogView.findViewById(R.id.et_jine);
        TextView tv_yuan = dialogView.findViewById(R.id.tv_yuan);
        TextView tv_delete = dialogView.findViewById(R.id.tv_delete);
        TextView tv_affirm = dialogView.findViewById(R.id.tv_affirm);

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        SpannedString a2 = new SpannedString("" + numberFormat.format(Double.parseDouble(min)));
        BigDecimal minBig = new BigDecimal(Double.valueOf(String.valueOf(a2)));
        SpannedString a3 = new SpannedString("" + numberFormat.format(Double.parseDouble(max)));
        BigDecimal maxBig = new BigDecimal(Double.valueOf(String.valueOf(a3)));

        tv_yuan.setText("%");
        tv_title.setText("津贴奖励");
        tv_name.setText("(" + name + ")");

        // at most four digits after the decimal point
        et_jine.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                if ("".equals(charSequence.toString())) {
                    return null;
                }
                String pointStr = spanned.toString();
                String[] strSpilt = pointStr.split("\\.");
                if (strSpilt.length > 1) {
                    String strDiagn = strSpilt[1];
                    int count = strDiagn.length() + 1 - 4;
                    if (count > 0) {
                        return charSequence.subSequence(start, end - count);
                    }
                }
                return null;
            }
        }});

        SpannedString a = new SpannedString("" + numberFormat.format(Double.parseDouble(min)));
        SpannedString b = new SpannedString("" + numberFormat.format(Double.parseDouble(max)));
        et_jine.setHint(a + "" + "~" + b + "");

        tv_affirm.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (TextUtils.isEmpty(et_jine.getText().toString())) {
                    showToast("请输入奖励成本");
                    return;
                }

                BigDecimal input = new BigDecimal(Double.parseDouble(et_jine.getText().toString()));
                if (minBig.compareTo(input) == 1) {
                    showToast("津贴奖励" + name + "低于范围" + a + "" + "~" + b + "");
                    return;
                }
                if (maxBig.compareTo(input) == -1) {
                    showToast("津贴奖励" + name + "高于范围" + a + "" + "~" + b + "");
                    return;
                }

                // The new rate goes into the bean at pos and into display child pos, which match
                // because buildAllowanceModels keeps list order; allowancePos keeps this row for
                // the reply.
                isAllowanceList = true;
                allowancePos = pos;
                allowanceList.get(pos).setTransactionId(id);
                allowanceList.get(pos).setAllowanceRate(Double.parseDouble(et_jine.getText().toString()));
                items.get(0).getChildModelList().get(pos).setAllowanceRate(Double.parseDouble(et_jine.getText().toString()));
                if (tv != null) {
                    // tv is the tapped value label, updated directly with the typed text and the
                    // percent sign.
                    tv.setText(et_jine.getText().toString() + "%");
                }
                postAllowance(id, Double.parseDouble(et_jine.getText().toString()));

                // The RecyclerView's adapter is the header wrapper, so this redraws the header and
                // all rows.
                recycler.getAdapter().notifyDataSetChanged();
                rateDialog.dismiss();
            }
        });

        tv_delete.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                rateDialog.dismiss();
            }
        });
    }

    /**
     * Edits the reach row at reachPosition, which onReachItemClick set. ruleId, stageId, stageMark
     * and name come from that row and are written back to its bean on confirm.
     */
    private void showReachEditDialog(final TextView tv, String ruleId, String stageId, int stageMark, String min, String max, String name) {

        reachDialog = new Dialog(getActivity(), R.style.dialogNew);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_null, null);
        reachDialog.setContentView(dialogView);
        reachDialog.setCancelable(false);// false不可取消dialog
        Window window = reachDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        int width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.75);
        window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        reachDialog.show();
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        EditText et_jine = dialogView.findViewById(R.id.et_jine);
        TextView tv_yuan = dialogView.findViewById(R.id.tv_yuan);
        TextView tv_delete = dialogView.findViewById(R.id.tv_delete);
        TextView tv_affirm = dialogView.findViewById(R.id.tv_affirm);

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        SpannedString a2 = new SpannedString("" + numberFormat.format(Double.parseDouble(min)));
        BigDecimal minBig = new BigDecimal(Double.valueOf(String.valueOf(a2)));
        SpannedString a3 = new SpannedString("" + numberFormat.format(Double.parseDouble(max)));
        BigDecimal maxBig = new BigDecimal(Double.valueOf(String.valueOf(a3)));

        tv_yuan.setText("元");
        tv_title.setText("达标返现");
        tv_name.setText("(" + name + ")");

        // at most two digits after the decimal point
        et_jine.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                if ("".equals(charSequence.toString())) {
                    return null;
                }
                String pointStr = spanned.toString();
                String[] strSpilt = pointStr.split("\\.");
                if (strSpilt.length > 1) {
                    String strDiagn = strSpilt[1];
                    int count = strDiagn.length() + 1 - 2;
                    if (count > 0) {
                        return charSequence.subSequence(start, end - count);
                    }
                }
                return null;
            }
        }});

        SpannedString a = new SpannedString("" + numberFormat.format(Double.parseDouble(min)));
        SpannedString b = new SpannedString("" + numberFormat.format(Double.parseDouble(max)));
        et_jine.setHint(a + "" + "~" + b + "");

        tv_affirm.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (TextUtils.isEmpty(et_jine.getText().toString())) {
                    showToast("请输入奖励成本");
                    return;
                }

                BigDecimal input = new BigDecimal(Double.parseDouble(et_jine.getText().toString()));
                if (minBig.compareTo(input) == 1) {
                    showToast("达标返现" + name + "低于范围" + a + "" + "~" + b + "");
                    return;
                }
                if (maxBig.compareTo(input) == -1) {
                    showToast("达标返现" + name + "高于范围" + a + "" + "~" + b + "");
                    return;
                }

                isReachList = true;
                // selectedBackAmount must hold the typed value before postReach, which sends it
                // together with the rule and stage ids stored at click time.
                selectedBackAmount = Double.parseDouble(et_jine.getText().toString());
                reachList.get(reachPosition).setBackAmount(Double.parseDouble(et_jine.getText().toString()));
                reachList.get(reachPosition).setRuleId(ruleId);
                reachList.get(reachPosition).setStageId(stageId);
                reachList.get(reachPosition).setStageMark(stageMark);
                reachList.get(reachPosition).setStageName(name);
                dabiao.get(0).getChildModelList().get(reachPosition).setAllowanceRate(Double.parseDouble(et_jine.getText().toString()));
                if (tv != null) {
                    tv.setText(et_jine.getText().toString() + "元");
                }
                // The redraw happens before the request is sent, so the new amount shows at once,
                // whatever the reply.
                recycler_dabiao.getAdapter().notifyDataSetChanged();
                postReach();
                reachDialog.dismiss();
            }
        });

        tv_delete.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                reachDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as the reach dialog for the activation row at activationPos; the row's projectId
     * and projectType are written back to its bean along with the typed amount.
     */
    private void showActivationEditDialog(final TextView tv, String projectId, int projectType, String min, String max, String name) {

        activationDialog = new Dialog(getActivity(), R.style.dialogNew);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_null, null);
        activationDialog.setContentView(dialogView);
        activationDialog.setCancelable(false);// false不可取消dialog
        Window window = activationDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        int width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.75);
        window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        activationDialog.show();
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        EditText et_jine = dialogView.findViewById(R.id.et_jine);
        TextView tv_yuan = dialogView.findViewById(R.id.tv_yuan);
        TextView tv_delete = dialogView.findViewById(R.id.tv_delete);
        TextView tv_affirm = dialogView.findViewById(R.id.tv_affirm);

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        SpannedString a2 = new SpannedString("" + numberFormat.format(Double.parseDouble(min)));
        BigDecimal minBig = new BigDecimal(Double.valueOf(String.valueOf(a2)));
        SpannedString a3 = new SpannedString("" + numberFormat.format(Double.parseDouble(max)));
        BigDecimal maxBig = new BigDecimal(Double.valueOf(String.valueOf(a3)));

        tv_yuan.setText("元");
        tv_title.setText("激活返现");
        tv_name.setText("(" + name + ")");

        // at most two digits after the decimal point
        et_jine.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                if ("".equals(charSequence.toString())) {
                    return null;
                }
                String pointStr = spanned.toString();
                String[] strSpilt = pointStr.split("\\.");
                if (strSpilt.length > 1) {
                    String strDiagn = strSpilt[1];
                    int count = strDiagn.length() + 1 - 2;
                    if (count > 0) {
                        return charSequence.subSequence(start, end - count);
                    }
                }
                return null;
            }
        }});

        SpannedString a = new SpannedString("" + numberFormat.format(Double.parseDouble(min)));
        SpannedString b = new SpannedString("" + numberFormat.format(Double.parseDouble(max)));
        et_jine.setHint(a + "" + "~" + b + "");

        tv_affirm.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (TextUtils.isEmpty(et_jine.getText().toString())) {
                    showToast("请输入奖励成本");
                    return;
                }

                BigDecimal input = new BigDecimal(Double.parseDouble(et_jine.getText().toString()));
                if (minBig.compareTo(input) == 1) {
                    showToast("激活返现" + name + "低于范围" + a + "" + "~" + b + "");
                    return;
                }
                if (maxBig.compareTo(input) == -1) {
                    showToast("激活返现" + name + "高于范围" + a + "" + "~" + b + "");
                    return;
                }

                isActivationList = true;
                // activationAmount is replaced by the typed value, so postActivation sends it
                // rather than the amount stored at click time.
                activationAmount = Double.parseDouble(et_jine.getText().toString());
                activationList.get(activationPos).setRewardAmount(Double.parseDouble(et_jine.getText().toString()));
                activationList.get(activationPos).setProceedsProjectId(projectId);
                activationList.get(activationPos).setProjectType(projectType);
                jihuo.get(0).getChildModelList().get(activationPos).setAllowanceRate(Double.parseDouble(et_jine.getText().toString()));
                if (tv != null) {
                    tv.setText(et_jine.getText().toString() + "元");
                }
                recycler_jihuo.getAdapter().notifyDataSetChanged();
                postActivation();
                activationDialog.dismiss();
            }
        });

        tv_delete.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                activationDialog.dismiss();
            }
        });
    }

    /**
     * Opens the InputDialog2 for a rate part with the given range and the current unit, allowing
     * four decimals for rateType 1 and two otherwise; any earlier instance is dismissed and
     * dropped first.
     */
    private void showInputDialog(String title, String subtitle, double min, double max) {
        if (trafficRebateDialog != null) {
            trafficRebateDialog.dismissDialog();
            trafficRebateDialog = null;
        }
        trafficRebateDialog = new InputDialog2(context, title, subtitle, min, max, dialogUnit, rateType == 1 ? 4 : 2);
        trafficRebateDialog.setOnBtnOnClickListener(new InputDialog2.InputClickListener() {
            @Override
            public void onCancel(View view) {
                // Cancel only restores the tapped label's background; no data changes.
                if (selectedView != null) {
                    selectedView.setBackgroundResource(R.drawable.a_button_item_press1);
                }
            }

            @Override
            public void onConfirm(View view, String text) {
                // Confirm parses the text, stores it in the cost part (rateType 1) or scale part
                // (rateType 2) of row pos, posts it with the matching type, and then shows the
                // text on the tapped label.
                isRateList = true;
                if (rateType == 1) {
                    rateList.get(pos).getRateCostProfitVO().setProceedsCost(Double.parseDouble(text));
                    postRate(Double.parseDouble(text), rateProjectId, 1);
                } else if (rateType == 2) {
                    rateList.get(pos).getRateScaleProfitVO().setProceedsCost(Double.parseDouble(text));
                    postRate(Double.parseDouble(text), rateProjectId, 2);
                }
                if (selectedView != null) {
                    selectedView.setText("" + text);
                }
            }
        });
        trafficRebateDialog.showDialog();
    }

    /**
     * Takes title, subtitle and range from the fields the click handler has just set, so those
     * fields must be assigned before this call.
     */
    private void showRateDialog(String projectId) {
        showInputDialog(dialogTitle, dialogSubtitle, rangeMin, rangeMax);
    }

    /**
     * For a rate row's cost part: stores the tapped label, row index, type 1, titles, percent
     * unit, project id and the cost settings' range, then opens the dialog. For example, position
     * 3 edits rateList index 2.
     */
    private void onProfitCostClick(int position, GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO bean, View view) {
        selectedView = (TextView) view;
        // position includes the header row
        pos = position - 1;
        rateType = 1;
        dialogTitle = "增值费率分润";
        dialogSubtitle = "(" + bean.getTransactionName() + "-奖励成本)";
        dialogUnit = "%";
        rateProjectId = bean.getRateCostProfitVO().getRateProjectId();
        rangeMin = bean.getRateCostProfitVO().getRateProfitCost().getMinRange();
        rangeMax = bean.getRateCostProfitVO().getRateProfitCost().getMaxRange();
        showRateDialog(bean.getRateCostProfitVO().getRateProjectId());
    }

    /**
     * Same as the cost handler but for the scale part: type 2, the scale settings' range and the
     * same index shift.
     */
    private void onProfitScaleClick(int position, GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO bean, View view) {
        selectedView = (TextView) view;
        // position includes the header row
        pos = position - 1;
        rateType = 2;
        dialogTitle = "增值费率分润";
        dialogSubtitle = "(" + bean.getTransactionName() + "-分润比例)";
        dialogUnit = "%";
        rateProjectId = bean.getRateScaleProfitVO().getRateProjectId();
        rangeMin = bean.getRateScaleProfitVO().getRateProfitScale().getMinRange();
        rangeMax = bean.getRateScaleProfitVO().getRateProfitScale().getMaxRange();
        showRateDialog(bean.getRateScaleProfitVO().getRateProjectId());
    }

    /**
     * Stores the row's upper limit, label, index and transaction id. The dialog opens only when
     * the row has both range bounds; otherwise a long toast asks for the missing configuration.
     */
    private void onSimpleRateClick(View view, GrantsModel.GrantsChildModel item, int position) {
        selectedRateUpper = item.getAllowanceRateUpper();
        selectedView = (TextView) view;
        pos = position;
        transactionId = item.getTransactionId();

        if (item.getMinRange() != null && item.getMaxRange() != null) {
            showSimpleRateDialog(selectedView, pos, transactionId, item.getName(),
                    item.getMinRange() == null ? "0" : item.getMinRange(),
                    item.getMaxRange() == null ? "0" : item.getMaxRange());
            return;
        }
        ToastUtil.showLongToast(context, "没有配置必要参数，请联系上级配置！");
    }

    /**
     * Records the reach row's label, index, amount and ids in fields that the dialog and postReach
     * use; a row lacking either amount limit gets the toast instead.
     */
    private void onReachItemClick(GrantsModel.GrantsChildModel item, TextView tv, ViewHolder holder, View view) {
        reachRateUpper = item.getAllowanceRateUpper();
        selectedView = tv;
        // adapter position includes the header row
        reachPosition = holder.getAdapterPosition() - 1;
        selectedBackAmount = item.getBackAmount();
        selectedRuleId = item.getRuleId();
        selectedStageId = item.getStageId();
        if (item.getTransLowerLimit() != null && item.getTransUpperLimit() != null) {
            showReachEditDialog(selectedView, selectedRuleId, selectedStageId, item.getStageMark(), item.getTransLowerLimit(), item.getTransUpperLimit(), item.getName());
            return;
        }
        ToastUtil.showLongToast(context, "没有配置必要参数，请联系上级配置！");
    }

    /**
     * Activation counterpart: records the label, index, project id and current amount, and opens
     * the dialog only when both amount limits exist.
     */
    private void onActivationItemClick(GrantsModel.GrantsChildModel item, TextView tv, ViewHolder holder, View view) {
        activationRateUpper = item.getAllowanceRateUpper();
        selectedView = tv;
        // adapter position includes the header row
        activationPos = holder.getAdapterPosition() - 1;
        activationProjectId = item.getProceedsProjectId();
        activationAmount = item.getRewardAmount();

        if (item.getTransLowerLimit() != null && item.getTransUpperLimit() != null) {
            showActivationEditDialog(selectedView, activationProjectId, item.getProjectType(), item.getTransLowerLimit(), item.getTransUpperLimit(), item.getName());
            return;
        }
        ToastUtil.showLongToast(context, "没有配置必要参数，请联系上级配置！");
    }

    /**
     * Builds a fresh request for one allowance row and hands it to the presenter; the last request
     * stays in allowanceRequest.
     */
    private void postAllowance(String transactionId, double allowanceRate) {
        allowanceRequest = new PostAllowance();
        allowanceRequest.setCopartnerId(copartnerId);
        allowanceRequest.setTransactionId(transactionId);
        allowanceRequest.setAllowanceRate(allowanceRate);
        allowanceRequest.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().submitAllowance(allowanceRequest);
    }

    /**
     * The type (1 cost, 2 scale) is not part of the PostRate body; it is passed to the presenter
     * alongside it, matching the type argument of onRateUpdated.
     */
    private void postRate(double proceedsCost, String projectId, int type) {
        request = new PostRate();
        request.setCopartnerId(copartnerId);
        request.setProceedsCost(proceedsCost);
        request.setRateProjectId(projectId);
        request.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().submitRate(request, type);
    }

    /**
     * Every field of the request comes from fields set by onReachItemClick and the dialog confirm,
     * not from parameters, so this must run after both.
     */
    private void postReach() {
        reachRequest = new PostReach();
        reachRequest.setBackAmount(selectedBackAmount);
        reachRequest.setCopartnerId(copartnerId);
        reachRequest.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        reachRequest.setRuleId(selectedRuleId);
        reachRequest.setStageId(selectedStageId);
        getPresenter().submitReach(reachRequest);
    }

    /**
     * Same pattern for activation: the amount and project id come from fields filled at click time
     * and updated on confirm.
     */
    private void postActivation() {
        activationRequest = new PostActivation();
        activationRequest.setCopartnerId(copartnerId);
        activationRequest.setRewardAmount(activationAmount);
        activationRequest.setProceedsProjectId(activationProjectId);
        activationRequest.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().activate(activationRequest);
    }

    /**
     * Sends the static backAmount, which the traffic dialog sets just before calling this.
     */
    private void postRebate() {
        activationRebate = new PostDataRebate();
        activationRebate.setBackAmount(backAmount);
        activationRebate.setCopartnerId(copartnerId);
        activationRebate.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().submitGrantRebate(activationRebate);
    }

    /**
     * The GrantsAdapter is wrapped in a HeaderAndFooterWrapper that replaces it on the
     * RecyclerView, so recycler.getAdapter() elsewhere returns the wrapper. Stable ids are turned
     * on before attaching, since RecyclerView rejects that change once an adapter has observers.
     */
    private void initAllowanceAdapter() {
        if (items != null && items.size() > 0) {
            adapter = new GrantsAdapter(context);
            //设置列表适配器
            adapter.setHasStableIds(true);
            adapter.addItems(items.get(0).getChildModelList());
            recycler.setAdapter(adapter);
            adapter.setClickListener((view, item, position) -> onSimpleRateClick(view, item, position));

            //头布局
            HeaderAndFooterWrapper headerAdapter = new HeaderAndFooterWrapper<>(adapter);
            headerAdapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.header_allowance, null, false));
            recycler.setAdapter(headerAdapter);
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one reach row: name, login amount, current amount (blank when null), orange text when
     * marked upside down, the section-wide mask from the first model's open flag, and a tap
     * handler on the row area.
     */
    private void bindReachItem(ViewHolder holder, GrantsModel.GrantsChildModel bean, int position) {
        RelativeLayout ly_btn = holder.getView(R.id.ly_btn);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView loginAllowanceRate = holder.getView(R.id.content);
        TextView allowanceRate = holder.getView(R.id.value);
        tv_desc.setText(bean.getName());
        loginAllowanceRate.setText(NumberUtil.stripZeroDecimal(bean.getLoginAllowanceRate()));
        allowanceRate.setText(bean.getAllowanceRate() == null ? "" : NumberUtil.stripZeroDecimal(bean.getAllowanceRate()));
        allowanceRate.setTextColor(bean.isUpsideDown() ? getResources().getColor(R.color.colorOrange)
                : getResources().getColor(R.color.colorNone_hint));
        setTextMasked(loginAllowanceRate, dabiao.get(0).isOpen());//设置掩码
        // The divider shows only on the row whose position equals the number of children.
        holder.getView(R.id.tv_divider1).setVisibility(dabiao.get(0).getChildModelList().size() != position ? View.GONE : View.VISIBLE);
        //点击触发
        ly_btn.setOnClickListener(v -> onReachItemClick(bean, allowanceRate, holder, v));
    }

    /**
     * Activation counterpart of bindReachItem, with a debug log of the current amount.
     */
    private void bindActivationItem(ViewHolder holder, GrantsModel.GrantsChildModel bean, int position) {
        Logger.debug("激活initAdapterView " + bean.getAllowanceRate());
        RelativeLayout ly_btn = holder.getView(R.id.ly_btn);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView loginAllowanceRate = holder.getView(R.id.content);
        TextView allowanceRate = holder.getView(R.id.value);
        tv_desc.setText(bean.getName());
        loginAllowanceRate.setText(NumberUtil.stripZeroDecimal(bean.getLoginAllowanceRate()));
        allowanceRate.setText(bean.getAllowanceRate() == null ? "" : NumberUtil.stripZeroDecimal(bean.getAllowanceRate()));
        allowanceRate.setTextColor(bean.isUpsideDown() ? getResources().getColor(R.color.colorOrange)
                : getResources().getColor(R.color.colorNone_hint));
        holder.getView(R.id.tv_divider1).setVisibility(jihuo.get(0).getChildModelList().size() == position ? View.VISIBLE : View.GONE);
        setTextMasked(loginAllowanceRate, jihuo.get(0).isOpen());//设置掩码

        //点击触发
        ly_btn.setOnClickListener(v -> onActivationItemClick(bean, allowanceRate, holder, v));
    }

    /**
     * Binds one rate row straight from its bean. The cost and scale blocks each show only when
     * their part exists; a null login cost shows "0", a null current value shows blank, and a part
     * marked upside down is drawn orange.
     */
    private void bindRateItem(ViewHolder holder, GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO bean, int position) {
        TextView desc = holder.getView(R.id.desc);
        TextView tv_income_cost = holder.getView(R.id.tv_income_cost);
        TextView income_cost = holder.getView(R.id.income_cost);
        TextView tv_discountrate3 = holder.getView(R.id.tv_discountrate3);
        TextView discountrate3 = holder.getView(R.id.discountrate3);
        LinearLayout linearLayout = holder.getView(R.id.proceedsCostLin);
        TextView loginProceedsCost = holder.getView(R.id.loginProceedsCost);
        TextView proceedsCost = holder.getView(R.id.proceedsCost);
        // The value label is tagged with its adapter position.
        proceedsCost.setTag(Integer.valueOf(holder.getAdapterPosition()));
        LinearLayout linearLayout2 = holder.getView(R.id.proceedsScaleLin);
        TextView loginProceedsScale = holder.getView(R.id.loginProceedsScale);
        TextView proceedsScale = holder.getView(R.id.proceedsScale);
        desc.setText(bean.getTransactionName());

        GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateCostProfitVODTO costProfitVODTO = bean.getRateCostProfitVO();

        linearLayout.setVisibility(costProfitVODTO == null ? View.GONE : View.VISIBLE);
        if (null != costProfitVODTO) {
            Logger.debug("是否倒挂 " + costProfitVODTO.isUpsideDown() + "  pos=" + position);

            loginProceedsCost.setText(costProfitVODTO.getLoginProceedsCost() == null ? "0" : "" + costProfitVODTO.getLoginProceedsCost());
            proceedsCost.setText(costProfitVODTO.getProceedsCost() == null ? "" : "" + costProfitVODTO.getProceedsCost());
            proceedsCost.setTextColor(costProfitVODTO.isUpsideDown() ? getResources().getColor(R.color.colorOrange)
                    : getResources().getColor(R.color.colorNone_hint));
        }
        GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateScaleProfitVODTO proceedsVODTO = bean.getRateScaleProfitVO();
        linearLayout2.setVisibility(bean.getRateScaleProfitVO() == null ? View.GONE : View.VISIBLE);
        if (null != proceedsVODTO) {
            loginProceedsScale.setText(NumberUtil.stripZeroDecimal(proceedsVODTO.getLoginProceedsCost()));
            proceedsScale.setText(proceedsVODTO.getProceedsCost() != null ? NumberUtil.stripZeroDecimal(proceedsVODTO.getProceedsCost()) : "");
            proceedsScale.setTextColor(proceedsVODTO.isUpsideDown() ? getResources().getColor(R.color.colorOrange)
                    : getResources().getColor(R.color.colorNone_hint));
        }

        // The divider shows only on the row whose position equals the rateList size.
        holder.getView(R.id.tv_divider1).setVisibility(rateList.size() == position ? View.VISIBLE : View.GONE);
        if (rateList != null && rateList.size() != 0) {
            // The first bean's rule flag stands for the whole section's mask state; onToggleExpand
            // writes it there.
            setTextMasked(loginProceedsCost, rateList.get(0).isRule());//设置掩码
            setTextMasked(loginProceedsScale, rateList.get(0).isRule());//设置掩码
        }
        // The handlers capture this bind's position and bean, and subtract one for the header
        // before indexing rateList.
        proceedsCost.setOnClickListener(v -> onProfitCostClick(position, bean, v));
        proceedsScale.setOnClickListener(v -> onProfitScaleClick(position, bean, v));
    }

    /**
     * Creates a CommonAdapter over the reach children with item_reach_reward as the row layout and
     * delegates binding to bindReachItem, then wraps it with a header; the onBindViewHolder
     * override only calls super.
     */
    private void initReachAdapter() {
        if (dabiao != null && dabiao.size() > 0) {
            reachAdapter = new CommonAdapter<GrantsModel.GrantsChildModel>(context, R.layout.item_reach_reward, dabiao.get(0).getChildModelList()) {

                @Override
                public void onBindViewHolder(ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }

                @Override
                protected void convert(ViewHolder holder, GrantsModel.GrantsChildModel bean, int position) {
                    bindReachItem(holder, bean, position);
                }
            };
            recycler_dabiao.setAdapter(reachAdapter);

            //头布局
            HeaderAndFooterWrapper headerAdapterdabiao = new HeaderAndFooterWrapper<>(reachAdapter);
            headerAdapterdabiao.addHeaderView(LayoutInflater.from(context).inflate(R.layout.header_reach_reward, null, false));
            recycler_dabiao.setAdapter(headerAdapterdabiao);
            headerAdapterdabiao.notifyDataSetChanged();
        }
    }

    /**
     * Activation version of initReachAdapter, using item_activation_reward and bindActivationItem.
     */
    private void initActivationAdapter() {
        if (jihuo != null && jihuo.size() > 0) {
            activationAdapter = new CommonAdapter<GrantsModel.GrantsChildModel>(context, R.layout.item_activation_reward, jihuo.get(0).getChildModelList()) {

                @Override
                public void onBindViewHolder(ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }

                @Override
                protected void convert(ViewHolder holder, GrantsModel.GrantsChildModel bean, int position) {
                    bindActivationItem(holder, bean, position);
                }
            };
            recycler_jihuo.setAdapter(activationAdapter);

            //头布局
            HeaderAndFooterWrapper headerAdapterjihuo = new HeaderAndFooterWrapper<>(activationAdapter);
            headerAdapterjihuo.addHeaderView(LayoutInflater.from(context).inflate(R.layout.header_activation_reward, null, false));
            recycler_jihuo.setAdapter(headerAdapterjihuo);
            headerAdapterjihuo.notifyDataSetChanged();
        }
    }

    /**
     * Binds rateList beans directly rather than built models, so edits to those beans appear after
     * a redraw; initRateList calls this only for a non-empty list.
     */
    private void initRateAdapter() {
        rateAdapter = new CommonAdapter<GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO>(context, R.layout.item_rate_reward, rateList) {

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected void convert(ViewHolder holder, GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO bean, int position) {
                bindRateItem(holder, bean, position);
            }
        };
        recycler_zenzhi.setAdapter(rateAdapter);

        //头布局
        HeaderAndFooterWrapper headerAdapterzensuzhi = new HeaderAndFooterWrapper<>(rateAdapter);
        headerAdapterzensuzhi.addHeaderView(LayoutInflater.from(context).inflate(R.layout.header_rate_reward, null, false));
        recycler_zenzhi.setAdapter(headerAdapterzensuzhi);
        headerAdapterzensuzhi.notifyDataSetChanged();
    }

    /**
     * Runs for any non-null list, even an empty one; in that case the adapter is set up over zero
     * rows on a RecyclerView that initData already hid.
     */
    private void initAllowanceList() {
        if (allowanceList != null) {
            items = new ArrayList<>();
            items.addAll(buildAllowanceModels());
            recycler.setLayoutManager(new LinearLayoutManager(context));
            initAllowanceAdapter();
        }
    }

    /**
     * dabiao is created before buildReachModels because that method appends to it; the layout
     * manager and adapter are attached only for a non-empty list.
     */
    private void initReachList() {
        if (reachList != null) {
            dabiao = new ArrayList<>();
            buildReachModels();
            if (reachList.size() != 0) {
                recycler_dabiao.setLayoutManager(new LinearLayoutManager(context));
                initReachAdapter();
            }
        }
    }

    /**
     * Activation models are built for any non-null list, but the adapter is attached only when the
     * list has entries.
     */
    private void initActivationList() {
        if (activationList != null) {
            jihuo = new ArrayList<>();
            jihuo.addAll(buildActivationModels());
            if (activationList.size() != 0) {
                recycler_jihuo.setLayoutManager(new LinearLayoutManager(context));
                initActivationAdapter();
            }
        }
    }

    private void initRateList() {
        if (rateList != null && rateList.size() != 0) {
            recycler_zenzhi.setLayoutManager(new LinearLayoutManager(context));
            initRateAdapter();
        }
    }

    /**
     * Flips the expanded state and icon, then pushes the mask state (masked while collapsed) into
     * each section: per child for allowance, on the first model for activation and reach, on the
     * first bean's rule flag for rate, and finally on the top login amount. For example, the first
     * tap sets expanded to false, so the login values become masked.
     */
    private void onToggleExpand(View v) {
        expanded = !expanded;
        inputType.setImageResource(expanded ? R.drawable.ic_parcel_icon_open : R.drawable.ic_parcel_icon_ted);
        if ((allowanceList == null) || (allowanceList.size() == 0)) {
            if ((activationList == null) || (activationList.size() == 0)) {
                if (((reachList == null) || (reachList.size() == 0)) && backAmount < 0) {
                    if (rateList == null || rateList.size() == 0) {
                        return;
                    }
                }
            }
        }

        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.get(0).getChildModelList().size(); i++) {
                items.get(0).getChildModelList().get(i).setOpen(!expanded);
            }
        }
        if (allowanceList != null && allowanceList.size() != 0) {
            recycler.getAdapter().notifyDataSetChanged();
        }
        if (activationList != null && activationList.size() != 0) {
            jihuo.get(0).setOpen(!expanded);
            recycler_jihuo.getAdapter().notifyDataSetChanged();
        }
        if (reachList != null && reachList.size() != 0) {
            dabiao.get(0).setOpen(!expanded);
            recycler_dabiao.getAdapter().notifyDataSetChanged();
        }
        if (rateList != null && rateList.size() != 0) {
            rateList.get(0).setRule(!expanded);
            recycler_zenzhi.getAdapter().notifyDataSetChanged();
        }
        setTextMasked(content, !expanded);
    }

    /**
     * Code 9099 shows the message and marks the row upside down, code 1 clears the marking
     * silently, and any other code shows the message and leaves the marking as it was.
     */
    public void onAllowanceUpdated(GModel model) {
        if (model.getCode() == 9099) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
            setAllowanceUpsideDown(true);
        } else if (model.getCode() != 1) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
        } else {
            setAllowanceUpsideDown(false);
        }
    }

    private void setAllowanceUpsideDown(boolean b) {
        Logger.debug("倒挂下标 " + allowancePos + "  upsideDown=" + b + " dataList=" + items.size());
        // Uses the row of the last confirmed allowance edit.
        allowanceList.get(allowancePos).setUpsideDown(b);
        // The flag is set both on the bean and on the display child at the same index, before the
        // list redraws.
        if (items.size() != 0) {
            items.get(0).getChildModelList().get(allowancePos).setUpsideDown(b);
        }
        if (recycler != null && recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same code rules as onAllowanceUpdated; type says whether the cost part (1) or the scale part
     * (2) gets the marking.
     */
    public void onRateUpdated(GModel model, int type) {
        if (model.getCode() == 9099) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
            setRateUpsideDown(type, true);
        } else if (model.getCode() != 1) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
        } else {
            setRateUpsideDown(type, false);
        }
    }

    /**
     * Only the part named by type at row pos is marked; any other type value just triggers the
     * redraw.
     */
    private void setRateUpsideDown(int type, boolean upsideDown) {
        Logger.debug("pos=" + pos + "  type=" + type);
        if (type == 1) {
            rateList.get(pos).getRateCostProfitVO().setUpsideDown(upsideDown);
        } else if (type == 2) {
            rateList.get(pos).getRateScaleProfitVO().setUpsideDown(upsideDown);
        }
        if (recycler_zenzhi != null && recycler_zenzhi.getAdapter() != null) {
            recycler_zenzhi.getAdapter().notifyDataSetChanged();
        }
        if (rateList.get(pos).getRateCostProfitVO() != null)
            Logger.debug("  type=" + rateList.get(pos).getRateCostProfitVO().isUpsideDown());
    }

    /**
     * Same code rules, applied to the reach row at reachPosition.
     */
    public void onReachUpdated(GModel model) {
        if (model.getCode() == 9099) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
            setReachUpsideDown(true);
        } else if (model.getCode() != 1) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
        } else {
            setReachUpsideDown(false);
        }
    }

    /**
     * Marks both the bean and the display child at reachPosition, then redraws if an adapter is
     * attached.
     */
    private void setReachUpsideDown(boolean isUpsideDown) {
        reachList.get(reachPosition).setUpsideDown(isUpsideDown);
        dabiao.get(0).getChildModelList().get(reachPosition).setUpsideDown(isUpsideDown);
        if (recycler_dabiao.getAdapter() != null) {
            recycler_dabiao.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same code rules, applied to the activation row at activationPos.
     */
    public void onActivationUpdated(GModel model) {
        if (model.getCode() == 9099) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
            setActivationUpsideDown(true);
        } else if (model.getCode() != 1) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
        } else {
            setActivationUpsideDown(false);
        }
    }

    /**
     * Marks the bean at activationPos and, when the display model exists, the child at the same
     * index before redrawing.
     */
    private void setActivationUpsideDown(boolean isUpsideDown) {
        activationList.get(activationPos).setUpsideDown(isUpsideDown);
        if (jihuo.size() != 0) {
            jihuo.get(0).getChildModelList().get(activationPos).setUpsideDown(isUpsideDown);
        }
        if (recycler_jihuo.getAdapter() != null) {
            recycler_jihuo.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same code rules for the traffic amount, which has only the value label to colour.
     */
    public void onRebateUpdated(GModel model) {
        if (model.getCode() == 9099) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
            setRebateUpsideDown(true);
        } else if (model.getCode() != 1) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
        } else {
            setRebateUpsideDown(false);
        }
    }

    /**
     * Stores the state, then draws the value label orange when it is marked and in the normal hint
     * colour otherwise.
     */
    private void setRebateUpsideDown(boolean isUpsideDown) {
        this.isUpsideDown = isUpsideDown;
        if (isUpsideDown) {
            value.setTextColor(getResources().getColor(R.color.colorOrange));
        } else {
            value.setTextColor(getResources().getColor(R.color.colorNone_hint));
        }
    }

    /**
     * Unregisters from EventBus to match the registration in initData, so no reset message reaches
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
