// Stand-in for SwipeBackLayout: a frame that holds the activity's content and keeps the swipe-back gesture as a plain on/off flag.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around an activity's content. The swipe-to-close gesture is kept as a flag only.
 */
public class SwipeBackLayout extends FrameLayout {

    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the swipe-back gesture on or off. */
    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
