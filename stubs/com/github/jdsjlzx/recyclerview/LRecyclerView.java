// Stand-in for LRecyclerView: a RecyclerView with a pull-to-refresh header and a load-more footer, whose listeners are called on pull, on refresh() and on reaching the end of the list.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * RecyclerView with a refresh header above and a load-more footer below its rows. The rows come
 * from an {@link LRecyclerViewAdapter}, which gets the header and footer on setAdapter.
 * Pulling down at the top (or {@link #refresh()}) shows the header and calls the refresh
 * listener; scrolling down until the last row shows (or stopping a drag there) shows the
 * footer's loading hint and calls the load-more listener. {@link #refreshComplete(int)} ends
 * either state, {@link #setNoMore(boolean)} shows the no-more hint in the footer.
 */
public class LRecyclerView extends RecyclerView {

    /** Scroll callbacks of an LRecyclerView. */
    public interface LScrollListener {

        /** The content moved up (the user scrolled towards the end). */
        void onScrollUp();

        /** The content moved down (the user scrolled towards the start). */
        void onScrollDown();

        /** The list scrolled by these pixel amounts. */
        void onScrolled(int distanceX, int distanceY);

        /** The RecyclerView scroll state changed (SCROLL_STATE_IDLE, _DRAGGING, _SETTLING). */
        void onScrollStateChanged(int state);
    }

    private static final String HINT_PULL = "下拉刷新";
    private static final String HINT_RELEASE = "释放立即刷新";
    private static final String HINT_REFRESHING = "正在刷新...";

    private final HintView refreshHeader;
    private final HintView loadMoreFooter;
    private final int refreshTriggerHeight;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LScrollListener lScrollListener;
    private String loadingHint = "";
    private String noMoreHint = "";
    private int arrowImageId;
    private float lastTouchY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        refreshTriggerHeight = (int) (56 * density);
        refreshHeader = new HintView(context);
        loadMoreFooter = new HintView(context);
        loadMoreFooter.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        setViewHeight(refreshHeader, 0);
        setViewHeight(loadMoreFooter, 0);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (lScrollListener != null) {
                    lScrollListener.onScrollStateChanged(newState);
                }
                if (newState == SCROLL_STATE_IDLE) {
                    loadMoreIfAtEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (lScrollListener != null) {
                    if (dy > 0) {
                        lScrollListener.onScrollUp();
                    } else if (dy < 0) {
                        lScrollListener.onScrollDown();
                    }
                    lScrollListener.onScrolled(dx, dy);
                }
                if (dy > 0) {
                    loadMoreIfAtEnd();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setRefreshHeader(refreshHeader);
            ((LRecyclerViewAdapter) adapter).setLoadMoreFooter(loadMoreFooter);
        }
        super.setAdapter(adapter);
    }

    /** Whether pulling down at the top starts a refresh. */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled && !refreshing) {
            setViewHeight(refreshHeader, 0);
        }
    }

    /** Whether reaching the end of the list asks for more rows. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
        }
        updateFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        lScrollListener = listener;
    }

    /** Style of the refresh indicator; this stand-in draws one plain indicator for every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Style of the load-more indicator; this stand-in draws one plain indicator for every style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Drawable resource shown beside the pull hint. */
    public void setArrowImageView(int resId) {
        arrowImageId = resId;
    }

    /** Colour resources of the refresh header's indicator, hint text and background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        refreshHeader.setColors(indicatorColor, hintColor, backgroundColor);
    }

    /** Colour resources of the load-more footer's indicator, hint text and background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        loadMoreFooter.setColors(indicatorColor, hintColor, backgroundColor);
    }

    /**
     * Footer texts: while loading, when there is no more data, and for a failed load (this
     * stand-in is never told of a failed load, so that one is not shown).
     */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
        updateFooter();
    }

    /** Scrolls to the top and starts a refresh as a pull would, calling the refresh listener. */
    public void refresh() {
        if (refreshing || !pullRefreshEnabled || refreshListener == null) {
            return;
        }
        scrollToPosition(0);
        startRefresh();
    }

    /**
     * Ends the running refresh or load-more: hides the refresh header and lifts the no-more state
     * (as the library does), or takes the loading hint off the footer. pageSize is the caller's
     * page size; the callers keep their own paging.
     */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            noMore = false;
            refreshHeader.setIndicatorShown(false);
            setViewHeight(refreshHeader, 0);
        }
        loadingData = false;
        updateFooter();
    }

    /**
     * Ends the running refresh or load-more as {@link #refreshComplete(int)} and sets the no-more
     * state the caller worked out from the server's total.
     */
    public void refreshComplete(int pageSize, int total, boolean noMore) {
        refreshComplete(pageSize);
        setNoMore(noMore);
    }

    /** With true the footer shows the no-more hint and loading more stops; false lifts it. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingData = false;
        updateFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && refreshListener != null && !refreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastTouchY < 0) {
                        lastTouchY = e.getRawY();
                        break;
                    }
                    float dy = e.getRawY() - lastTouchY;
                    lastTouchY = e.getRawY();
                    int height = refreshHeader.getLayoutParams().height;
                    if (isAtTop() && (dy > 0 || height > 0)) {
                        showPull(Math.max(0, height + (int) (dy / 2)));
                        if (refreshHeader.getLayoutParams().height > 0) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastTouchY = -1;
                    if (refreshHeader.getLayoutParams().height >= refreshTriggerHeight) {
                        startRefresh();
                    } else {
                        setViewHeight(refreshHeader, 0);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    /** Whether the list shows its start: the refresh header row is laid out at the top. */
    private boolean isAtTop() {
        return refreshHeader.getParent() == this && refreshHeader.getTop() >= getPaddingTop();
    }

    /** Header while the finger pulls: the arrow and the pull or release hint. */
    private void showPull(int height) {
        refreshHeader.setText(height >= refreshTriggerHeight ? HINT_RELEASE : HINT_PULL);
        refreshHeader.setCompoundDrawablesWithIntrinsicBounds(arrowImageId, 0, 0, 0);
        refreshHeader.setIndicatorShown(false);
        setViewHeight(refreshHeader, height);
    }

    private void startRefresh() {
        refreshing = true;
        refreshHeader.setText(HINT_REFRESHING);
        refreshHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        refreshHeader.setIndicatorShown(true);
        setViewHeight(refreshHeader, refreshTriggerHeight);
        refreshListener.onRefresh();
    }

    /** Calls the load-more listener when the last row (above the footer) is on screen. */
    private void loadMoreIfAtEnd() {
        if (!loadMoreEnabled || loadMoreListener == null || refreshing || loadingData || noMore) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager manager = getLayoutManager();
        if (adapter == null || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int lastRow = adapter.getItemCount() - (adapter instanceof LRecyclerViewAdapter ? 2 : 1);
        if (((LinearLayoutManager) manager).findLastVisibleItemPosition() < lastRow) {
            return;
        }
        loadingData = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    /** Footer shows the loading hint while loading, the no-more hint at the end, else nothing. */
    private void updateFooter() {
        if (loadMoreEnabled && loadingData) {
            loadMoreFooter.setText(loadingHint);
            loadMoreFooter.setIndicatorShown(true);
            setViewHeight(loadMoreFooter, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (loadMoreEnabled && noMore) {
            loadMoreFooter.setText(noMoreHint);
            loadMoreFooter.setIndicatorShown(false);
            setViewHeight(loadMoreFooter, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            loadMoreFooter.setIndicatorShown(false);
            setViewHeight(loadMoreFooter, 0);
        }
    }

    private static void setViewHeight(TextView view, int height) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Header/footer row: a centred hint text with a plain ring drawn left of it while busy. */
    private static class HintView extends TextView {

        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF ring = new RectF();
        private boolean indicatorShown;

        HintView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(14);
            indicatorPaint.setStyle(Paint.Style.STROKE);
            indicatorPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            indicatorPaint.setColor(getCurrentTextColor());
        }

        void setColors(int indicatorColor, int hintColor, int backgroundColor) {
            indicatorPaint.setColor(ContextCompat.getColor(getContext(), indicatorColor));
            setTextColor(ContextCompat.getColor(getContext(), hintColor));
            setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
        }

        void setIndicatorShown(boolean shown) {
            indicatorShown = shown;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (indicatorShown && getHeight() > 0) {
                float size = getTextSize();
                float textWidth = getPaint().measureText(getText().toString());
                float right = (getWidth() - textWidth) / 2 - size / 2;
                float top = (getHeight() - size) / 2;
                ring.set(right - size, top, right, top + size);
                canvas.drawArc(ring, 0, 270, false, indicatorPaint);
            }
        }
    }
}
