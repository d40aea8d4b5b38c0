/*
 * Shows the activation reward settings of an earnings template as a single list behind a
 * collapsible header, and lets the user pick a reward for each row from a range and submit it. The
 * settings arrive as a serialized list in the arguments and are kept in the static
 * activationSettingLogs. buildGrants turns them into one GrantsModel whose child rows feed the
 * adapter. Tapping a row records its index and range and opens a picker; a choice writes the
 * amount into both the log and the child row before the presenter submits it. handleModelResult
 * then marks or clears that row's upside-down state, and an EventBus message "useThisLevel" copies
 * each row's login reward into its reward.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GrantsModel;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.ActivateCashBackPresenter;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostActivation;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.MaskTransformationMethod;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public class ActivateCashBackFragment extends BaseFragment<ActivateCashBackPresenter> {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;

    //激活返现金额的适配器
    private CommonAdapter adapter = null;

    /**
     * Holds exactly one group once built, which is why every access uses get(0).
     */
    private List<GrantsModel> grantsModels = null;
    /**
     * Reward choices for the open picker, stored as decimal strings so a choice can be parsed back
     * with Double.parseDouble.
     */
    private List<String> pickerItems = null;
    private OptionsPickerView pickerView;
    /**
     * The tapped amount view: highlighted while the picker is open and restored on dismiss.
     */
    private TextView selectedView = null;

    private String copartnerId = null;
    private String proceedsTemplateDetailId = null;
    private String proceedsProjectId = null;
    private double rewardAmount;
    private Double allowanceRateUpper = 0.0d;
    /**
     * Index of the tapped row. buildGrants keeps the logs' order, so this one index addresses both
     * the child list and activationSettingLogs.
     */
    private int position;
    private PostActivation postActivation;
    /**
     * Static, so the value is shared by all instances; this fragment only ever sets it to true.
     */
    public static boolean rewardChanged;//激活奖励是否改动
    /**
     * Static list replaced from the arguments in initData. The same objects are edited in place by
     * picks, by applyThisLevel and by updateUpsideDown.
     */
    public static List<GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean> activationSettingLogs;

    /**
     * 修改逆差状态
     */
    private void updateUpsideDown(boolean status){
        // Uses the index of the last tapped row, so it is meaningful only after onRewardClick. The
        // flag is set on both the log and the displayed child so the two agree.
        activationSettingLogs.get(this.position).setUpsideDown(status);
        if (grantsModels.size() != 0) {
            grantsModels.get(0).getChildModelList().get(this.position).setUpsideDown(status);
        }
        // The recycler holds the header wrapper, so refreshing through it also rebinds the header.
        if (recycler.getAdapter()!=null)
            recycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds the request from the ids read from the arguments plus the tapped row's project id and
     * the amount just picked.
     */
    private void submitActivation() {
        postActivation = new PostActivation();
        postActivation.setCopartnerId(copartnerId);
        postActivation.setRewardAmount(rewardAmount);
        postActivation.setProceedsProjectId(proceedsProjectId);
        postActivation.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().activateCashBack(postActivation);
    }

    /**
     * Needs grantsModels to be built first. The adapter binds the group's child list directly, so
     * edits to those children appear after notifyDataSetChanged. The first setAdapter is replaced
     * straight away by the header wrapper, which puts the header at position 0 and shifts every
     * row down by one.
     */
    private void setupAdapter() {
        if (grantsModels == null || grantsModels.size() == 0) {
            return;
        }
        adapter = new CommonAdapter<GrantsModel.GrantsChildModel>(context, R.layout.item_activation_reward,  grantsModels.get(0).getChildModelList()) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected void convert(ViewHolder holder, final GrantsModel.GrantsChildModel bean, int pos) {
                bindChildItem(holder, bean, pos);
            }
        };
        recycler.setAdapter(adapter);

        HeaderAndFooterWrapper aHeaderAdapter = new HeaderAndFooterWrapper<>(adapter);
        View header = LayoutInflater.from(context).inflate(R.layout.header_activation_reward, null, false);
        ImageView iv = header.findViewById(R.id.iv);

        // The tag tracks toggle state: while it is "open", the next tap sets isOpen to true, which
        // masks the content values.
        iv.setTag("open");
        iv.setOnClickListener(v1 -> onToggleOpen(iv, v1));

        aHeaderAdapter.addHeaderView(header);
        recycler.setAdapter(aHeaderAdapter);
        aHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定子Item
     */
    private void bindChildItem(ViewHolder holder, final GrantsModel.GrantsChildModel bean, int pos) {

        Logger.debug("激活initAdapterView "+bean.getAllowanceRate());
        TextView tv_title = ((TextView) holder.getView(R.id.tv_title));
        TextView tv_content = ((TextView) holder.getView(R.id.content));
        TextView tv_allowanceRate = ((TextView) holder.getView(R.id.tv_allowanceRate));
        tv_title.setText(bean.getName());
        tv_content.setText(bean.getLoginAllowanceRate() + "");
        // A row with no reward yet shows "请选择"; a row flagged upside down shows its amount in red.
        tv_allowanceRate.setText(bean.getAllowanceRate()==null?"请选择":bean.getAllowanceRate() + "");
        tv_allowanceRate.setTextColor(bean.isUpsideDown()
                ? getResources().getColor(R.color.upside_down_red) : getResources().getColor(R.color.rate_text_normal));
        // The group's isOpen flag masks the login reward text on every row at once.
        setTextMasked((TextView) holder.getView(R.id.content), grantsModels.get(0).isOpen() ? true : false);

        //分割线仅在位置等于列表长度时显示
        holder.getView(R.id.view_line2).setVisibility(grantsModels.get(0).getChildModelList().size() != pos ? View.GONE : View.VISIBLE);

        // The listener captures this row's model and holder so that the tap can work out the row
        // index.
        tv_allowanceRate.setOnClickListener(v -> onRewardClick(bean, holder, v));
    }

    /**
     * 设置Picker
     */
    private void showRewardPicker() {
        // Only one picker exists at a time. The old one is dismissed before the field is replaced,
        // and the new picker's buttons read this field when clicked.
        if (pickerView != null) {
            pickerView.dismiss();
            pickerView = null;//关闭上一个选择器
        }
        pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, view) -> onRewardSelected(options1, options2, options3, view))
                .setTextColorCenter(this.getResources().getColor(R.color.theme_dark_blue))
                .setLayoutRes(R.layout.picker_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(v1 -> onConfirmClick(v1));
                        tvCancel.setOnClickListener(v12 -> onCancelClick(v12));
                    }

                    private void onConfirmClick(View view) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }

                    private void onCancelClick(View view) {
                        pickerView.dismiss();
                    }
                }).build();

        // When a dialog exists, the picker is anchored to the bottom at full width and its window
        // gets a slide animation and a 0.1 dim.
        final android.app.Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            android.view.Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }

        pickerView.setPicker(pickerItems);
        // Any dismiss, by confirm or by cancel, restores the tapped view's colours.
        pickerView.setOnDismissListener(o -> onPickerDismiss(o));
        pickerView.show();
    }

    /**
     * Returns early if the views are not bound yet. An empty or missing list shows the no-data
     * layout and leaves the recycler untouched.
     */
    private void loadData() {
        if (recycler == null || noDataLin == null) {
            return;
        }
        noDataLin.setVisibility(activationSettingLogs == null || activationSettingLogs.size() == 0 ? View.VISIBLE : View.GONE);
        if (activationSettingLogs == null || activationSettingLogs.size() == 0) return;

        grantsModels = new ArrayList<>();
        grantsModels.addAll(buildGrants());
        noDataLin.setVisibility(activationSettingLogs.size() != 0 ? View.GONE : View.VISIBLE);
        if(activationSettingLogs.size() == 0) return;
        recycler.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();
    }

    /**
     * Example: with tag "open", a tap sets the tag to "close", shows ic_toggle_open and sets
     * isOpen to true, so bindChildItem masks the values on refresh.
     */
    private void onToggleOpen(ImageView view, View v1) {
        boolean addOrClose = view.getTag().equals("open");
        view.setTag(addOrClose
                ? "close" : "open");
        view.setImageResource(addOrClose
                ? R.mipmap.ic_toggle_open : R.mipmap.ic_toggle_closed);
        grantsModels.get(0).setOpen(addOrClose);
        recycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * 激活奖励点击
     */
    private void onRewardClick(GrantsModel.GrantsChildModel model, ViewHolder holder, View v1) {
        // No picker opens while AccessoryTemplateActivity.changue is true.
        if(AccessoryTemplateActivity.changue) return;
        //更改奖赏金额
        allowanceRateUpper = model.getAllowanceRateUpper();
        selectedView = (TextView) v1;
        // Subtracts one for the header row added by the wrapper, which turns the adapter position
        // into the child and log index.
        position = holder.getAdapterPosition() - 1;
        proceedsProjectId = model.getProceedsProjectId();
        rewardAmount = model.getRewardAmount();
        //根据后台配置的上下限获取奖励金额的区间值
        setRangePicker(model.getTransLowerLimit(), model.getTransUpperLimit());
    }

    private void onRewardSelected(int options1, int options2, int options3, View v1) {
        // An empty range list, which comes from missing limits, makes the pick do nothing.
        if (pickerItems.size() == 0) return;
        //请求网络修改目标项
        rewardChanged = true;
        // The chosen text is parsed to a double and written to the pending amount, the static log
        // and the displayed child, so the list and the request agree.
        rewardAmount = Double.parseDouble(pickerItems.get(options1));
        activationSettingLogs.get(position).setRewardAmount(Double.parseDouble(pickerItems.get(options1)));
        grantsModels.get(0).getChildModelList().get(position).setAllowanceRate(Double.parseDouble(pickerItems.get(options1)));
        recycler.getAdapter().notifyDataSetChanged();
        //提交网络请求
        submitActivation();
    }

    private void onPickerDismiss(Object o) {
        //取消改色
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.value_box_normal);
            // Restores the normal background and the colour that bindChildItem would give this
            // row.
            selectedView.setTextColor(grantsModels.get(0).getChildModelList().get(position).isUpsideDown()
                    ? getResources().getColor(R.color.upside_down_red) : getResources().getColor(R.color.rate_text_normal));
        }
    }

    /**
     * @param isOpen true-隐藏,false-显示
     */
    private void setTextMasked(TextView tv, boolean isOpen) {
        tv.setTypeface(Typeface.SANS_SERIF);
        // isOpen true masks the text through MaskTransformationMethod; false shows it plainly.
        if (isOpen) {
            tv.setTransformationMethod(new MaskTransformationMethod());
        } else {
            tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Maps each log, in order, to one child row, so a child's index equals its log's index.
     * Project types "1" and "2" get their own names, and any other value falls to "到期激活". A null
     * reward becomes 0 in rewardAmount but stays null in allowanceRate, which shows as "请选择".
     */
    private List<GrantsModel> buildGrants() {
        List<GrantsModel> grantsModels = new ArrayList<>();
        List<GrantsModel.GrantsChildModel> models = new ArrayList<>();
        for (GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean activationSettingLog : activationSettingLogs) {
            String projectType = activationSettingLog.getProjectType() + "";
            GrantsModel.GrantsChildModel grantsChildModel = new GrantsModel.GrantsChildModel();
            grantsChildModel.setLoginAllowanceRate(activationSettingLog.getLoginRewardAmount());
            grantsChildModel.setAllowanceRate(activationSettingLog.getRewardAmount());
            grantsChildModel.setName(projectType.equals("1") ? "首次激活" :
                    (projectType.equals("2") ? "重复激活" : "到期激活"));
            grantsChildModel.setAllowanceRateUpper(activationSettingLog.getRewardAmountUpper().intValue());
            grantsChildModel.setTransLowerLimit(activationSettingLog.getTransLowerLimit());
            grantsChildModel.setTransUpperLimit(activationSettingLog.getTransUpperLimit());
            grantsChildModel.setProceedsProjectId(activationSettingLog.getProceedsProjectId());
            grantsChildModel.setRewardAmount(activationSettingLog.getRewardAmount()==null?0:activationSettingLog.getRewardAmount());
            models.add(grantsChildModel);
        }
        grantsModels.add(new GrantsModel(false, models));
        return grantsModels;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 全部采用上级配置，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        // Only the exact message "useThisLevel" triggers the copy; any other string on the bus is
        // ignored.
        if (msg.equals("useThisLevel")) {
           applyThisLevel();
        }
    }

    /**
     * Overwrites each non-null log's reward with its login reward, then rebuilds the group. The
     * adapter still holds the old child list object, so that list's contents are cleared and
     * refilled rather than the list being replaced.
     */
    private void applyThisLevel() {
        if (activationSettingLogs == null || activationSettingLogs.size() == 0) return;
        rewardChanged = true;//激活奖励发生改变了
        //遍历activationSettingLogs
        for (int i = 0; i < activationSettingLogs.size(); i++) {
            GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean vosBean = activationSettingLogs.get(i);
            if (vosBean == null) continue;
            vosBean.setRewardAmount(vosBean.getLoginRewardAmount());
        }

        //粗暴的刷新
        if (grantsModels == null) {
            grantsModels = new ArrayList<>();
        } else {
            grantsModels.clear();//一级激活，重复激活，到期激活，都是根据这个判断的
        }
        grantsModels.addAll(buildGrants());//更改激活模型
        if (adapter == null || adapter == null || grantsModels.size() == 0)
            return;
        adapter.getDatas().clear();
        adapter.getDatas().addAll(grantsModels.get(0).getChildModelList());
        recycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * 设置项目金额---上限判断
     */
    public void setRangePicker(Object lower, Object upper) {

        //选中改色
        if (selectedView != null) {
            // Highlights the tapped view before the picker opens.
            selectedView.setBackgroundResource(R.drawable.value_box_selected);
            selectedView.setTextColor(getResources().getColor(R.color.theme_dark_blue));
        }
        // Missing limits still open the picker after a toast, but with an empty list, so a later
        // selection changes nothing.
        pickerItems = new ArrayList<>();
        if (lower == null || upper == null) {
            ToastUtil.showLongToast(context, "没有配置必要参数，请联系上级配置！");
            showRewardPicker();
            return;
        }

        double lowerValue = Double.parseDouble(lower.toString());
        double upperValue = Double.parseDouble(upper.toString());
        // Limits are parsed from their string form and stepped by 1, inclusive at both ends; for
        // example, 5 and 8 give "5.0", "6.0", "7.0" and "8.0".
        for (double i = lowerValue; i <= upperValue; i++) {
            pickerItems.add(i + "");
        }
        showRewardPicker();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);

        // Registration with EventBus just above is paired with onDestroy. The arguments supply the
        // two request ids and the serialized settings list, which replaces the static list for
        // every instance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            copartnerId = bundle.getString("id");
            proceedsTemplateDetailId = bundle.getString("proceedsTemplateDetailId");
            activationSettingLogs = (List<GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean>) bundle.getSerializable("activationTemplateAppVOS");
        }
        loadData();
    }

    @Override
    public ActivateCashBackPresenter createPresenter() {
        return new ActivateCashBackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activate_cash_back;
    }

    public void handleModelResult(GModel model) {
        // Code 9099 shows the message and flags the last tapped row upside down. Code 1 clears the
        // flag without a message. Any other code only shows the message.
        if (model.getCode() == 9099) {
            
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());

            updateUpsideDown( true);
        } else if (model.getCode() == 1) {
            updateUpsideDown(false);

        } else {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the registration in initData, so a destroyed fragment no longer
        // receives bus messages.
        EventBus.getDefault().unregister(this);
    }
}
