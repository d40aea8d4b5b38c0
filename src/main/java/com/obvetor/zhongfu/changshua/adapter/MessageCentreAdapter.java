/*
 * Binds message centre rows: an unread marker, a group icon picked by bizGroup, the group name,
 * title, time and content. Every row gets side margins, and the first row also gets a top margin.
 * Taps pass through BaseFragment.DebouncedClickListener to an optional listener, which receives a
 * notice id only for group 1 messages, together with the creation time and position.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.MessageCentreDTO;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

public class MessageCentreAdapter extends BaseRecyclerAdapter<MessageCentreDTO.DataDTO.RowsDTO> {

    /**
     * While this is null, row taps do nothing.
     */
    private OnMessageClickListener listener;

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    public MessageCentreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_centre;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {

        // 设置外边距
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.findView(R.id.layout).getLayoutParams();
        // The cast assumes the view with id layout is the item root sitting directly in the
        // RecyclerView, so its params are RecyclerView.LayoutParams. DensityUtils.dp2px turns the
        // 12.5 dp side margin and the 15 dp top margin into pixels.
        int dpValues = DensityUtils.dp2px(context, 12.5f);
        // Both branches set all four margins because holders are reused: a holder first bound at
        // position 0 would otherwise keep its 15 dp top margin at later positions.
        if(position == 0) {
            layoutParams.setMargins(dpValues, DensityUtils.dp2px(context, 15.0f), dpValues, 0);
        } else {
            layoutParams.setMargins(dpValues,0, dpValues, 0);
        }

        MessageCentreDTO.DataDTO.RowsDTO dto = this.items.get(position);

        // 找到控件
        LinearLayout layout = holder.findView(R.id.layout);
        TextView tvTitle = holder.findView(R.id.title);
        TextView tvBizGroupName = holder.findView(R.id.tv_biz_group_name);
        ImageView ivIsRead = holder.findView(R.id.iv_is_read);
        ImageView ivBizGroup = holder.findView(R.id.iv_biz_group);
        TextView tvCreateTime = holder.findView(R.id.time);
        TextView tvContent = holder.findView(R.id.content);

        // 根据isRead判断
        ivIsRead.setVisibility(dto.getIsRead() == 0 ? View.VISIBLE : View.GONE);

        // The unread marker just above shows only when isRead is 0 and is hidden for any other
        // value. The group name comes straight from the row, while the icon is chosen by bizGroup
        // number.
        tvBizGroupName.setText(dto.getBizGroupName());
        // Groups 1, 2, 3, 4 and 6 have icons; 5 and any other value pass resource 0, which clears
        // the background so a reused holder's icon does not remain.
        if(dto.getBizGroup() == 1) {
            ivBizGroup.setBackgroundResource(R.mipmap.ic_fw_message);
        } else if(dto.getBizGroup() == 2) {
            ivBizGroup.setBackgroundResource(R.mipmap.ic_safe_message);
        } else if(dto.getBizGroup() == 3) {
            ivBizGroup.setBackgroundResource(R.mipmap.ic_sys_message);
        } else if(dto.getBizGroup() == 4) {
            ivBizGroup.setBackgroundResource(R.mipmap.ic_jiao_message);
        } else if(dto.getBizGroup() == 6) {
            ivBizGroup.setBackgroundResource(R.mipmap.ic_ying_message);
        } else {
            ivBizGroup.setBackgroundResource(0);
        }

        // 标题
        tvTitle.setText(dto.getTitle());
        // 创建时间
        tvCreateTime.setText(dto.getCreateTime());
        // 内容显示
        tvContent.setText(dto.getContent());

        // The anonymous listener captures this row's dto and position, and it is replaced each
        // time the holder is bound again.
        layout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(listener != null) {
                    // Only group 1 rows read the notice id from bizMeta; other groups pass an
                    // empty string and never touch bizMeta.
                    listener.onItemClick(v, dto.getBizGroup() == 1 ? dto.getBizMeta().getNoticeId() : "", dto.getCreateTime(), position);
                }
            }
        });
    }



    /**
     * Implemented by the hosting screen; noticeId carries a value only for bizGroup 1 rows.
     */
    public interface OnMessageClickListener {

        /**
         * 条目点击回调
         *
         * @param v              view
         * @param noticeId       公告Id
         * @param createTime     createTime
         * @param position       index
         */
        void onItemClick(View v, String noticeId, String createTime, int position);
    }
}
