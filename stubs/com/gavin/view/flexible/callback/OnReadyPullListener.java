// Stand-in for FlexibleLayout: tells the layout whether its content is at the top, so a pull may stretch the header.
package com.gavin.view.flexible.callback;

/**
 * Asked when the user pulls down.
 */
public interface OnReadyPullListener {

    /** True when the content is scrolled to its top. */
    boolean isReady();
}
