/*
 * Shows hot questions as a numbered, expandable list inside adapter_hotquestionlist rows, binding
 * the same data and behaving the same way as the other hot-question adapter apart from the layout.
 * Every bind collapses the answer and resets the arrow, so expansion is not kept when rows scroll
 * away or the data is refreshed. A tap on the question toggles the answer panel, and a tap on the
 * answer area forwards the answer text to the registered listener.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.HotquestionDTO;

public class HotQuestionListAdapter extends BaseRecyclerAdapter<HotquestionDTO.DataDTO.RowsDTO> {
    Context context;
    private AnswerClickListener answerClickListener;
     boolean expanded = false;
    public HotQuestionListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onBindItem(RecyclerViewHolder recyclerViewHolder, int position) {

        HotquestionDTO.DataDTO.RowsDTO data = items.get(position);

        LinearLayout question = recyclerViewHolder.findView(R.id.question);
        LinearLayout answerzk = recyclerViewHolder.findView(R.id.answerzk);
        TextView number = recyclerViewHolder.findView(R.id.number);
        TextView questionName = recyclerViewHolder.findView(R.id.questionName);
        ImageView jt = recyclerViewHolder.findView(R.id.jt);
        TextView answer=recyclerViewHolder.findView(R.id.answer);
        LinearLayout answerll=recyclerViewHolder.findView(R.id.answerll);
        // The shown number is position plus one, so the first row reads 1.
        number.setText((position+1)+"");
        questionName.setText(data.getQuestionName());
        jt.setBackgroundResource(R.mipmap.arrow);
        // Starting collapsed on every bind keeps recycled holders from showing an answer that
        // another question opened.
        answerzk.setVisibility(View.GONE);
        answer.setText(data.getAnswer());
        question.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The next state is read from the panel's current visibility, and the arrow icon
                // is swapped alongside the panel so the two never disagree.
                if (answerzk.getVisibility() != View.VISIBLE){
                    jt.setBackgroundResource(R.mipmap.row);
                    answerzk.setVisibility(View.VISIBLE);
                    expanded = true;
                }else {
                    jt.setBackgroundResource(R.mipmap.arrow);
                    answerzk.setVisibility(View.GONE);
                    expanded = false;
                }
            }
        });

        answerll.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The tap is ignored while no listener is set, and the text sent is the answer of
                // the item bound to this row.
                if (answerClickListener != null) {
                    answerClickListener.onAnswerClick(v, data.getAnswer());
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_hotquestionlist;
    }

    public interface AnswerClickListener {
        void onAnswerClick(View view, String answer);
    }

    /**
     * A later call replaces the earlier listener, and null stops answer taps from being reported.
     */
    public void setOnAnswerClickListener(AnswerClickListener listener) {
        this.answerClickListener = listener;
    }
}
