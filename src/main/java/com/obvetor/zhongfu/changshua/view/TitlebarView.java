package com.obvetor.zhongfu.changshua.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvetor.zhongfu.changshua.R;

/**
 * Screen title bar: a back control on the left, the title in the middle and an optional text
 * and/or image on the right. The children are built in code, so the view needs no layout file;
 * the layout may give the title (app:title) and the right text (app:rightText). Until
 * setLeftDrawable is called the back control is a plain "<".
 */
public class TitlebarView extends FrameLayout {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    /** Bar height when the layout gives none (wrap_content). */
    private static final int MIN_HEIGHT_DP = 48;
    /** Left and right icons are scaled to fit a square of this size. */
    private static final int ICON_SIZE_DP = 24;

    private final float density;
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private TitlebarClickListener listener;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        int padding = dp(12);
        setMinimumHeight(dp(MIN_HEIGHT_DP));

        leftView = new TextView(context);
        leftView.setText("<");
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        leftView.setTextColor(DEFAULT_TEXT_COLOR);
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(DEFAULT_TEXT_COLOR);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // Equal side margins keep the title centred and clear of the left and right controls.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        titleParams.leftMargin = dp(80);
        titleParams.rightMargin = dp(80);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightView.setTextColor(DEFAULT_TEXT_COLOR);
        rightView.setGravity(Gravity.CENTER);
        rightView.setSingleLine(true);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setCompoundDrawablePadding(dp(4));
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitlebarView);
        titleView.setText(a.getString(R.styleable.TitlebarView_title));
        rightView.setText(a.getString(R.styleable.TitlebarView_rightText));
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Title text size in sp. */
    public void setTitleSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Title colour as a colour value (not a resource id). */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** Replaces the "<" mark with the given image. */
    public void setLeftDrawable(int resId) {
        leftView.setText("");
        leftView.setCompoundDrawables(loadIcon(resId), null, null, null);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    /** Right text size in sp. */
    public void setRightTextSize(int size) {
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Right text colour as a colour value (not a resource id). */
    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    /** Shows the image after the right text (alone when there is no right text). */
    public void setRightDrawable(int resId) {
        rightView.setCompoundDrawables(null, null, loadIcon(resId), null);
    }

    /**
     * Left control clicks call onLeftClick(), right control clicks onRightClick(). Screens pass
     * either listener shape below or themselves.
     */
    public void setOnViewClick(TitlebarClickListener listener) {
        this.listener = listener;
    }

    /** Loads an image and scales its bounds to fit the icon square, keeping its proportions. */
    private Drawable loadIcon(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable == null) {
            return null;
        }
        int box = dp(ICON_SIZE_DP);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            drawable.setBounds(0, 0, box, box);
        } else {
            float scale = Math.min((float) box / w, (float) box / h);
            drawable.setBounds(0, 0, Math.round(w * scale), Math.round(h * scale));
        }
        return drawable;
    }

    private int dp(float value) {
        return Math.round(value * density);
    }

    /**
     * Title bar clicks. Screens name the two callbacks in several ways (onLeftClick/onRightClick,
     * leftClick/rightClick, onBackClick/onRightClick, onBackClick/onFilterClick,
     * onBack/onRightClick). Each name has a default that hands over to the next alternative, so an
     * implementation overrides just the pair it uses and still receives both clicks.
     */
    public interface TitlebarClickListener {
        default void onLeftClick() {
            leftClick();
        }

        default void leftClick() {
            onBackClick();
        }

        default void onBackClick() {
            onBack();
        }

        default void onBack() {
        }

        default void onRightClick() {
            rightClick();
        }

        default void rightClick() {
            onFilterClick();
        }

        default void onFilterClick() {
        }
    }

    /** Same callbacks as TitlebarClickListener; used by screens that name it this way. */
    public interface OnTitlebarClickListener extends TitlebarClickListener {
    }

    /** Same callbacks as TitlebarClickListener (leftClick/rightClick). */
    public interface OnViewClickListener extends TitlebarClickListener {
    }
}
