/*
 * Centered dialog that shows a plain title and HTML-formatted content, with an optional HTML
 * subtitle and footer, and a confirm button that only closes it. The constructor stores the text,
 * and initViews pushes it into the views during onCreate, after setContentView. The window is 80%
 * of the screen width and wraps its content height.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.util.SystemUtil;

public class HtmlDialog extends Dialog {
    private Context context;
    private String title;
    private String content;
    private String subtitle;
    private String footer;
    private OnConfirmListener listener;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView subtitleView;
    private TextView footerView;

    /**
     * In the short form, subtitle and footer stay null, so their views keep whatever visibility
     * the layout gives them.
     */
    public HtmlDialog(Context context, String title, String content,int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public HtmlDialog(Context context, String title, String content, String subtitle, String footer, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
        this.subtitle = subtitle;
        this.footer = footer;
    }


    private void initViews() {
        titleView = findViewById(R.id.title);
        confirmView = findViewById(R.id.confirm);
        contentView = findViewById(R.id.tv_content);
        subtitleView=findViewById(R.id.tv_subtitle);
        footerView=findViewById(R.id.tv_footer);

        titleView.setText(title);
        contentView.setText(Html.fromHtml(content));
        // Subtitle and footer are made visible and filled only when their text is non-empty; title
        // and content are set without a check.
        if (!TextUtils.isEmpty(subtitle)){
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(Html.fromHtml(subtitle));
        }
        if (!TextUtils.isEmpty(footer)){
            footerView.setVisibility(View.VISIBLE);
            footerView.setText(Html.fromHtml(footer));
        }

        confirmView.setOnClickListener(v -> onConfirmClicked(v));
    }

    /**
     * Confirm does nothing but dismiss the dialog.
     */
    private void onConfirmClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_html_dialog);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.copyFrom(this.getWindow().getAttributes());
        // For a screen width of 1080 this gives 864; the cast drops any fraction.
        localLayoutParams.width = (int) (SystemUtil.getScreenWidth(context) * 0.8f);
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        localLayoutParams.gravity=Gravity.CENTER;
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setAttributes(localLayoutParams);
        this.getWindow().setWindowAnimations(R.style.confirmDialogStyle);
        initViews();
    }

    public void onOnclickListener(OnConfirmListener listener) {
        this.listener=listener;
    }

    public interface OnConfirmListener {

    }
}
