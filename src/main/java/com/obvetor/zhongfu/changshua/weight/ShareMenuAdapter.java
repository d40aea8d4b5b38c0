/*
 * Shows share entries in a RecyclerView, with each cell built in code as a vertical column: a 48
 * dp icon above a 13 sp name. onCreateViewHolder builds the views, and onBindViewHolder fills them
 * from the HomeMenuItem at that position. It also installs a click handler that reports the cell
 * and its current adapter position to the listener. The list passed to the constructor is stored
 * as given, so the item count and bound contents follow that list.
 */
package com.obvetor.zhongfu.changshua.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.dto.HomeMenuItem;
import com.obvetor.zhongfu.changshua.weight.recylerview.OnItemClickHelper;

import java.util.List;

/**
 * Share sheet entries: an icon above its name. A tap reports the entry position to the listener.
 * The cells are built in code.
 */
public class ShareMenuAdapter extends RecyclerView.Adapter<ShareMenuAdapter.MenuHolder> {

    private final Context context;
    private final List<HomeMenuItem> items;
    private OnItemClickHelper.OnItemClickedListener listener;

    public ShareMenuAdapter(Context context, List<HomeMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickedListener(OnItemClickHelper.OnItemClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sizes below are given in dp and converted here: at density 2.0, the 12 dp padding
        // becomes 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = Math.round(12 * density);
        cell.setPadding(0, padding, 0, padding);
        // The cell fills its column width and centres the icon and name horizontally inside it.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = Math.round(48 * density);
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        name.setTextColor(Color.parseColor("#333333"));
        name.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = Math.round(6 * density);
        cell.addView(name, nameParams);
        // The holder keeps the icon and name so that binding sets them directly without searching
        // the cell.
        return new MenuHolder(cell, icon, name);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        HomeMenuItem item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getName());
        // The handler is replaced on every bind, so a recycled cell never reports an item it
        // showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; when none is set, taps do nothing.
                if (listener != null) {
                    // The position is read at click time, so a row that moved reports its current
                    // place; it can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    listener.onItemClicked(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the two child views that onCreateViewHolder built, for reuse when binding.
     */
    static class MenuHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        MenuHolder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            this.icon = icon;
            this.name = name;
        }
    }
}
