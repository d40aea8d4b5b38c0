/*
 * Lists partners with their avatar, name, phone and counts of electronic-signature and traditional
 * POS machines. Tapping a row opens FalseActivationExpirationListActivity for that partner,
 * passing its id, name and both counts.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.businesswarning.FalseActivationExpirationListActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.PseudoActivationVO;

import de.hdodenhof.circleimageview.CircleImageView;

public class PseudoActivationAdapter2 extends BaseRecyclerAdapter<PseudoActivationVO.DataDTO.RowsDTO> {

        Context context;

        public PseudoActivationAdapter2(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pseudo_activation_list2;
        }

        @Override
        public void onBindItem(RecyclerViewHolder holder, int position) {
            // e is final because the click listener below captures it.
            final PseudoActivationVO.DataDTO.RowsDTO e = items.get(position);

            LinearLayout ll_item_machines = holder.findView(R.id.ll_item_machines);
            CircleImageView cir_tx = holder.findView(R.id.cir_tx);
            TextView tv_name = holder.findView(R.id.tv_name);
            TextView tv_phone = holder.findView(R.id.tv_phone);
            TextView tv_dian_qian = holder.findView(R.id.tv_dian_qian);
            TextView tv_chuan_tong = holder.findView(R.id.tv_chuan_tong);

            // Glide shows the login user icon while loading and again if loading fails. It
            // center-crops the image into the circle view and caches both the source and the
            // resized result on disk.
            Glide.with(context).load(e.getHeadIcon())
                    .placeholder(R.mipmap.login_user_icon)
                    .error(R.mipmap.login_user_icon)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cir_tx);

            tv_name.setText(e.getCopartnerName());
            tv_phone.setText(e.getCopartnerPhone());
            // Each count is shown after its POS-kind prefix and before the machine unit 台.
            tv_dian_qian.setText("电签POS："+e.getEposNum()+"台");
            tv_chuan_tong.setText("传统POS："+e.getTposNum()+"台");

            // The listener is replaced on each bind, so a recycled row always opens the partner it
            // now shows. The started activity reads these four extras by their keys.
            ll_item_machines.setOnClickListener(new BaseFragment.DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // The intent is started from the context passed to the constructor.
                    Intent intent = new Intent(PseudoActivationAdapter2.this.context, FalseActivationExpirationListActivity.class);
                    intent.putExtra("copartnerId",e.getCopartnerId());
                    intent.putExtra("copartnerName",e.getCopartnerName());
                    intent.putExtra("tposNum",e.getTposNum());
                    intent.putExtra("eposNum",e.getEposNum());
                    PseudoActivationAdapter2.this.context.startActivity(intent);
                }
            });
        }
    }
