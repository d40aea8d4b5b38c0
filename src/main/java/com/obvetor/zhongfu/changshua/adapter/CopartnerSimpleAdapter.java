/*
 * Binds one row per partner with transaction statistics: avatar, "name(code)", phone, and paired
 * EPOS and TPOS figures for total amount, average amount, average count and average transactions
 * per card. A bold numeric typeface is loaded once in the constructor and applied to the eight
 * figure views on each bind. Amount and count figures go through MoneyUtils.format. The per-card
 * figures follow a banded rule that shows "<1", "1", "0" or the whole-number part. A tap on the
 * detail area passes the partner id and position to the listener given to setListener, after a
 * fast-click check.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.ImageLoader;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class CopartnerSimpleAdapter extends BaseRecyclerAdapter<GTransactionAnalysisListModel.DataDTO.RowsDTO> {

    /**
     * Loaded once in the constructor, so every bind reuses the same typeface instead of reading
     * the font asset again for each row.
     */
    Typeface typeface;

    /**
     * Optional; while it is null, taps on the detail area do nothing.
     */
    private OnSubordinateClickListener listener;

    public void setListener(OnSubordinateClickListener listener) {
        this.listener = listener;
    }

    public CopartnerSimpleAdapter(Context context) {
        super(context);
        // The font must exist under assets/fonts with exactly this file name, otherwise
        // createFromAsset throws and the adapter cannot be constructed.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_copartner_stat;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        // position indexes straight into the base adapter's items, so it must lie within that
        // list.
        GTransactionAnalysisListModel.DataDTO.RowsDTO dto = items.get(position);

        // 找到所有控件
        LinearLayout layout = holder.findView(R.id.layout);
        ImageView ivCopartIcon = holder.findView(R.id.iv_copart_icon);
        TextView tvCopartnerName = holder.findView(R.id.tv_copartner_name);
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
        // Only the eight numeric views get this typeface; the name and phone keep the font from
        // the layout.
        tvTposTransTotal.setTypeface(typeface);
        tvEposInOnce.setTypeface(typeface);
        tvTposInOnce.setTypeface(typeface);
        tvEposCardNum.setTypeface(typeface);
        tvTposCardNum.setTypeface(typeface);
        tvEposTransNum.setTypeface(typeface);
        tvTposTransNum.setTypeface(typeface);

        // The white background is set again on each bind, so a reused holder always starts from
        // the same background.
        layout.setBackgroundResource(R.drawable.bg_white);

        // 设置合伙人头像
        if(!TextUtils.isEmpty(dto.getHeadIcon())) {
            // Reached only for a non-null, non-empty URL. The adapter's context is cast to
            // Activity here, so the adapter must be built with an Activity and not an application
            // context.
            ImageLoader.load((Activity) context, dto.getHeadIcon(), ivCopartIcon);
        } else {
            // Setting the default image explicitly also replaces any avatar still shown by a
            // reused holder.
            ivCopartIcon.setImageResource(R.mipmap.ic_default_head);
        }

        // 设置合伙人姓名
        tvCopartnerName.setText(dto.getCopartnerName() + "(" + dto.getCopartnerCode() + ")");
        // 电话
        tvCopartnerPhone.setText(dto.getCopartnerPhone());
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
        // Double.compareTo orders by numeric value. The two results place the per-card figure
        // against 0 and 1: above 0 and below 1 gives "<1", exactly 1 gives "1", above 1 keeps the
        // digits before the dot of its string form, and exactly 0 gives "0".
        int eposCmpZero = eposCardNum.compareTo(eposZero);
        int eposCmpOne = eposCardNum.compareTo(eposOne);
        if(eposCmpZero > 0) {
            if(eposCmpOne < 0) {
                tvEposCardNum.setText("<1");
            } else if(eposCmpOne > 0) {
                // Cuts the string form at the first dot, which truncates rather than rounds. For
                // example 2.7 gives "2.7", cut to "2", and 3.0 gives "3.0", cut to "3". A string
                // without a dot is shown unchanged.
                if (String.valueOf(dto.getEposAverageCardTransNum()).indexOf(".") != -1) {
                    tvEposCardNum.setText(String.valueOf(dto.getEposAverageCardTransNum()).substring(0, String.valueOf(dto.getEposAverageCardTransNum()).indexOf(".")));
                } else {
                    tvEposCardNum.setText(String.valueOf(dto.getEposAverageCardTransNum()));
                }
            } else {
                // Reached only when the figure compares equal to 1.
                tvEposCardNum.setText("1");
            }
        } else if (eposCmpZero >= 0) {
            // After the branch for values above zero, only a figure equal to 0 gets here. A figure
            // below zero matches neither branch, so no text is set for it.
            tvEposCardNum.setText("0");
        }
        // TPOS单张卡交易次数
        Double tposCardNum = new Double(dto.getTposAverageCardTransNum());
        Double tposZero = new Double("0");
        Double tposOne = new Double("1");
        // The TPOS per-card figure uses the same bands and truncation as the EPOS figure above.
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

        // 详情点击事件
        layoutCopartDetail.setOnClickListener(v -> onCopartnerClick(dto, position, v));
    }


    /**
     * 点击事件
     *
     * @param dto      合伙人信息
     * @param position 索引
     * @param view     view
     */
    private void onCopartnerClick(GTransactionAnalysisListModel.DataDTO.RowsDTO dto, int position, View view) {
        // Taps are dropped until a listener is set. The fast-click check runs only when a listener
        // exists.
        if (listener != null) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // Reports the tapped view, this row's partner id and the position captured when the
            // row was bound.
            listener.onItemClick(view, dto.getCopartnerId(), position);
        }
    }

    /**
     * Implemented by the hosting screen; subId receives the copartnerId of the tapped row.
     */
    public interface OnSubordinateClickListener {
        /**
         * 合伙人点击回调
         *
         * @param view view
         * @param subId 合伙人id
         * @param position position
         */
        void onItemClick(View view, String subId, int position);
    }
}
