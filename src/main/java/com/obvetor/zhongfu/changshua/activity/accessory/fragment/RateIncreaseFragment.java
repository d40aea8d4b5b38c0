/*
 * Shows a list of rate rows, each with a cost part and a scale part, lets the user pick a new
 * value for either part from a bottom picker, and submits the choice through the presenter. A tap
 * on a value cell stores the tapped view, the row and the type (1 for cost, 2 for scale) in
 * fields, then asks the presenter for the choices. The picker's select callback reads those same
 * fields to update the row and post it, and onRequestResult flags that part by the reply code. The
 * row list and the rateChanged flag are static, and rows are edited in place under the adapter.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GRateListModel;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostRate;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.RateIncreasePresenter;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.util.MaskTransformationMethod;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RateIncreaseFragment extends BaseFragment<RateIncreasePresenter> {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CommonAdapter rateAdapter = null;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    /**
     * Public and static, so it outlives the fragment; set true whenever a value is picked or all
     * rows are reset, and this class does not clear it.
     */
    public static boolean rateChanged=false;
    private OptionsPickerView pickerView;
    /**
     * The value cell last tapped: getRateList highlights it, the picker writes the chosen value
     * into it, and dismissing the picker restores its style.
     */
    private TextView selected = null;
    private String partnerId;
    private String templateDetailId;
    private List<String> options = null;
    private List<GRateListModel.DataDTO> rates = null;
    /**
     * Rows from the "rateSettingLogVOS" argument; the adapter binds this same list, so edits made
     * in place here show after a notify call.
     */
    public static List<GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO> rateSettingLog = null;
    /**
     * Row and kind of the last tapped cell; the picker callback and closeAll read them later, so a
     * newer tap changes which row they act on.
     */
    private int clickPosition;
    private int type;
    private PostRate postRate;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so EventMessage receives posts while the
        // fragment lives.
        EventBus.getDefault().register(this);
        Bundle arguments= getArguments();
        if(arguments!=null){
            partnerId = arguments.getString("id");
            templateDetailId = arguments.getString("proceedsTemplateDetailId");
            // rateSettingLog must be set before setRecyclerView runs, since that method reads its
            // size with no null check.
            rateSettingLog = (List<GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO>) arguments.getSerializable("rateSettingLogVOS");
        }

        setRecyclerView();
    }


    /**
     * Sets the upside-down flag on the cost part (type 1) or scale part (type 2) of the row at
     * clickPosition, which the binder shows as purple_700 text; any other type only refreshes
     * rows.
     */
    private void closeAll(int type,boolean isClosed){
        switch (type){
            case 1:
                rateSettingLog.get(clickPosition).getRateCostProfitVO().setUpsideDown(isClosed);
                break;
            case 2:
                rateSettingLog.get(clickPosition).getRateScaleProfitVO().setUpsideDown(isClosed);
                break;
            default:
                break;
        }
        if(rateAdapter!=null){
            rateAdapter.notifyItemRangeChanged(clickPosition, rateSettingLog.size() - 1);
        }
    }

    //提交所选的费率
    private void postOperatingRates(double num, String rateId, int type){
        // The partner and template detail ids come from the arguments; type is passed to the
        // presenter with the request.
        postRate = new PostRate();
        postRate.setCopartnerId(partnerId);
        postRate.setProceedsCost(num);
        postRate.setRateProjectId(rateId);
        postRate.setProceedsTemplateDetailId(templateDetailId);
        getPresenter().submitRate(postRate, type);
    }

    /**
     * key is the rate project id of the tapped part; the tapped cell gets the gray border and dark
     * text before the list is requested.
     */
    private void getRateList(String key){
        if (selected != null) {
            selected.setBackgroundResource(R.drawable.stroke_gray_radius);
            selected.setTextColor(getResources().getColor(R.color.cff2E2E2E));
        }
        getPresenter().loadRateList(key, templateDetailId);
    }

    /**
     * Keeps the list so the picker callback can index it by the chosen position. Each label is
     * proceedsCost as text, so 0.6 gives "0.6". A null or empty list opens no picker, but rates is
     * still replaced.
     */
    public void showRateOptions(List<GRateListModel.DataDTO> dataList) {
        this.rates = dataList;
        if (rates == null || rates.size() == 0) {
            return;
        }
        options = new ArrayList<>();
        for (GRateListModel.DataDTO dataDTO : rates) {
            options.add("" + dataDTO.getProceedsCost());
        }
        showPicker();
    }
    private void setRecyclerView(){
        // Does nothing until both bound views exist; with no rows only the empty view shows and no
        // adapter is made, so rateAdapter stays null and later notify calls are skipped.
        if (recycler == null || noDataLin == null) return;
        noDataLin.setVisibility(rateSettingLog.size() == 0 ? View.VISIBLE : View.GONE);
        if (rateSettingLog.size() == 0) return;
        recycler.setLayoutManager(new LinearLayoutManager(context));
        setRecyclerData();
    }
    private void setRecyclerData(){
        // Each row binds one entry of the shared list; the listeners call getAdapterPosition at
        // click time rather than using the position from bind time.
        rateAdapter = new CommonAdapter<GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO>(context, R.layout.rv_item_information, rateSettingLog) {
            @Override
            protected void convert(ViewHolder holder, GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO item, int position) {
                ImageView ivMore = holder.getView(R.id.iv_more);
                // The tag follows isRule on every bind: "open" when true, "close" when false.
                ivMore.setTag(item.isRule() ? "open" : "close");
                TextView tvTitle = holder.getView(R.id.tv_title);
                LinearLayout llProduct = holder.getView(R.id.ll_product);
                TextView tvProductInput = holder.getView(R.id.tv_product_input);
                TextView tvProductInContent = holder.getView(R.id.tv_product_in_content);
                tvProductInContent.setTag(holder.getAdapterPosition());
                LinearLayout llOperating = holder.getView(R.id.ll_operating);
                TextView tvOperating = holder.getView(R.id.tv_operating);
                TextView tvOperatingContent = holder.getView(R.id.tv_operating_content);

                GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateCostProfitVODTO rateCostProfitVO = item.getRateCostProfitVO();
                // A part that is null hides its block, so that block's click listener can only
                // fire when the part exists.
                llProduct.setVisibility(rateCostProfitVO == null ? View.GONE : View.VISIBLE);
                if (rateCostProfitVO != null) {
                    // A null login cost shows "0", a null chosen cost shows the placeholder text,
                    // and an upside-down flag turns the chosen value purple_700.
                    tvProductInput.setText(rateCostProfitVO.getLoginProceedsCost() == null ? "0" : "" + rateCostProfitVO.getLoginProceedsCost());
                    tvProductInContent.setText(rateCostProfitVO.getProceedsCost() == null ? "请选择" : "" + rateCostProfitVO.getProceedsCost());
                    tvProductInContent.setTextColor(rateCostProfitVO.isUpsideDown() ? getResources().getColor(R.color.purple_700) : getResources().getColor(R.color.cff333333));
                }
                GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateScaleProfitVODTO rateScaleProfitVO = item.getRateScaleProfitVO();
                llOperating.setVisibility(item.getRateScaleProfitVO() == null ? View.GONE : View.VISIBLE);
                if (rateScaleProfitVO != null) {
                    tvOperating.setText("" + rateScaleProfitVO.getLoginProceedsCost());
                    tvOperatingContent.setText(rateScaleProfitVO.getProceedsCost() == null ? "请选择" : (rateScaleProfitVO.getProceedsCost() + ""));
                    tvOperatingContent.setTextColor(rateScaleProfitVO.isUpsideDown() ? getResources().getColor(R.color.purple_700) : getResources().getColor(R.color.cff333333));
                }

                // When isRule is false the icon shows closed and both login values are masked;
                // when true they show plainly.
                ivMore.setImageResource(!item.isRule() ? R.mipmap.ic_more_close : R.mipmap.ic_more_open);
                setTextStyle(tvProductInput,!item.isRule());
                setTextStyle(tvOperating,!item.isRule());

                ivMore.setOnClickListener(v -> {
                    // The tag decides the toggle: an "open" row becomes "close", masks both login
                    // values and stores isRule false, and a "close" row does the reverse.
                    boolean isClose=ivMore.getTag().equals("open");
                    ivMore.setImageResource(isClose? R.mipmap.ic_more_close : R.mipmap.ic_more_open);
                    setTextStyle(tvProductInput,isClose);
                    setTextStyle(tvOperating,isClose);
                    ivMore.setTag(isClose? "close":"open");
                    int rulePosition=holder.getAdapterPosition();
                    rateSettingLog.get(rulePosition).setRule(!isClose);

                });
                tvProductInContent.setOnClickListener(v -> {
                    // While AccessoryTemplateActivity.changue is true the value cells ignore taps,
                    // so no list is loaded and no picker opens.
                    if (AccessoryTemplateActivity.changue) {
                        return;
                    }
                    // These fields must be set before the list request, because the picker
                    // callback later reads them to know which row and part to change.
                    selected = (TextView) v;
                    clickPosition = holder.getAdapterPosition();
                    type = 1;
                    getRateList(item.getRateCostProfitVO().getRateProjectId());
                });
                tvOperatingContent.setOnClickListener(v -> {
                    if (AccessoryTemplateActivity.changue) {
                        return;
                    }
                    selected = (TextView) v;
                    clickPosition = holder.getAdapterPosition();
                    type = 2;
                    getRateList(item.getRateScaleProfitVO().getRateProjectId());
                });
            }
        };
        recycler.setAdapter(rateAdapter);
    }
    /**
     * Replaces any open picker with a new one over the current options; options1 maps straight
     * into rates because both lists share their order.
     */
    private void showPicker() {
        if (pickerView != null) {
            pickerView.dismiss();
            pickerView = null;
        }
        Dialog dialog = (pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Copies the chosen entry's cost, level, grade id, project id and project type
                // into the part given by type, submits it, then writes the cost into the tapped
                // cell without a rebind.
                rateChanged=true;
                GRateListModel.DataDTO dataDTO = rates.get(options1);
                switch (type){
                    case 1:
                        rateSettingLog.get(clickPosition).getRateCostProfitVO().setProceedsCost(dataDTO.getProceedsCost());
                        rateSettingLog.get(clickPosition).getRateCostProfitVO().setLevel(dataDTO.getLevel());
                        rateSettingLog.get(clickPosition).getRateCostProfitVO().setProceedsGradeId(dataDTO.getProceedsGradeId());
                        rateSettingLog.get(clickPosition).getRateCostProfitVO().setRateProjectId(dataDTO.getRateProjectId());
                        rateSettingLog.get(clickPosition).getRateCostProfitVO().setProjectType(dataDTO.getProjectType());
                        postOperatingRates(dataDTO.getProceedsCost(),dataDTO.getRateProjectId(),1);
                        break;
                    case 2:
                        rateSettingLog.get(clickPosition).getRateScaleProfitVO().setProceedsGradeId(dataDTO.getProceedsGradeId());
                        rateSettingLog.get(clickPosition).getRateScaleProfitVO().setProceedsCost(dataDTO.getProceedsCost());
                        rateSettingLog.get(clickPosition).getRateScaleProfitVO().setLevel(dataDTO.getLevel());
                        rateSettingLog.get(clickPosition).getRateScaleProfitVO().setRateProjectId(dataDTO.getRateProjectId());
                        rateSettingLog.get(clickPosition).getRateScaleProfitVO().setProjectType(dataDTO.getProjectType());
                        postOperatingRates(dataDTO.getProceedsCost(),dataDTO.getRateProjectId(),2);
                        break;
                        default:
                            break;

                }
                bossUpdateContent(dataDTO.getProceedsCost());
            }
        })
                .setTextColorCenter(getResources().getColor(R.color.cff2E2E2E))
                .setLayoutRes(R.layout.com_picker_view_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(v1 -> {
                            // returnData hands the wheel's current position to the select listener
                            // before the dialog closes; cancel only dismisses.
                            pickerView.returnData();
                            pickerView.dismiss();
                        });
                        tvCancel.setOnClickListener(v12 -> {
                            pickerView.dismiss();
                        });

                    }
                })
                .build())
                .getDialog();
        // When the picker has a dialog, it is stretched full width at the bottom, with a slide
        // animation and a light 0.1 dim.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.setPicker(options);
        // Any dismissal, by finish or by cancel, puts the tapped cell back to its normal border
        // and text color.
        pickerView.setOnDismissListener(o -> {
            if (selected != null) {
                selected.setBackgroundResource(R.drawable.stroke_clear_gray_radius);
                selected.setTextColor(getResources().getColor(R.color.cff333333));
            }

        });
        pickerView.show();
    }
    //将每项的费率恢复为登录账户的费率
    private void bossSetOtherAll(){
        // Sets each row's cost and scale value to its login cost, or 0 when that is null, then
        // rebinds all rows; nothing is submitted. An empty or null list returns before rateChanged
        // is set.
        if (rateSettingLog == null || rateSettingLog.size() == 0) return;
        rateChanged=true;
        for (int j = 0; j < rateSettingLog.size(); j++) {
            GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateCostProfitVODTO cpItem = rateSettingLog.get(j).getRateCostProfitVO();
            GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateScaleProfitVODTO spItem = rateSettingLog.get(j).getRateScaleProfitVO();
            if (cpItem != null) {
                cpItem.setProceedsCost(cpItem.getLoginProceedsCost() == null ? 0 : cpItem.getLoginProceedsCost());
            }
            if (spItem != null) {
                spItem.setProceedsCost(spItem.getLoginProceedsCost() == null ? 0 : spItem.getLoginProceedsCost());
            }
        }
        if (rateAdapter != null) {
            rateAdapter.notifyDataSetChanged();
        }
    }
    //修改选项
    private void bossUpdateContent(double content){
        // The double's text form is used, so 0.6 shows as "0.6" and 1 as "1.0".
        if (selected != null) selected.setText(content + "");
    }
    //样式
    private void setTextStyle(TextView textView, boolean isPwTrue) {
        // The typeface is set to sans-serif in both cases; true masks the text with
        // MaskTransformationMethod, false uses HideReturnsTransformationMethod so the digits show.
        textView.setTypeface(Typeface.SANS_SERIF);
        if (isPwTrue) {
            textView.setTransformationMethod(new MaskTransformationMethod());
        } else {
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
    /**
     * Runs on the main thread; any message other than "useThisLevel" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message){
        if (message.equals("useThisLevel")) {
            bossSetOtherAll();
        }
    }
    public void onRequestResult(GModel gModel, int name) {
        // name is the part type, 1 or 2. Code 9099 shows the reply's message and flags the part
        // upside down, code 1 clears the flag silently, and any other code only shows the message.
        if (gModel.getCode() == 9099) {
            ToastUtil.showLongToast(MyApplication.getContext(), gModel.getMessage());
            closeAll(name,true);
        } else if (gModel.getCode() == 1) {
            closeAll(name,false);
        } else {
            ToastUtil.showLongToast(MyApplication.getContext(), gModel.getMessage());
        }
    }
    @Override
    protected void lazyLoad() {
    }
    @Override
    public RateIncreasePresenter createPresenter() {
        return new RateIncreasePresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_rate_increase_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; otherwise the bus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
