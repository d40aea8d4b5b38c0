/*
 * Feeds a banner carousel with one page per AgenBusinessModel record. onCreateHolder inflates the
 * page layout and wraps it in BannerViewHolder, which looks up each field view once; onBindView
 * then copies a record's fields into those views every time a page is bound. The page counter
 * reads the total field, which only setTotal writes, so the count shown comes from the caller and
 * not from the list size.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.dto.AgenBusinessModel;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AgentBusinessBannerAdapter extends BannerAdapter<AgenBusinessModel, AgentBusinessBannerAdapter.BannerViewHolder> {
    public AgentBusinessBannerAdapter(List<AgenBusinessModel> mDatas) {
        super(mDatas);
    }
    /**
     * This is the count shown after the page index. It stays 0 until setTotal runs, and it is read
     * only when a page is bound, so pages already bound keep the old count until they are bound
     * again.
     */
    int total;
    @Override
    public void onBindView(BannerViewHolder holder, AgenBusinessModel data, int position, int size) {
        // 设置左侧间距
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The cast needs the item view to carry RecyclerView.LayoutParams, which holds because
        // onCreateHolder inflates against the parent with attachToRoot false. The 15dp left margin
        // is converted to pixels for the current screen density.
        lp.setMargins(DensityUtils.dp2px(MyApplication.getContext(), 15), 0, 0, 0);
        // 绑定数据到 ViewHolder
        holder.tvTypeName.setText(data.getTypeName());
        // Each '-' in the expiry text becomes '.', so text shaped like yyyy-MM-dd shows as
        // yyyy.MM.dd after the '截止:' prefix; the creation time below gets the same swap without a
        // prefix.
        holder.tvExpireTime.setText("截止:" + data.getExpireTime().replace("-", "."));
        holder.tvMerchantName.setText(data.getMerName() + "(" + data.getMerId() + ")");
        holder.tvSnCode.setText(data.getSnCode());
        holder.tvCopartnerName.setText(data.getCopartnerName() + "(" + data.getCopartnerCode() + ")");
        holder.tvCreateTime.setText(data.getCreateTime().replace("-", "."));
        holder.tvSerialNo.setText(data.getSerialNo());
        holder.tvContent.setText(data.getContent());

// 控制 remark 显示
        if (TextUtils.isEmpty(data.getRemark())) {
            holder.tvRemarkLabel.setVisibility(View.GONE);
            holder.layoutRemark.setVisibility(View.GONE);
        } else {
            holder.tvRemarkLabel.setVisibility(View.VISIBLE);
            holder.layoutRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText(data.getRemark());
        }

// 显示当前位置和总条数
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvTotalCount.setText("条/共" + total + "条");
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Inflating with the parent supplies layout params of the parent's type, which the cast in
     * onBindView depends on.
     */
    @Override
    public AgentBusinessBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 加载布局并返回自定义的 ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_agentbusiness_bannerviewpage, parent, false);
        return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder{

        TextView tvTypeName,tvExpireTime,tvMerchantName,tvSnCode,tvCopartnerName,tvCreateTime,tvSerialNo,tvContent,tvRemark,tvIndex,tvTotalCount,tvRemarkLabel;
        LinearLayout layoutRemark;
        public BannerViewHolder(View view) {
            super(view);
            tvTypeName = view.findViewById(R.id.tv_type_name);
            tvExpireTime = view.findViewById(R.id.time);
            tvMerchantName = view.findViewById(R.id.tv_merchant_name);
            tvSnCode = view.findViewById(R.id.tv_sn_code);
            tvCopartnerName = view.findViewById(R.id.tv_copartner_name);
            tvCreateTime = view.findViewById(R.id.tv_create_time);
            tvSerialNo = view.findViewById(R.id.tv_serial_no);
            tvContent = view.findViewById(R.id.tv_content);
            tvRemark = view.findViewById(R.id.tv_remark);
            tvIndex = view.findViewById(R.id.tv_index);
            tvTotalCount = view.findViewById(R.id.tv_total_count);
            tvRemarkLabel = view.findViewById(R.id.tv_remark_label);
            layoutRemark = view.findViewById(R.id.layout_remark);
        }
    }
}
