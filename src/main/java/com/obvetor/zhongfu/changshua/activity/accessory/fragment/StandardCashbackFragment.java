/*
 * Shows a list of cashback stages for one partner and lets the user pick and submit a new amount
 * for each stage. initData reads the partner id, the template detail id and the stage list from
 * the arguments. refreshList then turns the stages into a single GrantsModel whose child list
 * feeds a RecyclerView that has a header row. Tapping a row's rate opens a bottom picker of
 * amounts between the stage's lower and upper limits. A choice updates the stage list and the
 * child model at the same index, then submits a PostReach through the presenter. handleResponse
 * recolours that row, and a "useThisLevel" EventBus message resets every stage to its login
 * amount.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GrantsModel;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostReach;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.StandardCashbackPresenter;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.util.MaskTransformationMethod;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StandardCashbackFragment extends BaseFragment<StandardCashbackPresenter> {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;

    /**
     * Stage list taken from the arguments, static and public, so every instance shares it;
     * selectedpos indexes this list and the child model list together, which works because
     * buildChildModels keeps both in the same order.
     */
    public static List<GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean> reachTemplateList;
    /**
     * Row adapter over the child models; applyUseThisLevel refills its data list in place.
     */
    private CommonAdapter adapter = null;

    private String proceedsTemplateDetailId;
    private String copartnerId;
    private double backAmount;
    private String ruleId;
    private String stageId;

    /**
     * Current picker dialog; showPicker dismisses it and builds a new one on each tap.
     */
    private OptionsPickerView pickerView;
    /**
     * Holds exactly one GrantsModel once buildChildModels has run, which is why the rest of the
     * class reads only index 0.
     */
    private List<GrantsModel> grantsModels = null;
    /**
     * Amount strings offered by the picker, such as "5.0"; rebuilt on every tap.
     */
    private List<String> pickerItems = null;
    private PostReach postReach;
    /**
     * Rate TextView tapped last; it is highlighted while the picker is open and restored on
     * dismiss.
     */
    private TextView selTv = null;
    /**
     * Index of the tapped stage, counted without the header row.
     */
    private int selectedpos;
    /**
     * Set to true whenever an amount is chosen or reset; nothing in this class sets it back to
     * false.
     */
    public static boolean dataChanged;

    private Double allowanceRateUpper = 0.0;
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroy, so EventMessage receives "useThisLevel"
        // only between these two calls.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            copartnerId = bundle.getString("id");
            proceedsTemplateDetailId = bundle.getString("proceedsTemplateDetailId");
            // Unchecked cast; the argument must hold a serialized list of stage beans, otherwise a
            // ClassCastException is thrown.
            reachTemplateList = (List<GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean>) bundle.getSerializable("reachTemplateAppVOS");
        }
        refreshList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_standard_cashback;
    }

    @Override
    public StandardCashbackPresenter createPresenter() {
        return new StandardCashbackPresenter();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Returns early if the bound views are still null. Otherwise a null or empty list shows the
     * placeholder, and a non-empty one builds the child models and binds the adapter.
     */
    private void refreshList() {
        if (recycler == null || noDataLin == null) {
            return;
        }

        noDataLin.setVisibility(reachTemplateList == null || reachTemplateList.size() == 0 ? View.VISIBLE : View.GONE);
        if (reachTemplateList != null && reachTemplateList.size() != 0) {
            grantsModels = new ArrayList<>();
            buildChildModels();
            noDataLin.setVisibility(reachTemplateList.size() == 0 ? View.VISIBLE : View.GONE);
            if (reachTemplateList.size() != 0) {
                recycler.setLayoutManager(new LinearLayoutManager(context));
                toBindAdapter();
            }

        }
    }

    /**
     * Builds the row adapter over the first GrantsModel's children and wraps it in a
     * HeaderAndFooterWrapper with an expand/collapse header. The wrapper becomes the RecyclerView
     * adapter, so adapter position 0 is the header and stage i sits at position i + 1.
     */
    private void toBindAdapter() {
        if (grantsModels == null || grantsModels.size() == 0) {
            return;
        }
        adapter = new CommonAdapter<GrantsModel.GrantsChildModel>(context, R.layout.item_standard_cashback_child, grantsModels.get(0).getChildModelList())//根据items来创建子Item
        {
            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected void convert(ViewHolder holder, final GrantsModel.GrantsChildModel itemModel, final int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                final TextView tvContent = holder.getView(R.id.content);
                final TextView tvAllowanceRate = holder.getView(R.id.tv_allowanceRate);

                tvName.setText(itemModel.getName());
                tvContent.setText(itemModel.getLoginAllowanceRate() + "");
                // A null rate shows the prompt text instead of a number, and rows flagged
                // isUpsideDown are drawn in the red colour.
                tvAllowanceRate.setText(itemModel.getAllowanceRate() == null ? "请选择" : itemModel.getAllowanceRate() + "");
                tvAllowanceRate.setTextColor(itemModel.isUpsideDown()?getResources().getColor(R.color.lap_red):getResources().getColor(R.color.rate_text_normal));
                // The content text is masked or shown as is according to the group's open flag,
                // which the header image toggles.
                setTextStyle(tvContent,grantsModels.get(0).isOpen());

                holder.getView(R.id.view_line).setVisibility(grantsModels.get(0).getChildModelList().size() == position ? View.VISIBLE : View.GONE);

                tvAllowanceRate.setOnClickListener(v -> {
                    // Taps are ignored while AccessoryTemplateActivity.changue is true.
                    if (AccessoryTemplateActivity.changue) {
                        return;
                    }
                    allowanceRateUpper = itemModel.getAllowanceRateUpper();

                    selTv = (TextView) v;
                    // Subtracts one for the header row: tapping the first stage gives adapter
                    // position 1 and selectedpos 0.
                    selectedpos = holder.getAdapterPosition() - 1;
                    // These values are kept so submitPostReach can send them after the picker
                    // returns a choice.
                    backAmount = itemModel.getBackAmount();
                    ruleId = itemModel.getRuleId();
                    stageId = itemModel.getStageId();
                    showPickerRange(itemModel.getTransLowerLimit(), itemModel.getTransUpperLimit());
                });
            }
        };

        recycler.setAdapter(adapter);

        HeaderAndFooterWrapper headerAdapter = new HeaderAndFooterWrapper(adapter);
        View listHeader = LayoutInflater.from(context).inflate(R.layout.item_standard_cashback_header, null, false);
        ImageView imgEdit = listHeader.findViewById(R.id.img);
        // The tag tracks the header state. Each click flips the tag, swaps the icon, sets the
        // group's open flag and redraws every row so setTextStyle is applied again.
        imgEdit.setTag("open");

        imgEdit.setOnClickListener(v -> {
            if (imgEdit.getTag().equals("open")) {
                imgEdit.setTag("close");
                imgEdit.setImageResource(R.mipmap.ic_down);
                grantsModels.get(0).setOpen(true);
                recycler.getAdapter().notifyDataSetChanged();
            } else {
                imgEdit.setTag("open");
                imgEdit.setImageResource(R.mipmap.ic_up);
                grantsModels.get(0).setOpen(false);
                recycler.getAdapter().notifyDataSetChanged();
            }
        });
        headerAdapter.addHeaderView(listHeader);
        // The wrapper replaces the plain adapter set above, so recycler.getAdapter() elsewhere
        // returns the wrapper and its notifyDataSetChanged refreshes both the header and the rows.
        recycler.setAdapter(headerAdapter);
        headerAdapter.notifyDataSetChanged();
    }



    /**
     * Any earlier picker is dismissed and dropped before a new one is built, so the confirm and
     * cancel handlers act only on the latest pickerView.
     */
    private void showPicker() {
        if (pickerView != null) {
            pickerView.dismiss();
            pickerView = null;
        }
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            onOptionsSelected(options1, option2, options3, v);
        }).setTextColorCenter(getResources().getColor(R.color.colorPrimaryDark)).setLayoutRes(R.layout.picker_view_bottom, new CustomListener() {
            private void onConfirmClick(View v) {
                // returnData passes the current selection to the builder's listener,
                // onOptionsSelected, before the dialog closes.
                pickerView.returnData();
                pickerView.dismiss();
            }

            private void onCancelClick(View v) {
                pickerView.dismiss();
            }

            @Override
            public void customLayout(View v) {
                TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);

                tvConfirm.setOnClickListener(v1 -> {
                    onConfirmClick(v1);
                });
                tvCancel.setOnClickListener(v1 -> {
                    onCancelClick(v1);
                });
            }
        });
        pickerView = optionsPickerBuilder.build();
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            // Pins the picker container full-width at the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.setPicker(pickerItems);
        pickerView.setOnDismissListener(o -> {
            onPickerDismiss(o);
        });
        pickerView.show();
    }

    /**
     * An empty pickerItems list, from missing or reversed limits, makes this a no-op. Otherwise
     * the chosen string, for example "7.0", is parsed and written to backAmount, to the stage bean
     * and to the child model's rate at selectedpos. The list is then redrawn and the value is
     * submitted.
     */
    private void onOptionsSelected(int options1, int option2, int options3, View v) {
        if (pickerItems.size() == 0) {
            return;
        }
        dataChanged = true;
        backAmount = Double.parseDouble(pickerItems.get(options1));
        reachTemplateList.get(selectedpos).setBackAmount(Double.parseDouble(pickerItems.get(options1)));
        grantsModels.get(0).getChildModelList().get(selectedpos).setAllowanceRate(Double.parseDouble(pickerItems.get(options1)));
        recycler.getAdapter().notifyDataSetChanged();
        submitPostReach();

    }

    /**
     * Undoes the highlight set in showPickerRange, choosing red or normal text from the row's
     * isUpsideDown flag.
     */
    private void onPickerDismiss(Object o) {
        if (selTv != null) {
            selTv.setBackgroundResource(R.drawable.border_edittextview);
            selTv.setTextColor(grantsModels.get(0).getChildModelList().get(selectedpos).isUpsideDown()? getResources().getColor(R.color.lap_red):getResources().getColor(R.color.rate_text_normal));
        }
    }

    /**
     * Appends one closed GrantsModel whose children follow reachTemplateList in order, so the
     * caller must create or clear grantsModels first. A null backAmount stays null as the
     * displayed rate and shows the prompt, while the child's own backAmount falls back to 0.
     */
    private void buildChildModels() {
        List<GrantsModel.GrantsChildModel> childModels = new ArrayList<>();
        for (GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean itemModel : reachTemplateList) {
            GrantsModel.GrantsChildModel childModel = new GrantsModel.GrantsChildModel();
            childModel.setLoginAllowanceRate(itemModel.getLoginBackAmount());
            childModel.setAllowanceRate(itemModel.getBackAmount());

            childModel.setName(itemModel.getStageName());
            childModel.setAllowanceRateUpper(itemModel.getBackAmountUpper().intValue());
            childModel.setTransLowerLimit(itemModel.getReturnAmountLowerLimit());
            childModel.setTransUpperLimit(itemModel.getReturnAmountUpperLimit());
            childModel.setBackAmount(itemModel.getBackAmount() == null ? 0 : itemModel.getBackAmount());
            childModel.setRuleId(itemModel.getRuleId());
            childModel.setStageId(itemModel.getStageId());
            childModels.add(childModel);
        }
        GrantsModel grantsModel = new GrantsModel(false, childModels);
        grantsModels.add(grantsModel);


    }

    /**
     * Highlights the tapped TextView, then fills pickerItems from min to max in steps of 1.0. For
     * example, min 5 and max 8 give "5.0", "6.0", "7.0" and "8.0", while a min above max gives an
     * empty list. Both bounds are parsed from their toString form.
     */
    public void showPickerRange(Object min, Object max) {
        if (selTv != null) {
            selTv.setBackgroundResource(R.drawable.border_edittextview_selected);
            selTv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        pickerItems = new ArrayList<>();
        // If either bound is missing, a toast asks the user to get the values configured, and an
        // empty picker is still shown; onOptionsSelected ignores any selection from it.
        if (max == null || min == null) {
            ToastUtil.showLongToast(context, "没有配置必要参数，请联系上级配置！");
            showPicker();
            return;
        }
        double startRange = Double.parseDouble(min.toString()); // 开始范围
        double endRange = Double.parseDouble(max.toString()); //  结束范围

        for (; startRange <= endRange; ) {
            pickerItems.add("" + startRange);
            startRange = startRange + 1.0;
        }
        showPicker();
    }

    /***
     * 将各等级返现金额重置为登录返现金额
     * */
    private void applyUseThisLevel() {
        // Null beans are skipped. Once the beans are reset, the child models are rebuilt. The
        // adapter still holds the previous child list, so that list is cleared and refilled with
        // the new children before redrawing.
        if (reachTemplateList == null || reachTemplateList.size() == 0) return;
        dataChanged = true;
        for (int i = 0; i < reachTemplateList.size(); i++) {
            GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean model = reachTemplateList.get(i);
            if (model == null) continue;
            model.setBackAmount(model.getLoginBackAmount());
        }

        if (grantsModels == null) {
            grantsModels = new ArrayList<>();
        }
        else grantsModels.clear();
        buildChildModels();

        if (adapter != null) {
            if (adapter == null) return;
            if (grantsModels.size() == 0) return;
            adapter.getDatas().clear();
            adapter.getDatas().addAll(grantsModels.get(0).getChildModelList());
            recycler.getAdapter().notifyDataSetChanged();
        }
    }
    /*
    提交当前等级返现金额
     */
    private void submitPostReach() {
        // Builds the request from the ids captured at tap time plus the amount chosen in the
        // picker.
        postReach = new PostReach();
        postReach.setBackAmount(backAmount);
        postReach.setCopartnerId(copartnerId);
        postReach.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        postReach.setRuleId(ruleId);
        postReach.setStageId(stageId);
         getPresenter().submitReach(postReach);
    }

      /**
       * Code 9099 shows the message and flags the row at selectedpos as upside down, drawn in red.
       * Any code other than 1 shows the message and leaves the flags unchanged, and code 1 clears
       * the flag. The row affected is always the last one tapped.
       */
      public void handleResponse(GModel model) {
          if (model.getCode() == 9099) {
              ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
              updateUpsideDown(true);
              return;
        }
        if (model.getCode() != 1) {
            ToastUtil.showLongToast(MyApplication.getContext(), model.getMessage());
            return;
        }updateUpsideDown(false);

    }

    /**
     * Keeps the stage bean and the child model in step, then redraws the list.
     */
    private void updateUpsideDown(boolean upside){
        reachTemplateList.get(selectedpos).setUpsideDown(upside);
        grantsModels.get(0).getChildModelList().get(selectedpos).setUpsideDown(upside);
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread; any message string other than "useThisLevel" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        switch (message) {
            case "useThisLevel":
                applyUseThisLevel();
                break;
        }
    }

    /**
     * When isTop is true the view gets a MaskTransformationMethod; otherwise it gets
     * HideReturnsTransformationMethod, which shows the text unchanged.
     */
    private void setTextStyle(TextView view,boolean isTop){
        view.setTypeface(Typeface.SANS_SERIF);
          if (isTop){
              view.setTransformationMethod( new MaskTransformationMethod());
          }else {
              view.setTransformationMethod( HideReturnsTransformationMethod.getInstance());
          }

    }

}
