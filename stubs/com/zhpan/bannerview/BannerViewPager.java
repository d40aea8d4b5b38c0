// Stand-in for BannerViewPager (zhpan): a ViewPager2 banner with looping pages, auto play and a plain page indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: pages from a {@link BaseBannerAdapter} in a ViewPager2, an indicator of dots or bars
 * over the bottom, and auto play that moves to the next page every interval while the banner is
 * on screen (paused with the lifecycle). Page callbacks get positions within the data.
 * Configure with the setters, then {@link #create()}, then hand the pages' data to
 * {@link #refreshData(List)}.
 */
public class BannerViewPager<T> extends FrameLayout {

    private static final int INDICATOR_STYLE_CIRCLE = 0;
    private static final int INDICATOR_STYLE_ROUND_RECT = 4;
    private static final int INDICATOR_GRAVITY_START = 2;
    private static final int INDICATOR_GRAVITY_END = 4;

    private final ViewPager2 viewPager;
    private final IndicatorView indicator;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlayTask = this::showNextPage;
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int interval = 3000;
    private int pageMargin;
    private int revealWidth;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(10);
        addView(indicator, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                indicator.setCurrent(real);
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    callback.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int toRealPosition(int position) {
        int size = adapter == null ? 0 : adapter.getListSize();
        return size == 0 ? 0 : position % size;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Whether the pages repeat endlessly (default true). */
    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** Whether the banner moves to the next page by itself (default true). */
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startLoop();
        } else {
            stopLoop();
        }
        return this;
    }

    /** Milliseconds between automatic page changes. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Duration of a page change; this stand-in keeps ViewPager2's own speed. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        return this;
    }

    /** Auto play pauses while the lifecycle is paused and stops when it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        return this;
    }

    /** Gap between pages in pixels. */
    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /** Pixels of the neighbouring pages left visible at both sides. */
    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    /** Indicator shape: 0 circle, 2 dash, 4 round rect. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicator.style = style;
        indicator.requestLayout();
        return this;
    }

    /** How the indicator moves between pages; this stand-in switches it at once. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    /** Indicator colours of the other pages and of the current page. */
    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        indicator.invalidate();
        return this;
    }

    /** Indicator widths in pixels of the other pages and of the current page. */
    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicator.normalWidth = normalWidth;
        indicator.checkedWidth = checkedWidth;
        indicator.requestLayout();
        return this;
    }

    /** Gap in pixels between the indicator's marks. */
    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicator.gap = gap;
        indicator.requestLayout();
        return this;
    }

    /** Height in pixels of the dash and round-rect marks. */
    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicator.height = height;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(params);
        return this;
    }

    /** Indicator position along the bottom: 0 centre, 2 start, 4 end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        int horizontal = gravity == INDICATOR_GRAVITY_START ? Gravity.START
                : gravity == INDICATOR_GRAVITY_END ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(params);
        return this;
    }

    /** View.VISIBLE, INVISIBLE or GONE for the indicator. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /** Page callbacks; positions are within the data. */
    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    /** Puts the adapter into the pager with the page margin and reveal width set so far. */
    public void create() {
        adapter.setCanLoop(canLoop);
        viewPager.setAdapter(adapter);
        if (pageMargin > 0) {
            viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        }
        if (revealWidth > 0) {
            RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
            pages.setPadding(revealWidth + pageMargin, 0, revealWidth + pageMargin, 0);
            pages.setClipToPadding(false);
        }
    }

    /** New page data: shows the first page, updates the indicator and restarts auto play. */
    public void refreshData(List<T> list) {
        stopLoop();
        adapter.setData(list);
        indicator.setCount(adapter.getListSize());
        int first = adapter.isLooping() ? adapter.getListSize() * (BaseBannerAdapter.LOOP_REPEAT / 2) : 0;
        viewPager.setCurrentItem(first, false);
        indicator.setCurrent(0);
        startLoop();
    }

    private void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null && adapter.getListSize() > 1 && isAttachedToWindow()) {
            handler.postDelayed(autoPlayTask, interval);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(autoPlayTask);
    }

    private void showNextPage() {
        int next = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(next < adapter.getItemCount() ? next : 0, next < adapter.getItemCount());
        handler.postDelayed(autoPlayTask, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** Row of marks, one per page, the current one in the checked colour and width. */
    private class IndicatorView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        int style = INDICATOR_STYLE_CIRCLE;
        int normalColor = 0x88FFFFFF;
        int checkedColor = 0xFFFFFFFF;
        int normalWidth = dp(8);
        int checkedWidth = dp(8);
        int gap = dp(8);
        int height = dp(4);
        private int count;
        private int current;

        IndicatorView(Context context) {
            super(context);
        }

        void setCount(int count) {
            this.count = count;
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        private int markHeight() {
            return style == INDICATOR_STYLE_CIRCLE ? Math.max(normalWidth, checkedWidth) : height;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count == 0 ? 0 : (count - 1) * (normalWidth + gap) + checkedWidth;
            setMeasuredDimension(width, count == 0 ? 0 : markHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float left = 0;
            int markHeight = markHeight();
            for (int i = 0; i < count; i++) {
                int width = i == current ? checkedWidth : normalWidth;
                paint.setColor(i == current ? checkedColor : normalColor);
                if (style == INDICATOR_STYLE_CIRCLE) {
                    canvas.drawCircle(left + width / 2f, markHeight / 2f, width / 2f, paint);
                } else {
                    rect.set(left, 0, left + width, markHeight);
                    float radius = style == INDICATOR_STYLE_ROUND_RECT ? markHeight / 2f : 0;
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
                left += width + gap;
            }
        }
    }
}
