// Stand-in for SwipeBackLayout: an AppCompatActivity that owns a SwipeBackLayout whose gesture is a plain flag.
package me.imid.swipebacklayout.lib.app;

import androidx.appcompat.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Activity with a swipe-back layout; the gesture itself is not run, only its on/off flag is kept.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    /** The swipe-back layout of this activity, made on first use. */
    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }
}
