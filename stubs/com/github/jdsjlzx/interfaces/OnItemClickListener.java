// Stand-in for LRecyclerView: click listener for a row of a list.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Called when a row is clicked.
 */
public interface OnItemClickListener {

    /** The row view and its position among the data rows. */
    void onItemClick(View view, int position);
}
