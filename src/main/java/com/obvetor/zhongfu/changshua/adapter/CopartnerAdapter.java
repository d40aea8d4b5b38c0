/*
 * Lists partners, reusing the CheckExpireSnVO row type. Each row shows an avatar, name, phone, and
 * counts of electronic-signature and traditional POS machines. The avatar is loaded with Glide
 * into a circular image view. Tapping a row opens ToolExpirationListActivity with the partner's
 * id, name and both machine counts as extras.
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
import com.obvetor.zhongfu.changshua.activity.businesswarning.ToolExpirationListActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.CheckExpireSnVO;

import de.hdodenhof.circleimageview.CircleImageView;

public class CopartnerAdapter extends BaseRecyclerAdapter<CheckExpireSnVO.DataDTO.RowsDTO> {
    public CopartnerAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        CheckExpireSnVO.DataDTO.RowsDTO rowsDTO = items.get(position);

        LinearLayout rootView = holder.findView(R.id.rootView);
        CircleImageView img = holder.findView(R.id.ivImage);
        TextView copartner_name = holder.findView(R.id.copartner_name);
        TextView copartner_phone = holder.findView(R.id.copartner_phone);
        TextView epos_num = holder.findView(R.id.epos_num);
        TextView tpos_num = holder.findView(R.id.tpos_num);

        // default_icon is shown while the image loads and again if the load fails; with no
        // fallback set, Glide also uses the error drawable for a null URL. Calling into() on a
        // recycled view cancels any earlier request for that view, so an old avatar cannot land on
        // a new row.
        Glide.with(context)
                .load(rowsDTO.getHeadIcon())
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(img);

        copartner_name.setText(rowsDTO.getCopartnerName());
        copartner_phone.setText(rowsDTO.getCopartnerPhone());
        // Counts are wrapped as "电签POS：N台" and "传统POS：N台", so 7 electronic-signature machines
        // shows "电签POS：7台".
        epos_num.setText("电签POS：" + rowsDTO.getEposNum() + "台");
        tpos_num.setText("传统POS：" + rowsDTO.getTposNum() + "台");
        rootView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The next screen gets the counts directly from this row, alongside the id and
                // name.
                Intent intent = new Intent(context, ToolExpirationListActivity.class);
                intent.putExtra("copartnerId" ,rowsDTO.getCopartnerId());
                intent.putExtra("copartnerName" ,rowsDTO.getCopartnerName());
                intent.putExtra("tposNum" ,rowsDTO.getTposNum());
                intent.putExtra("eposNum" ,rowsDTO.getEposNum());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_copartner;
    }

}
