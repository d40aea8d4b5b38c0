/*
 * Binds partner statistics rows and switches each row between two header blocks by its
 * isSubordinate flag. Value 1 shows the subordinate header and the tv_lower_copartners label; any
 * other value shows the normal header with the subordinateInfo text. Amount and count figures are
 * formatted by MoneyUtils. The per-card figures use a banded rule that yields "<1", "1", "0" or
 * the whole-number part, all in a bold numeric typeface loaded once in the constructor. The
 * subordinate header and the detail area both report taps to one listener with the same arguments,
 * each after a fast-click check.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.ImageLoader;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class CopartnerStatAdapter extends BaseRecyclerAdapter<GTransactionAnalysisListModel.DataDTO.RowsDTO> {
    /**
     * Created once per adapter and shared by the numeric views of every row.
     */
    Typeface typeface;

    /**
     * One listener serves both the subordinate header and the detail area; while it is null, taps
     * on either do nothing.
     */
    private OnCopartnerClickListener listener;

    public void setListener(OnCopartnerClickListener listener) {
        this.listener = listener;
    }

    public CopartnerStatAdapter(Context context) {
        super(context);
        // Throws at construction if the font asset is missing or named differently.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
    }

    @Override
    public int getLayoutId() {
        // Uses the same item_copartner_stat layout as CopartnerSimpleAdapter, so that layout must
        // contain every id looked up below, including layout_normal, layout_sub and
        // tv_lower_copartners.
        return R.layout.item_copartner_stat;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        // The row is read by position from the base adapter's items.
        GTransactionAnalysisListModel.DataDTO.RowsDTO dto = items.get(position);

        // 找到所有控件
        RelativeLayout layoutNorml = holder.findView(R.id.layout_normal);
        TextView tvCopartnerInfo = holder.findView(R.id.tv_copartner_info);
        ImageView ivCopartIcon = holder.findView(R.id.iv_copart_icon);
        TextView tvCopartnerName = holder.findView(R.id.tv_copartner_name);
        RelativeLayout layoutSub = holder.findView(R.id.layout_sub);
        TextView tvLowerCopartners = holder.findView(R.id.tv_lower_copartners);
        TextView tvCopartnerPhone = holder.findView(R.id.tv_copartner_phone);
        LinearLayout layoutCopartDetail = holder.findView(R.id.layout_copart_detail);
        TextView tvEposTransTotal = holder.findView(R.id.tv_epos_trans_total);
        TextView tvTposTransTotal = holder.findView(R.id.tv_tpos_trans_total);
        TextView tvEposInOnce = holder.findView(R.id.tv_epos_in_once);
        TextView tvTposInOnce = holder.findView(R.id.tv_tpos_in_once);
        TextView tvEposCardNum = holder.findView(R.id.tv_epos_card_num);
        TextView tvTposCardNum = holder.findView(R.id.tv_tpos_card_num);
        TextView tvEposTransNum = holder.findView(R.id.tv_epos_trans_num);
        TextView tvTposTransNum = holder.findView(R.id.tv_tpos_trans_num);

        // 设置数字字体
        tvEposTransTotal.setTypeface(typeface);
        tvTposTransTotal.setTypeface(typeface);
        tvEposInOnce.setTypeface(typeface);
        tvTposInOnce.setTypeface(typeface);
        tvEposCardNum.setTypeface(typeface);
        tvTposCardNum.setTypeface(typeface);
        tvEposTransNum.setTypeface(typeface);
        tvTposTransNum.setTypeface(typeface);

        // 设置合伙人头像
        if(!TextUtils.isEmpty(dto.getHeadIcon())) {
            // Reached only for a non-empty headIcon. The cast requires the adapter to have been
            // constructed with an Activity context.
            ImageLoader.load((Activity) context, dto.getHeadIcon(), ivCopartIcon);
        } else {
            // The explicit default image also replaces an avatar left on a reused holder.
            ivCopartIcon.setImageResource(R.mipmap.ic_default_head);
        }

        // 判断下属合伙人与非下属合伙人信息显示
        if(dto.getIsSubordinate() == 1) {
            layoutNorml.setVisibility(View.GONE);
            layoutSub.setVisibility(View.VISIBLE);
        } else {
            layoutNorml.setVisibility(View.VISIBLE);
            layoutSub.setVisibility(View.GONE);
            // subordinateInfo is written only in the normal branch; in the subordinate branch the
            // hidden view keeps whatever text it had.
            tvCopartnerInfo.setText(dto.getSubordinateInfo());
        }

        // 设置合伙人姓名
        tvCopartnerName.setText(dto.getCopartnerName() + "(" + dto.getCopartnerCode() + ")");
        // 电话
        tvCopartnerPhone.setText(dto.getCopartnerPhone());
        // 是否下属来源
        tvLowerCopartners.setVisibility(dto.getIsSubordinate() == 1 ? View.VISIBLE : View.GONE);
        // EPOS总交易量
        tvEposTransTotal.setText(MoneyUtils.format(dto.getEposTotalTransAmount()));
        // TPOS总交易量
        tvTposTransTotal.setText(MoneyUtils.format(dto.getTposTotalTransAmount()));
        // EPOS单笔交易量
        tvEposInOnce.setText(MoneyUtils.format(dto.getEposAverageTransAmount()));
        // TPOS单笔交易量
        tvTposInOnce.setText(MoneyUtils.format(dto.getTposAverageTransAmount()));
        // EPOS单笔交易笔数
        tvEposTransNum.setText(MoneyUtils.format(dto.getEposAverageTransCountAmount()));
        // TPOS单笔交易笔数
        tvTposTransNum.setText(MoneyUtils.format(dto.getTposAverageTransCountAmount()));
        // EPOS单张卡交易次数
        Double eposCardNum = new Double(dto.getEposAverageCardTransNum());
        Double eposZero = new Double("0");
        Double eposOne = new Double("1");
        // The figure is placed against 0 and 1: above 0 and below 1 shows "<1", exactly 1 shows
        // "1", above 1 keeps the digits before the dot, and exactly 0 shows "0".
        int eposCmpZero = eposCardNum.compareTo(eposZero);
        int eposCmpOne = eposCardNum.compareTo(eposOne);
        if(eposCmpZero > 0) {
            if(eposCmpOne < 0) {
                tvEposCardNum.setText("<1");
            } else if(eposCmpOne > 0) {
                // Truncates at the first dot instead of rounding. For example 4.9 gives "4.9", cut
                // to "4"; a string form without a dot is shown as it is.
                if (String.valueOf(dto.getEposAverageCardTransNum()).indexOf(".") != -1) {
                    tvEposCardNum.setText(String.valueOf(dto.getEposAverageCardTransNum()).substring(0, String.valueOf(dto.getEposAverageCardTransNum()).indexOf(".")));
                } else {
                    tvEposCardNum.setText(String.valueOf(dto.getEposAverageCardTransNum()));
                }
            } else {
                // Reached only for a figure equal to 1.
                tvEposCardNum.setText("1");
            }
        } else if (eposCmpZero >= 0) {
            // Only a figure equal to 0 reaches here; a figure below zero sets no text.
            tvEposCardNum.setText("0");
        }
        // TPOS单张卡交易次数
        Double tposCardNum = new Double(dto.getTposAverageCardTransNum());
        Double tposZero = new Double("0");
        Double tposOne = new Double("1");
        // The TPOS per-card figure uses the same bands and truncation as the EPOS figure.
        int tposCmpZero = tposCardNum.compareTo(tposZero);
        int tposCmpOne = tposCardNum.compareTo(tposOne);
        if(tposCmpZero > 0) {
            if(tposCmpOne < 0) {
                tvTposCardNum.setText("<1");
            } else if(tposCmpOne > 0) {
                if (String.valueOf(dto.getTposAverageCardTransNum()).indexOf(".") != -1) {
                    tvTposCardNum.setText(String.valueOf(dto.getTposAverageCardTransNum()).substring(0, String.valueOf(dto.getTposAverageCardTransNum()).indexOf(".")));
                } else {
                    tvTposCardNum.setText(String.valueOf(dto.getTposAverageCardTransNum()));
                }
            } else {
                tvTposCardNum.setText("1");
            }
        } else if (tposCmpZero >= 0) {
            tvTposCardNum.setText("0");
        }

        // 下属合伙人点击事件
        layoutSub.setOnClickListener(v -> onSubordinateClick(dto, position, v));
        // 详情点击事件
        layoutCopartDetail.setOnClickListener(v -> onDetailClick(dto, position, v));
    }


    /**
     * 下属合伙人点击事件
     *
     * @param dto      合伙人信息
     * @param position 索引
     * @param view     view
     */
    private void onSubordinateClick(GTransactionAnalysisListModel.DataDTO.RowsDTO dto, int position, View view) {
        // Taps on the subordinate header can only come from rows with isSubordinate 1, because the
        // header is GONE on every other row. The call is identical to onDetailClick, so the
        // listener can tell the two apart only by the view argument.
        if (listener != null) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // Passes the tapped view, this row's partner id and the position captured at bind
            // time.
            listener.onItemClick(view, dto.getCopartnerId(), position);
        }
    }

    /**
     * 详情点击
     *
     * @param dto      dto
     * @param position 索引
     * @param view     view
     */
    private void onDetailClick(GTransactionAnalysisListModel.DataDTO.RowsDTO dto, int position, View view) {
        // Same guard order as the subordinate handler: no listener means no check, and a tap that
        // ClickThrottle reports as too fast is dropped.
        if (listener != null) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // Sends the same arguments as a header tap; only the view, layout_copart_detail,
            // differs.
            listener.onItemClick(view, dto.getCopartnerId(), position);
        }
    }


    /**
     * Implemented by the hosting screen; subId receives the copartnerId of the tapped row.
     */
    public interface OnCopartnerClickListener {
        /**
         * 合伙人点击回调
         *
         * @param view        view
         * @param subId       合伙人id
         * @param position    index
         */
        void onItemClick(View view, String subId, int position);
    }

}
