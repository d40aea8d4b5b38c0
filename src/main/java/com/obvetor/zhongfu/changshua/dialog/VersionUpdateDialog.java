/*
 * Non-cancelable update prompt that shows the version name and description lines of the first
 * entry in the versions list. loadState selects the mode: 1 shows a cancel button and drops the
 * confirm button's bottom margin, any other value hides cancel, and 2 also switches confirm to a
 * downloading label when it is pressed. In onCreate the layout is set first, then initViews finds
 * the views, bindClickListeners wires them and setupMessageList fills the list, in that order
 * because each step uses views found before it. Each button dismisses the dialog after notifying
 * its listener.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.dto.VersonDTO;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

import java.util.List;

public class VersionUpdateDialog extends Dialog {

    private Context context;
    private OnYesClickListener yesListener;
    private OnNoClickListener noListener;
    private ProgressBar progressBar;
    private RecyclerView messageList;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView versionText;
    private String downloadUrl;
    /**
     * Set from loadState; only the values 1 and 2 change behavior in this class.
     */
    private int updateType;
    private List<VersonDTO>versions;

    public VersionUpdateDialog(Context context, List<VersonDTO>versions,int loadState, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.versions = versions;
        this.updateType=loadState;
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(v -> onNoClicked(v));
        confirmButton.setOnClickListener(v -> onYesClicked(v));
    }


    private void setupMessageList() {
        // An empty list, or a null message list on the first entry, returns early and leaves the
        // RecyclerView without an adapter.
        if (versions.size()==0)return;
        if (versions.get(0).getMsg()==null)return;
        messageList.setLayoutManager(new LinearLayoutManager(context));
        // Each string in the first version's message list becomes one row, shown in that row's
        // message TextView.
        messageList.setAdapter(new CommonAdapter<String>(context,R.layout.item_version_upadte_info,versions.get(0).getMsg()) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView message=holder.getView(R.id.message);
                message.setText(item);
            }
        });
    }



    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        progressBar=findViewById(R.id.progress);
        messageList=findViewById(R.id.list);
        cancelButton=findViewById(R.id.btn_cancel);
        confirmButton=findViewById(R.id.tv_confirm);
        versionText=findViewById(R.id.tv_version);
        cancelButton.setVisibility(updateType==1? View.VISIBLE:View.GONE);
        int margin=DensityUtils.dpToPx(context,20);
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams)confirmButton.getLayoutParams();
        // Side margins are 20 dp and the top margin is 30 dp; the bottom is 0 when cancel is shown
        // (type 1), else 13 dp, each value passed through dpToPx.
        layoutParams.setMargins(margin,DensityUtils.dpToPx(context,30),margin,updateType==1? 0: DensityUtils.dpToPx(context,13));
        confirmButton.setLayoutParams(layoutParams);
        if (versions.size()!=0){
            // A null name gives an empty string; a name X is shown as "(X)".
            versionText.setText(versions.get(0).getVersonName()==null? "" : "("+versions.get(0).getVersonName()+")");
        }

    }

    private void onNoClicked(View view) {
        if (noListener != null) {
            noListener.onNoClick();
        }
        dismiss();
    }


    /**
     * For type 2 the label and clickability change before onYesClick receives the progress bar,
     * and the dialog is then dismissed whether or not a listener is set.
     */
    private void onYesClicked(View view) {
        if (yesListener != null) {
            if (updateType==2){
                confirmButton.setText("正在下载中...");
                confirmButton.setClickable(false);
            }else {
                confirmButton.setClickable(true);
            }
           yesListener.onYesClick(progressBar);
        }
        dismiss();
    }

    public void setDownloadUrl(String url){
        this.downloadUrl=url;
    }

    /**
     * Every description line, the first included, is already listed from the versions given to
     * the constructor, so the content needs no view of its own.
     */
    public void setContent(String content) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.copyFrom(this.getWindow().getAttributes());
        // The cast needs an Activity context; the width is the screen width minus 105 dp.
        int screenWidth = DensityUtils.getScreenWidth((Activity) context);
        localLayoutParams.width = screenWidth-DensityUtils.dpToPx(context,105);
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(localLayoutParams);
        initViews();
        bindClickListeners();

        setupMessageList();
    }

    public void setNoOnclickListener(OnNoClickListener listener) {
        this.noListener = listener;
    }

    public void setYesOnclickListener(OnYesClickListener listener) {
        this.yesListener = listener;
    }

    public interface OnYesClickListener{
        void onYesClick(ProgressBar progressBar);
    }

    public interface OnNoClickListener{
        void onNoClick();
    }
}
