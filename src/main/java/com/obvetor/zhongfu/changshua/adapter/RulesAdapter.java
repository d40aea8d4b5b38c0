/*
 * Lists rules as cards with a title and an HTML-rendered description, each card carrying modify,
 * delete and view buttons. All three buttons report to one RuleItemClickListener with the tapped
 * view and the row position, so the listener tells the actions apart by that view. A separate
 * RuleItemCheckListener is stored through its own setter.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.RulesModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

public class RulesAdapter extends BaseRecyclerAdapter<RulesModel> {
    Context context;
    private RuleItemCheckListener itemCheckListener ;
    /**
     * Null until set; each button checks it on tap, so taps made before a listener is set are
     * dropped.
     */
    private RuleItemClickListener itemClickListener;

    public RulesAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_rules_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        LinearLayout ll_rulesinfo = holder.findView(R.id.ll_layout);
        TextView tv_title = holder.findView(R.id.tv_title);
        TextView tv_rulesinfo = holder.findView(R.id.tv_rulesinfo);
        TextView modify_btn = holder.findView(R.id.modify_btn);
        TextView del_btn = holder.findView(R.id.del_btn);
        TextView tv_look = holder.findView(R.id.tv_look);
        // Html.fromHtml turns the description's markup into styled text, so tags in ruleDesc show
        // as formatting rather than as raw text.
        tv_rulesinfo.setText(Html.fromHtml(items.get(position).getRuleDesc()));
        tv_title.setText(items.get(position).getRuleName());
        // One 12dp value serves every side; the first card also gets it on top, later cards get no
        // top margin.
        int padding = DensityUtils.dp(context,12f);
        if (position == 0){
            // The cast requires ll_layout to be the row placed directly in the RecyclerView;
            // setting all four margins in both branches resets recycled cards.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) ll_rulesinfo.getLayoutParams();
            lp.setMargins(padding,padding,padding,padding);
        }else {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) ll_rulesinfo.getLayoutParams();
            lp.setMargins(padding,0,padding,padding);
        }
        // position is final and captured at bind time; the handler passes the button itself, so
        // the listener can tell modify from delete by the view's id.
        modify_btn.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        del_btn.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // The view button reports the same way, with tv_look as the view.
        tv_look.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }
    public interface RuleItemCheckListener {

    }

    public void setRecyclerViewOnItemCheckListener(RuleItemCheckListener listener) {
        this.itemCheckListener = listener;
    }

    /**
     * Implementations receive the tapped button and the position of its row.
     */
    public interface RuleItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public void setRecyclerViewOnItemClickListener(RuleItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
