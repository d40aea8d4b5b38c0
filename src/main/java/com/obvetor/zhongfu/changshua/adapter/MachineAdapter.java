/*
 * Binds terminal rows (ToolsMposDTO) to item_machine, showing SN code, proceeds template and
 * owning partner. A debounced tap opens MachinedetailsActivity. The machineType given at
 * construction is the same for every row. It is passed to the details screen under the extra
 * "machineType", with the row's SN code under "snCode".
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.MachinedetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.ToolsMposDTO;

public class MachineAdapter  extends BaseRecyclerAdapter<ToolsMposDTO.DataDTO.RowsDTO>{
    Context context;
    /**
     * Fixed for the adapter's lifetime and not read from the rows.
     */
    int machineType;
    public MachineAdapter(Context contex, int machineType) {
        super(contex);
        this.context = contex;
        this.machineType = machineType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_machine;
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position) {
        ToolsMposDTO.DataDTO.RowsDTO dto = items.get(position);
        LinearLayout itemlayout = viewHolder.findView(R.id.relativelayout);
        TextView snCode = viewHolder.findView(R.id.snCode2);
        TextView ownerName = viewHolder.findView(R.id.ownerName);
        TextView owner = viewHolder.findView(R.id.owner);
        String name = dto.getOwnerName();
        // Concatenating with "" turns a null SN or template into the text "null" rather than
        // throwing.
        snCode.setText(""+dto.getSnCode());
        ownerName.setText(""+dto.getProceedsTemplate());
        // The owner name must be non-null. A 22-character name is shown as "未认证" plus its last 11
        // characters (indices 11 to 21), so its first 11 are dropped; a name of any other length
        // is shown whole.
        if(name.length()==22){
            String last11Name = "未认证"+name.substring(11, 22);
            owner.setText("所属合伙人： "+last11Name);
        }else{
            owner.setText("所属合伙人： "+name);
        }
        itemlayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Builds the details intent from this row's SN and starts it with the context
                // given to the constructor.
                Intent intent = new Intent(context, MachinedetailsActivity.class);
                intent.putExtra("machineType",machineType);
                intent.putExtra("snCode",dto.getSnCode());
                context.startActivity(intent);

            }
        });
    }
}
