/*
 * Callback receiving the RecyclerView holder, position and clicked view for a row click.
 */
package com.obvetor.zhongfu.changshua.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int pos, View v);
}
