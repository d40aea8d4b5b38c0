// Stand-in for LRecyclerView: listener told when the list has been scrolled to its end.
package com.github.jdsjlzx.interfaces;

/**
 * Called when an LRecyclerView wants its next page.
 */
public interface OnLoadMoreListener {

    /** The list has been scrolled to its last row and asks for more rows. */
    void onLoadMore();
}
