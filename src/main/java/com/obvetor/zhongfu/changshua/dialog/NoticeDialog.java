/*
 * Shows a list of NoticeDTO announcements one at a time. With a single notice a confirm button is
 * shown. With two or more, a bar with next and cancel buttons is shown until the last notice is
 * reached, and then the confirm button replaces it. currentIndex is the shared position: next
 * advances it and refreshes the title and message, and confirm reports it to the
 * NoticeClickListener, while dismissing is left to that listener.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.dto.NoticeDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

import java.util.List;

/**
 * 公告弹出框
 */

public class NoticeDialog extends Dialog {


    private Context context;
    private ScrollView scrollView;
    private ImageView closeButton;
    private TextView nextButton;
    private TextView confirmButton;
    private TextView cancelButton;
    private LinearLayout noticeContainer;
    private TextView titleView;
    private TextView contentView;
    private String title;
    private String content;
    private NoticeClickListener listener;
    private boolean hasMultiple;
    private List<NoticeDTO> notices;
    /**
     * Index of the notice on screen; it starts at 0 and only moves forward.
     */
    int currentIndex = 0;

    public NoticeDialog(Context context, List<NoticeDTO> notices,int themeResId) {
        super(context, themeResId);
        this.context=context;
        this.notices= notices;
    }
    /**
     * Reads title and message from the notice at currentIndex, so currentIndex must lie within the
     * list.
     */
    private void showCurrentNotice() {
        contentView.setText(notices.get(currentIndex).getMsg());
        titleView.setText(notices.get(currentIndex).getTitle());
    }

    /**
     * On first show the title comes from the first notice, while the body comes only from text
     * given to setContent; with an empty list and no content, the layout's own text stays.
     */
    private void bindData() {
        if (notices.size() != 0) {
            title = notices.get(0).getTitle();
        }
        if (title != null) {
            titleView.setText(title);
        }
        if (content != null) {
            contentView.setText(content);
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Two or more notices switch the dialog into paging mode.
        hasMultiple = notices.size() >= 2;
        scrollView = findViewById(R.id.scrollView);
        closeButton = findViewById(R.id.image);
        nextButton = findViewById(R.id.next);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        cancelButton = findViewById(R.id.notice_cancel);
        confirmButton = findViewById(R.id.notice_confirm);
        noticeContainer = findViewById(R.id.ll_multiple_notice);
        confirmButton.setVisibility(!hasMultiple ? View.VISIBLE : View.GONE);
        noticeContainer.setVisibility(!hasMultiple ? View.GONE : View.VISIBLE);
        nextButton.setOnClickListener(v -> onNextClick(v));
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Confirm reports onConfirm with the current index; cancel reports onClose, as the close
     * button does.
     */
    private void dispatchConfirm(View v) {
        if (listener != null) {
            listener.onConfirm(v,currentIndex);
        }
    }

    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onNextClick(View v) {
        currentIndex++;//统计更新
        // 判断是否已到最后一条公告，是则显示确认按钮并隐藏多条公告操作栏
        if (currentIndex >= notices.size() - 1) {
            showCurrentNotice();
            noticeContainer.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            Logger.debug("position="+currentIndex+"  noticeDTOList="+notices.size());
        } else {
            showCurrentNotice();
        }
    }

    private void onConfirmClick(View v) {
        dispatchConfirm(v);
    }

    /**
     * Cancel behaves like the close icon and reports onClose.
     */
    private void onCancelClick(View v) {
        onCloseClick(v);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        // Width is the screen width minus 105 dp; the cast needs the dialog to be built with an
        // Activity context, or it throws ClassCastException.
        lp.width = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dp2px(context, 105);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // initViews must run before bindData and bindListeners, because they use the views it
        // looks up.
        initViews();
        bindData();
        bindListeners();
    }

    public void setNoOnclickListener(NoticeClickListener listener) {
        this.listener = listener;
    }

    public interface NoticeClickListener {
        void onClose();

        void onConfirm(View v,int position);
    }
}
