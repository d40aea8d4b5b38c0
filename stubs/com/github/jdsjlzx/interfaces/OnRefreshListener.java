// Stand-in for LRecyclerView: listener told when the list is pulled down or refresh() is called.
package com.github.jdsjlzx.interfaces;

/**
 * Called when an LRecyclerView starts a refresh.
 */
public interface OnRefreshListener {

    /** The list asks for its first page again. */
    void onRefresh();
}
