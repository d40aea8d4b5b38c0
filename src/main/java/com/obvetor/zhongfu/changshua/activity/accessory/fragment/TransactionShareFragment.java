/*
 * Shows one partner's profit-sharing values for a single device kind as a list and lets the user
 * edit any cost or ratio through a dialog, sending each accepted value to the presenter. Template
 * entries come from the fragment arguments; buildDisplayList copies them into displayProfitList
 * and adds a derived withdrawal-fee row for each entry of transaction type 1, and refreshView
 * binds that list to a CommonAdapter whose rows bindItem draws. A row click stores the row
 * position and dialog labels in fields, and showInputDialog, its confirm handler and
 * updateUpsideDown read those fields later, so they always describe the last row clicked. A
 * "useThisLevel" EventBus message resets every value to the logged-in account's value and rebuilds
 * the list, and an icon toggle masks the base-price columns.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GProfitSharingOptions;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostProfit;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.TransactionSharePresenter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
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
import com.alibaba.fastjson.JSON;

public class TransactionShareFragment extends com.obvetor.zhongfu.changshua.common.mvp.BaseFragment<TransactionSharePresenter> {


    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;//暂无数据
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private TextView pendingTextView = null;
    /**
     * Stays null until refreshView finds a non-empty list; toggleMask and applyLevelSettings check
     * for that before notifying it.
     */
    private CommonAdapter profitAdapter = null;
    @BindView(R.id.nameNumberTv)

    TextView nameNumberTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    /**
     * Static, so this list is shared by every instance of the class; initData replaces it from the
     * arguments and applyLevelSettings changes its entries in place. Its entries are the same
     * objects as the first rows of displayProfitList, so editing those rows changes them too.
     */
    public static List<GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean> templateProfitList;//传入的模板分润参数
    /**
     * Holds the template entries first, then one derived withdrawal row per type-1 entry. The
     * adapter is given this same list object, so it is cleared and refilled, never replaced.
     */
    public static List<GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean> displayProfitList;//列表显示参数
    private String  partnerName;
    private String partnerNumber;
    private int machineType;
    private String copartnerId;

    private String proceedsTemplateDetailId;
    private PostProfit postProfit;
    Dialog inputDialog;
    private int costLowerLimit;//成本下限
    private int scaleLowerLimit;//比例下限
    private int editType;// 输入类型（成本、比例）
    private String transactionName;//交易名称
    private String titleSuffix;//用来拼接title的内容
    private String unit;
    /**
     * Adapter position of the last clicked row; the confirm handler and updateUpsideDown write to
     * whichever row this names at the moment they run.
     */
    private int selectedPosition;//选择的item序号
    @BindView(R.id.inputType)
    ImageView inputType;
    /**
     * Read by bindItem on every bind and flipped by toggleMask.
     */
    boolean isMasked = false;
    /**
     * Set true by each confirmed edit and by applyLevelSettings; nothing in this class sets it
     * back to false.
     */
    public static boolean dataChanged;//数据是否改变
    private List<GProfitSharingOptions.DataBean> profitOptions = null;
    private List<String> profitOptionNames = null;


    @Override
    public TransactionSharePresenter createPresenter() {
        return new TransactionSharePresenter();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Paired with the EventBus.getDefault().unregister(this) call in onDestroy.
        EventBus.getDefault().register(this);
        // Created before the argument check, so refreshView can read its size, and show the empty
        // view, even when no arguments were passed.
        displayProfitList = new ArrayList<>();
        if (getArguments() != null) {
            partnerName = getArguments().getString("name");
            partnerNumber = getArguments().getString("number");
            machineType = getArguments().getInt("machineType");
            copartnerId = getArguments().getString("id");
            proceedsTemplateDetailId = getArguments().getString("proceedsTemplateDetailId");
            // "profitTemplateAppVOS" must be present: buildDisplayList adds all of it and loops
            // over it, so a missing list throws.
            templateProfitList = (List<GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean>) getArguments().getSerializable("profitTemplateAppVOS");
            if (TextUtils.isEmpty(partnerName)){
                partnerName="未认证";
            }
            // With name "A" and number "123" the header reads "合伙人信息：A (123)"; an empty name has
            // already been replaced by "未认证".
            nameNumberTv.setText("合伙人信息："+partnerName+" ("+partnerNumber+")");
            typeTv.setText("机具类型："+TypeLabelUtil.getDeviceKindName(machineType));
            buildDisplayList(false);

        }
        // Runs with or without arguments; without them the list is empty and only noDataLin shows.
        refreshView();
        inputType.setOnClickListener(v -> toggleMask(v));
    }


    /**----解析参数，拼装实体类----------------------------------------------------------------------------*/
    //提现费(贷记卡)条目由提现费参数拼装为成本、比例两项
    private void buildDisplayList(boolean isDebit){
        // Clearing and refilling the same list object keeps the adapter's data in step with this
        // method.
        displayProfitList.clear();
        // These are the template entries themselves, not copies, so row i for every i below the
        // template size is template entry i.
        displayProfitList.addAll(templateProfitList);

        if (isDebit) {
            // Appends one new row for each type-1 entry. For example, template [A, B, C] with only
            // B of type 1 gives rows [A, B, C, W], where W is built from B's withdrawal-fee
            // values.
            for (int i = 0; i < templateProfitList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean bean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean();
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean costProfitVOBean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean();
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean scaleProfitVOBean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean();

                if (templateProfitList.get(i).getTransactionType() == 1) {
                    // A type-1 entry must carry both withdrawal-fee VOs, because their getters are
                    // dereferenced without a null check.
                    GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostWithdrawalFeeVOBean costWithdrawalFeeVO = templateProfitList.get(i).getCostWithdrawalFeeVO();
                    costProfitVOBean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean();
                    costProfitVOBean.setLoginProceedsCost(costWithdrawalFeeVO.getLoginProceedsCost());
                    costProfitVOBean.setProceedsCost(costWithdrawalFeeVO.getProceedsCost());
                    costProfitVOBean.setProceedsCostLower(costWithdrawalFeeVO.getProceedsCostLower());
                    costProfitVOBean.setProceedsProjectId(costWithdrawalFeeVO.getProceedsProjectId());
                    // The cost half gets project type "4" and the scale half "3"; the click
                    // handlers pass these into the dialog, and confirm writes them back to the
                    // row.
                    costProfitVOBean.setProjectType("4");
                    costProfitVOBean.setMaxRange(costWithdrawalFeeVO.getMaxRange());
                    costProfitVOBean.setMinRange(costWithdrawalFeeVO.getMinRange());

                    GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleWithdrawalFeeVOBean scaleWithdrawalFeeVO = templateProfitList.get(i).getScaleWithdrawalFeeVO();
                    scaleProfitVOBean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean();
                    scaleProfitVOBean.setLoginProceedsCost(scaleWithdrawalFeeVO.getLoginProceedsCost());
                    scaleProfitVOBean.setProceedsCost(scaleWithdrawalFeeVO.getProceedsCost());
                    scaleProfitVOBean.setProceedsCostLower(scaleWithdrawalFeeVO.getProceedsCostLower());
                    scaleProfitVOBean.setProceedsProjectId(scaleWithdrawalFeeVO.getProceedsProjectId());
                    scaleProfitVOBean.setProjectType("3");
                    scaleProfitVOBean.setMaxRange(scaleWithdrawalFeeVO.getMaxRange());
                    scaleProfitVOBean.setMinRange(scaleWithdrawalFeeVO.getMinRange());

                    // bindItem, onCostProfitClick and the dialog all test for exactly this name to
                    // choose "元/笔" units and the "(提现费)" suffix.
                    bean.setTransactionName("提现费(贷记卡)");
                    bean.setCostProfitVO(costProfitVOBean);
                    bean.setScaleProfitVO(scaleProfitVOBean);

                    // W's cost and scale beans are new objects, so editing W later changes W only,
                    // not the withdrawal-fee VOs of the entry it came from.
                    displayProfitList.add(bean);

                }
            }
        } else {
            for (int i = 0; i < templateProfitList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean bean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean();
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean costProfitVOBean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean();
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean scaleProfitVOBean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean();

                if (templateProfitList.get(i).getTransactionType() == 1) {
                    GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostWithdrawalFeeVOBean costWithdrawalFeeVO = templateProfitList.get(i).getCostWithdrawalFeeVO();
                    costProfitVOBean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean();
                    costProfitVOBean.setLoginProceedsCost(costWithdrawalFeeVO.getLoginProceedsCost());
                    costProfitVOBean.setProceedsCost(costWithdrawalFeeVO.getProceedsCost());
                    costProfitVOBean.setProceedsCostLower(costWithdrawalFeeVO.getProceedsCostLower());
                    costProfitVOBean.setProceedsProjectId(costWithdrawalFeeVO.getProceedsProjectId());
                    costProfitVOBean.setProjectType("4");
                    costProfitVOBean.setMaxRange(costWithdrawalFeeVO.getMaxRange());
                    costProfitVOBean.setMinRange(costWithdrawalFeeVO.getMinRange());

                    GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleWithdrawalFeeVOBean scaleWithdrawalFeeVO = templateProfitList.get(i).getScaleWithdrawalFeeVO();
                    scaleProfitVOBean = new GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean();
                    scaleProfitVOBean.setLoginProceedsCost(scaleWithdrawalFeeVO.getLoginProceedsCost());
                    scaleProfitVOBean.setProceedsCost(scaleWithdrawalFeeVO.getProceedsCost());
                    scaleProfitVOBean.setProceedsCostLower(scaleWithdrawalFeeVO.getProceedsCostLower());
                    scaleProfitVOBean.setProceedsProjectId(scaleWithdrawalFeeVO.getProceedsProjectId());
                    scaleProfitVOBean.setProjectType("3");
                    scaleProfitVOBean.setMaxRange(scaleWithdrawalFeeVO.getMaxRange());
                    scaleProfitVOBean.setMinRange(scaleWithdrawalFeeVO.getMinRange());

                    bean.setTransactionName("提现费(贷记卡)");
                    bean.setCostProfitVO(costProfitVOBean);
                    bean.setScaleProfitVO(scaleProfitVOBean);

                    displayProfitList.add(bean);

                }
            }
        }
    }



    /**请求网络----start-------------------------------------------------------------------------------*/
    private void submitProfit(double profitParam, String projectId,int type) { //type  1 成本 2 比例 3提现费成本 4提现费比例
        // A new PostProfit is built for each submit, holding the partner id and template detail id
        // taken from the arguments.
        postProfit = new PostProfit();
        postProfit.setCopartnerId(copartnerId);
        postProfit.setProceedsCost(profitParam);
        postProfit.setProceedsProjectId(projectId);
        postProfit.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        // The type code (1 cost, 2 ratio, 3 withdrawal cost, 4 withdrawal ratio) goes to the
        // presenter along with the request.
        getPresenter().submitProfit(postProfit,type);
    }

    /**
     * Takes a reply model and a type code. Code 9099 shows the message and marks the selected
     * row's value as upside down; code 1 clears that mark without a message; any other code only
     * shows the message and leaves the mark unchanged.
     */
    public void handleSubmitResult(GModel gModel,int type ) {

        if (gModel.getCode()==9099){
            ToastUtil.showLongToast(MyApplication.getContext(),gModel.getMessage());
            updateUpsideDown(type,true);
        }else  if (gModel.getCode()!=1){
            ToastUtil.showLongToast(MyApplication.getContext(),gModel.getMessage());
        }else {
            updateUpsideDown(type,false);
        }
    }
    /**----------------请求网络----end------------------------------------------------------*/
    private void setupAdapter() {
        // convert passes each row to bindItem, so every part of a row's drawing lives in bindItem.
        profitAdapter =new CommonAdapter<GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean>(context, R.layout.item_transation_share_layout, displayProfitList) {
            @Override
            protected void convert(ViewHolder holder, GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean bean, int position) {
                bindItem(holder, bean);
            }
        };
        recycler.setAdapter(profitAdapter);

    }


    private void bindItem(ViewHolder holder, GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean item) {
        //显示当前的成本

        TextView typeLabel0 = holder.getView(R.id.typeLabel0);
        TextView typeLabel1 = holder.getView(R.id.typeLabel1);
        TextView typeLabel2 = holder.getView(R.id.typeLabel2);
        TextView typeLabel = holder.getView(R.id.typeLabel);

        LinearLayout costLayout = holder.getView(R.id.costLayout);
        RelativeLayout costItem = holder.getView(R.id.costItem);
        TextView costBasePriceTv = holder.getView(R.id.costBasePriceTv);
        TextView costTv = holder.getView(R.id.costTv);
        costTv.setTag(holder.getAdapterPosition());

        LinearLayout scaleLayout = holder.getView(R.id.scaleLayout);
        RelativeLayout scaleItem = holder.getView(R.id.scaleItem);
        TextView scaleBasePriceTv = holder.getView(R.id.scaleBasePriceTv);
        TextView scaleTv = holder.getView(R.id.scaleTv);

        typeLabel.setText(item.getTransactionName());
        // A row named "提现费(贷记卡)" shows "元/笔" in both unit labels and "提现费" as the caption; every
        // other row shows "%" and "分润成本".
        typeLabel0.setText(item.getTransactionName().equals("提现费(贷记卡)") ? "元/笔" : "%");
        typeLabel1.setText(item.getTransactionName().equals("提现费(贷记卡)") ? "元/笔" : "%");
        typeLabel2.setText(item.getTransactionName().equals("提现费(贷记卡)") ? "提现费\t\t\t" : "分润成本");


        GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean costProfitVO = item.getCostProfitVO();
        // Rows without a cost VO hide the cost part entirely; the derived withdrawal row always
        // has both parts.
        costLayout.setVisibility(costProfitVO == null?View.GONE:View.VISIBLE);
        if (costProfitVO!=null){
            // A null login cost shows as "0", while a null proceeds cost on the next step shows as
            // empty text.
            costBasePriceTv.setText(costProfitVO.getLoginProceedsCost() == null ? "0" : NumberUtil.stripZeroDecimal(costProfitVO.getLoginProceedsCost()));

            costTv.setText(costProfitVO.getProceedsCost() == null ? "" : NumberUtil.stripZeroDecimal(costProfitVO.getProceedsCost()));

            // The upsideDown flag set by updateUpsideDown chooses color_EB6877; otherwise the
            // value uses color_0079FE.
            costTv.setTextColor(costProfitVO.isUpsideDown() ? getResources().getColor(R.color.color_EB6877) : getResources().getColor(R.color.color_0079FE));

        }

        scaleLayout.setVisibility(item.getScaleProfitVO() == null?View.GONE:View.VISIBLE);
        if (item.getScaleProfitVO() != null) {
            scaleBasePriceTv.setText(NumberUtil.stripZeroDecimal(item.getScaleProfitVO().getLoginProceedsCost()));

            scaleTv.setText(item.getScaleProfitVO().getProceedsCost() == null ?"" : NumberUtil.stripZeroDecimal(item.getScaleProfitVO().getProceedsCost()));

            scaleTv.setTextColor(item.getScaleProfitVO().isUpsideDown() ? getResources().getColor(R.color.color_EB6877) : getResources().getColor(R.color.color_0079FE));

        }
        // Only the base-price views are masked. Both states are set on every bind, because a
        // recycled view keeps whatever transformation it had before.
        setMaskedText(costBasePriceTv,isMasked);
        setMaskedText(scaleBasePriceTv,isMasked);

        // Listeners are set again on each bind so they capture this row's item and value view.
        costItem.setOnClickListener(v -> {
            onCostProfitClick(holder,item,costTv,v);
        });
        scaleItem.setOnClickListener(v -> {
            onScaleProfitClick(holder,item,scaleTv,v);
        });

    }


    private void refreshView() {
        // Logs the whole display list as JSON on each refresh.
        Logger.printLong( "flog", "=" + JSON.toJSONString(displayProfitList));
        // Returns when the views are not bound yet, leaving the adapter unset.
        if (null == recycler || null == noDataLin) return;
        noDataLin.setVisibility(displayProfitList.size() == 0 ? View.VISIBLE : View.GONE);
        if (displayProfitList.size() == 0) return;
        // Sets a new layout manager and builds a new adapter on every call; an empty list stops
        // before this, so profitAdapter stays null.
        recycler.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();
    }




    /**--------------------------------------  利润参数点击事件start  -------------------------------------------*/

    private void onCostProfitClick(ViewHolder holder,GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean item,TextView textView,View view) {
        // These fields must be set before showInputDialog, which reads transactionName,
        // titleSuffix and unit instead of taking them as parameters.
        selectedPosition=holder.getAdapterPosition();
        costLowerLimit=item.getCostProfitVO().getProceedsCostLower(); //分润成本下限
        editType = 1;
        transactionName = item.getTransactionName();
        // The "(提现费)" suffix also makes the dialog keep two decimal places; other cost rows keep
        // three.
        titleSuffix = item.getTransactionName().equals("提现费(贷记卡)") ? "(提现费)" : "(分润成本)";
        unit = item.getTransactionName().equals("提现费(贷记卡)") ? "元/笔" : "%";
        // The cost VO's minRange and maxRange strings become the dialog bounds, and must parse as
        // numbers.
        showInputDialog(textView, 1, item.getCostProfitVO().getProceedsProjectId(), item.getCostProfitVO().getProjectType(), item.getTransactionName(), "分润成本", item.getCostProfitVO().getMinRange(), item.getCostProfitVO().getMaxRange());

    }

    /**
     * Ratio edits always use "%" and, as type 2, two decimal places.
     */
    private void onScaleProfitClick(ViewHolder holder,GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean item,TextView textView,View view) {
        selectedPosition=holder.getAdapterPosition();
        scaleLowerLimit = item.getScaleProfitVO().getProceedsCostLower(); //分润比例下限
        editType = 2;
        transactionName = item.getTransactionName();
        titleSuffix = "(分润比例)";
        unit = "%";
        showInputDialog(textView, 2, item.getScaleProfitVO().getProceedsProjectId(), item.getScaleProfitVO().getProjectType(), item.getTransactionName(), "分润比例", item.getScaleProfitVO().getMinRange(), item.getScaleProfitVO().getMaxRange());

    }

    /**--------------------------------------  利润参数点击事件end  -----------------------------------**/
    /**--------------------------------------  是否显示成本价 start  -----------------------------------**/

    private void toggleMask(View view) {
        // The flag and icon change even when the list is empty; only the redraw is skipped.
        isMasked = !isMasked;
        inputType.setImageResource(isMasked ? R.mipmap.ic_hidden : R.mipmap.ic_visible);

        if (displayProfitList==null||displayProfitList.size()==0){
            return;
        }
        // The redraw makes bindItem call setMaskedText again with the new flag on every bound row.
        profitAdapter.notifyDataSetChanged();
    }

    /**--------------------------------------  是否显示成本价 end  -----------------------------------**/

    /**--------------------------------------  一键设置  start  -----------------------------------**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        // Only the "useThisLevel" message acts; any other string is ignored. The MAIN thread mode
        // lets it touch the views.
        if (event.equals("useThisLevel")) {
            applyLevelSettings();
        }

    }

    /**========将分润参数重置为登录账号的分润参数并刷新显示=============================================**/
    private void applyLevelSettings() {
        // With no template entries there is nothing to reset, and dataChanged stays as it was.
        if (templateProfitList==null||templateProfitList.size()==0){
            return;
        }
        // Marked as changed before any value is reset.
        dataChanged = true;
        // Every present VO of every entry gets proceedsCost equal to its loginProceedsCost, or 0
        // when that is null. upsideDown flags are not touched.
        for (int i = 0; i < templateProfitList.size(); i++) {
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean costProfitVO = templateProfitList.get(i).getCostProfitVO();
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean scaleProfitVO = templateProfitList.get(i).getScaleProfitVO();
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostWithdrawalFeeVOBean costWithdrawalFeeVO =templateProfitList.get(i).getCostWithdrawalFeeVO();
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleWithdrawalFeeVOBean scaleWithdrawalFeeVO =templateProfitList.get(i).getScaleWithdrawalFeeVO();

            if (costProfitVO!=null) {
                costProfitVO.setProceedsCost(costProfitVO.getLoginProceedsCost()==null?0D:costProfitVO.getLoginProceedsCost().doubleValue());
            }
            if (scaleProfitVO!=null) {
                scaleProfitVO.setProceedsCost(scaleProfitVO.getLoginProceedsCost()==null?0D:scaleProfitVO.getLoginProceedsCost().doubleValue());
            }
            if (costWithdrawalFeeVO!=null) {
                costWithdrawalFeeVO.setProceedsCost(costWithdrawalFeeVO.getLoginProceedsCost()==null?0D:costWithdrawalFeeVO.getLoginProceedsCost().doubleValue());
            }
            if (scaleWithdrawalFeeVO!=null) {
                scaleWithdrawalFeeVO.setProceedsCost(scaleWithdrawalFeeVO.getLoginProceedsCost()==null?0D:scaleWithdrawalFeeVO.getLoginProceedsCost().doubleValue());
            }
            //提现费跟第一条的同步
            if (templateProfitList.get(i).getTransactionType()==1){
                // Type-1 entries take entry 0's withdrawal values, so entry 0 must carry both
                // withdrawal VOs. Entry 0 is reset first at i = 0, so if its login withdrawal cost
                // is 3 and entry 2's is 2.5, entry 2 ends with 3.
                templateProfitList.get(i).getCostWithdrawalFeeVO().setProceedsCost(templateProfitList.get(0).getCostWithdrawalFeeVO().getProceedsCost());
                templateProfitList.get(i).getScaleWithdrawalFeeVO().setProceedsCost(templateProfitList.get(0).getScaleWithdrawalFeeVO().getProceedsCost());
            }
        }
        com.obvetor.zhongfu.changshua.log.Logger.debug( JSON.toJSONString(templateProfitList));
        //解析当前所需修改的分润参数，显示
        buildDisplayList(true);
        // The rebuild gives the derived withdrawal rows the reset values, because they are rebuilt
        // from the withdrawal VOs that were just changed.
        com.obvetor.zhongfu.changshua.log.Logger.printLong( "flog", "" + JSON.toJSONString(displayProfitList));
        //刷新当前列表的显示
        if (profitAdapter!=null) profitAdapter.notifyDataSetChanged();
    }




    /**
     * Sets the sans-serif typeface each time, then either masks the text or switches back to a
     * method that shows the real characters.
     */
    private void setMaskedText(TextView textView, boolean isMasked) {
        textView.setTypeface(Typeface.SANS_SERIF);

        if (isMasked) {
            textView.setTransformationMethod(new MaskTransformationMethod());
        } else {
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Builds a new dialog on every call. type 1 edits the row's cost VO and type 2 its scale VO;
     * projectId and projectType are written back to the row on confirm, and name plus change form
     * the range messages.
     */
    private void showInputDialog(TextView textView,final int type, final String projectId, String projectType, final String name, String change, String min, String max) {

        // The dialog is kept in a field so the confirm and cancel handlers can dismiss it.
        inputDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        View dialogView = View.inflate(getActivity(), R.layout.input_balance_dialog, null);
        inputDialog.setContentView(dialogView);
        // Not cancelable, so only the cancel or confirm button closes it.
        inputDialog.setCancelable(false);
        Window dialogWindow = inputDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//设置弹出位置
        dialogWindow.setWindowAnimations(R.style.dialogStyle);  //添加动画
        int widthPixels = DensityUtils.getScreenWidth(getActivity());
        // Three quarters of the screen width, e.g. 810 px on a 1080 px screen.
        dialogWindow.setLayout((int) (widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽度
        inputDialog.show();

        TextView tvDialogTitle = dialogView.findViewById(R.id.tvDialogTitle);
        TextView tipTv = dialogView.findViewById(R.id.tipTv);
        final EditText costEd = dialogView.findViewById(R.id.et);
        TextView tvChangeUnit = dialogView.findViewById(R.id.tv_change_unit);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);


        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setGroupingUsed(false);
        // min and max must parse as doubles. NumberFormat uses Locale.US without grouping and rounds to at
        // most three fraction digits, so "0.12345" becomes a bound of 0.123; the hint and range
        // messages show these formatted values.
        Object min_double = new SpannedString("" + nf.format(Double.parseDouble(min)));
        Object max_double = new SpannedString("" + nf.format(Double.parseDouble(max)));
        // The bounds come from the formatted strings, so a bound of "0.12345" is compared as
        // 0.123. The typed value is converted the same way, through a double, so equal literals
        // compare as equal.
        BigDecimal bigDecimalMin = new BigDecimal(Double.valueOf(String.valueOf(min_double)));
        BigDecimal bigDecimalMax = new BigDecimal(Double.valueOf(String.valueOf(max_double)));

        tvChangeUnit.setText(unit);
        tvDialogTitle.setText(transactionName);
        tipTv.setText(titleSuffix);

        if (titleSuffix == null) {
            titleSuffix = "";
        }
        //默认保留两位小数，分润成本保留三位
        int accuracy = (!titleSuffix.equals("(提现费)") && type == 1) ? 3 : 2;
        // The hint shows the formatted range, e.g. "0.5~10".
        costEd.setHint(min_double + "~" + max_double);
        final int finalAccuracy = accuracy;
        // Limits how many decimals can be typed by looking at the text already in the field.
        costEd.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Empty source means a deletion, which is always allowed.
                if ("".equals(source.toString())) {
                    return null;
                }
                //小数点后几位
                String dValue = dest.toString();
                // The split is on a literal dot; text with no dot has no limit here.
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    // With two decimals allowed and "1.2" in the field, typing "3" gives diff 1 +
                    // 1 - 2 = 0, so it is accepted; with "1.23", diff is 1, so one character is
                    // cut from the input and nothing is added.
                    int diff = 1 + dotValue.length() - finalAccuracy;  //超出小数位数限制的位数
                    if (diff > 0) {
                        return source.subSequence(start, end - diff);
                    }
                }
                return null;
            }
        }});

        tvConfirm.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty field shows a prompt chosen by the type code and keeps the dialog open.
                if (TextUtils.isEmpty(costEd.getText().toString())) {
                    showToast(type==1?"请输入分润成本" : type==2?"请输入分润比例" : type==3?"请输入提现费" : "请输入提现费比例");
                    return;
                }
                // compareTo returns 1 when the minimum is larger: with range 0.5~10, typing 0.49
                // shows the "低于范围" message and keeps the dialog open.
                if (bigDecimalMin.compareTo(new BigDecimal(Double.parseDouble(costEd.getText().toString()))) == 1) {
                    showToast(name + change + "低于范围" + min_double + "~" + max_double);
                    return;

                } else if (bigDecimalMax.compareTo(new BigDecimal(Double.parseDouble(costEd.getText().toString()))) == -1) {
                    showToast(name + change + "高于范围" + min_double + "~" + max_double);
                    return;
                }

                // The value is written into the row at selectedPosition before the request is
                // sent, so the row shows the new value whatever the server replies.
                switch (type) {
                    case 1:
                        displayProfitList.get(selectedPosition)
                                .getCostProfitVO().setProceedsCost(Double.parseDouble(costEd.getText().toString()));
                        displayProfitList.get(selectedPosition)
                                .getCostProfitVO().setProceedsProjectId(projectId);
                        displayProfitList.get(selectedPosition)
                                .getCostProfitVO().setProjectType(projectType);
                        submitProfit(Double.parseDouble(costEd.getText().toString()),projectId,1);

                        break;
                    case 2:
                        displayProfitList.get(selectedPosition)
                                .getScaleProfitVO().setProceedsCost(Double.parseDouble(costEd.getText().toString()));
                        displayProfitList.get(selectedPosition)
                                .getScaleProfitVO().setProceedsProjectId(projectId);
                        displayProfitList.get(selectedPosition)
                                .getScaleProfitVO().setProjectType(projectType);
                        submitProfit(Double.parseDouble(costEd.getText().toString()),projectId,2);

                        break;
                    case 3:
                        displayProfitList.get(selectedPosition)
                                .getCostWithdrawalFeeVO().setProceedsCost(Double.parseDouble(costEd.getText().toString()));
                        displayProfitList.get(selectedPosition)
                                .getCostWithdrawalFeeVO().setProceedsProjectId(projectId);
                        displayProfitList.get(selectedPosition)
                                .getCostWithdrawalFeeVO().setProjectType(projectType);
                        submitProfit(Double.parseDouble(costEd.getText().toString()),projectId,3);

                        break;
                    case 4:
                        displayProfitList.get(selectedPosition)
                                .getScaleWithdrawalFeeVO().setProceedsCost(Double.parseDouble(costEd.getText().toString()));
                        displayProfitList.get(selectedPosition)
                                .getScaleWithdrawalFeeVO().setProceedsProjectId(projectId);
                        displayProfitList.get(selectedPosition)
                                .getScaleWithdrawalFeeVO().setProjectType(projectType);
                        submitProfit(Double.parseDouble(costEd.getText().toString()),projectId,4);
                        break;
                    default:
                        break;
                }

                // Set for every accepted value, even before the server has replied.
                dataChanged = true;
                // Shows the raw double right away; the next bind redraws it in the bindItem
                // format.
                setValueText(textView, Double.parseDouble(costEd.getText().toString()),type);
                inputDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                inputDialog.dismiss();
            }
        });
    }

    /**
     * A null view is skipped without error.
     */
    private void setValueText(TextView textView, double value, int type) {
        if (null != textView) {
            // Shows the double as Java prints it, e.g. 1.0 becomes "1.0"; the next bind replaces
            // it with the bindItem format.
            textView.setText("" + value);
        }
    }

    //根据提交结果标记对应条目是否倒挂，并刷新列表
    private void updateUpsideDown(int type, boolean isUpsideDown) {
        // Marks the row at selectedPosition, so the reply must arrive while that position still
        // names the submitted row; an unknown type changes nothing, but the refresh still runs.
        switch (type) {
            case 1:
                displayProfitList.get(selectedPosition)
                        .getCostProfitVO().setUpsideDown(isUpsideDown);
                break;
            case 2:
                displayProfitList.get(selectedPosition)
                        .getScaleProfitVO().setUpsideDown(isUpsideDown);
                break;
            case 3:
                displayProfitList.get(selectedPosition)
                        .getCostWithdrawalFeeVO().setUpsideDown(isUpsideDown);
                break;
            case 4:
                displayProfitList.get(selectedPosition)
                        .getScaleWithdrawalFeeVO().setUpsideDown(isUpsideDown);
                break;
        }
        if (profitAdapter!=null){
            // The second argument is a count, not an end position: with 4 rows and position 1 it
            // refreshes 3 rows starting at position 1. Rebinding repaints the color and replaces
            // setValueText's format.
            profitAdapter.notifyItemRangeChanged(selectedPosition,displayProfitList.size()-1);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_share_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep the fragment registered and deliver "useThisLevel" to
        // it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
