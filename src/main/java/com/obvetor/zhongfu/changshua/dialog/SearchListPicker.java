/*
 * Builds the whole sheet once in the constructor and wires every listener there, so a caller only
 * calls showDialog and, as search results come back, setData. The items list is the one shared
 * state: setData fills it, ItemAdapter draws rows from it, and the row click reads the picked item
 * from it by position. A subclass supplies the row text through labelOf and receives onPicked,
 * onSearch and onCancelled. Closing by cancel reaches onCancelled through the dialog's cancel
 * listener, while a pick uses dismiss, so each close gives one of the two callbacks.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that lists names to pick one from, with a search box above the list. The search
 * text goes to the screen, which queries the server and hands the results back through setData
 * while the sheet stays open. Picking a row closes the sheet; "取消", the back key or an outside
 * touch close it without a pick. The views are built in code.
 */
abstract class SearchListPicker<T> {

    /**
     * Colours for body text, for hints and secondary text (cancel, empty message), and for divider
     * lines.
     */
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int HINT_COLOR = Color.parseColor("#999999");
    private static final int LINE_COLOR = Color.parseColor("#E5E5E5");

    private final Dialog dialog;
    /**
     * Only setData changes this list; the adapter and the click listener both index into it, so
     * they always agree on positions.
     */
    private final List<T> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    /**
     * Kept as a field so setData can switch it between visible and gone.
     */
    private final TextView emptyView;
    /**
     * Cached so dp() needs no resources lookup.
     */
    private final float density;

    SearchListPicker(Activity activity, String title, List<T> data) {
        // Must be set before the first dp() call below; at density 2.0, dp(16) gives 32 px.
        density = activity.getResources().getDisplayMetrics().density;
        dialog = new Dialog(activity);
        // Has to come before setContentView, which Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Header: "取消" on the left, title in the middle.
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = textView(activity, "取消", 15, HINT_COLOR);
        cancelView.setPadding(dp(16), 0, dp(16), 0);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss() so the cancel listener runs and onCancelled
                // fires, the same path as the back key and an outside touch.
                dialog.cancel();
            }
        });
        header.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        TextView titleView = textView(activity, title, 17, TEXT_COLOR);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        header.addView(titleView, new LinearLayout.LayoutParams(0, dp(48), 1f));
        // Balances the cancel button so the title stays centred.
        View spacer = new View(activity);
        // Fixed 64dp, while the cancel view is its text width plus 32dp of padding, so the title
        // is only roughly centred.
        header.addView(spacer, new LinearLayout.LayoutParams(dp(64), dp(48)));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Search row.
        LinearLayout searchRow = new LinearLayout(activity);
        searchRow.setOrientation(LinearLayout.HORIZONTAL);
        searchRow.setGravity(Gravity.CENTER_VERTICAL);
        searchRow.setPadding(dp(16), dp(4), dp(8), dp(8));
        final EditText searchEdit = new EditText(activity);
        searchEdit.setHint("请输入关键字搜索");
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEdit.setTextColor(TEXT_COLOR);
        searchEdit.setHintTextColor(HINT_COLOR);
        searchEdit.setSingleLine(true);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so "  abc " sends "abc"; blank text still calls onSearch, with "".
                    onSearch(searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        searchRow.addView(searchEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView searchView = textView(activity, "搜索", 15, Color.parseColor("#1E6FFF"));
        searchView.setGravity(Gravity.CENTER);
        searchView.setPadding(dp(12), 0, dp(8), 0);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same key handling as the keyboard's search action.
                onSearch(searchEdit.getText().toString().trim());
            }
        });
        searchRow.addView(searchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        root.addView(searchRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(LINE_COLOR);
        // Math.max keeps the line visible on low-density screens: at density 0.75, dp(0.5f) rounds
        // 0.375 to 0, raised to 1 px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        // List, or "暂无数据" when there is nothing to pick.
        ListView listView = new ListView(activity);
        listView.setDivider(new ColorDrawable(LINE_COLOR));
        listView.setDividerHeight(Math.max(1, dp(0.5f)));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read before closing; dismiss() does not fire the cancel listener, so a pick
                // never also calls onCancelled, and onPicked runs after the sheet is closed.
                T item = items.get(position);
                dialog.dismiss();
                onPicked(item);
            }
        });
        // Sits above the list; with no items the list has no rows, so only this message shows.
        emptyView = textView(activity, "暂无数据", 14, HINT_COLOR);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, dp(32), 0, dp(32));
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the list take whatever height the header, search row and
        // empty view leave.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        dialog.setContentView(root);
        // An outside touch goes through cancel, so it reaches onCancelled.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onCancelled();
            }
        });
        Window window = dialog.getWindow();
        // Without a window the sheet keeps the default dialog size and position.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sixty percent of screen height; a 2000 px tall screen gives a 1200 px sheet.
            int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.6f);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }
        // Called last because it needs the adapter and emptyView that are set up above; null data
        // gives an empty list and "暂无数据".
        setData(data);
    }

    /** Text shown for an item in the list. */
    abstract String labelOf(T item);

    /** A row was picked; the sheet is already closed. */
    abstract void onPicked(T item);

    /** The search button or the keyboard's search key was pressed. */
    abstract void onSearch(String key);

    /** The sheet was closed without a pick. */
    abstract void onCancelled();

    /** Replaces the listed items. */
    void setData(List<T> data) {
        // Copies into its own list rather than keeping the caller's, and clears first so each
        // search result replaces the previous one instead of appending.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Must follow the list change, or the ListView would draw rows from a stale count.
        adapter.notifyDataSetChanged();
        // An empty search result hides nothing else but shows the "暂无数据" message.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showDialog() {
        dialog.show();
    }

    private TextView textView(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Rounds to the nearest pixel: 48dp at density 2.75 gives 132.
     */
    private int dp(float value) {
        return Math.round(value * density);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable across setData calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because this adapter only ever creates TextView rows.
            TextView row = (TextView) convertView;
            if (row == null) {
                row = textView(parent.getContext(), "", 15, TEXT_COLOR);
                row.setMinHeight(dp(48));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(8), dp(16), dp(8));
            }
            // Set on every bind because a recycled row still carries the text of the item it
            // showed before.
            row.setText(labelOf(items.get(position)));
            return row;
        }
    }
}
