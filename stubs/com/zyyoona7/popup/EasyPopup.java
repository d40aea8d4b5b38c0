// Stand-in for EasyPopup: a PopupWindow built from a layout and shown next to an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup built in steps: create(), setContentView, options, apply(); then shown with
 * {@link #showAtAnchorView}.
 */
public class EasyPopup {

    private static final int Y_ABOVE = 1;
    private static final int Y_BELOW = 2;
    private static final int X_LEFT = 1;
    private static final int X_RIGHT = 2;

    private Context context;
    private int layoutId;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private View contentView;
    private PopupWindow popupWindow;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    /** Inflates the layout and makes the popup window. */
    public EasyPopup apply() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Shows the popup beside the anchor. yGravity: 0 centre, 1 above, 2 below; xGravity: 0 centre,
     * 1 left of, 2 right of the anchor; x and y are extra offsets in pixels.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int xOff = xGravity == X_LEFT ? -width : xGravity == X_RIGHT ? anchor.getWidth()
                : (anchor.getWidth() - width) / 2;
        int yOff = yGravity == Y_ABOVE ? -(anchor.getHeight() + height) : yGravity == Y_BELOW ? 0
                : -(anchor.getHeight() + height) / 2;
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }
}
