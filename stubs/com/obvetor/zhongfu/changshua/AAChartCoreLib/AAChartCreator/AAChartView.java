// Stand-in for the AAChartCore chart library: a plain Canvas view drawing the series as a line/area or column chart with category labels.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAAxis;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAStyle;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Draws the chart of an {@link AAOptions}: y grid lines with value labels, one category label per
 * x position, and each series as a line ("line", "spline"), a filled line ("area",
 * "areaspline") or columns ("column", "bar"), scaled to the view. The tooltip is not drawn.
 */
public class AAChartView extends View {

    private static final int DEFAULT_SERIES_COLOR = Color.parseColor("#38489F");
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#666666");
    private static final int DEFAULT_GRID_COLOR = Color.parseColor("#E6E6E6");
    private static final int Y_TICKS = 4;

    /** Gets load and touch events; may be null. */
    public AAChartViewCallBack callBack;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private AAOptions options;
    private int touchedIndex = -1;

    // Plot area and y scale of the last drawing, used to map touches to categories.
    private final RectF plot = new RectF();
    private int pointCount;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub is a plain View that paints on a Canvas, whereas AAChartCore's AAChartView is a
     * WebView that hands the options to a JavaScript chart engine.
     */
    public AAChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    /** Draws the chart for options and then tells the callback it has loaded. */
    public void aa_drawChartWithChartOptions(AAOptions options) {
        setOptions(options);
        // The callback fires at once, inside this call, whereas the library calls
        // chartViewDidFinishLoad only after its web page has finished loading.
        if (callBack != null) {
            callBack.chartViewDidFinishLoad(this);
        }
    }

    /** Redraws the chart with new options. */
    public void aa_refreshChartWithChartOptions(AAOptions options) {
        setOptions(options);
    }

    private void setOptions(AAOptions options) {
        this.options = options;
        this.touchedIndex = -1;
        // The new chart appears in a single redraw with no animation, while the library's charts
        // animate in by default.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (options == null || !options.touchEventEnabled || pointCount == 0 || plot.width() <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // A touch only picks a category and reports it, and the crosshair settings of the axes are
        // never read, while the library draws the crosshair at the touched point.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float band = plot.width() / pointCount;
            int index = (int) ((event.getX() - plot.left) / band);
            index = Math.max(0, Math.min(pointCount - 1, index));
            if (index != touchedIndex) {
                touchedIndex = index;
                if (callBack != null) {
                    String category = options.categories != null && index < options.categories.length
                            ? options.categories[index] : null;
                    // The message holds only index and category in this stub, while the library's
                    // move-over message also gives the series name, the x and y values and an
                    // offset.
                    callBack.chartViewMoveOverEventMessage(this, new AAMoveOverEventMessageModel(index, category));
                }
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pointCount = 0;
        if (options == null) {
            return;
        }
        String[] categories = options.categories;
        int count = categories != null ? categories.length : 0;
        if (options.series != null) {
            for (AASeriesElement s : options.series) {
                if (s != null && s.data != null) {
                    count = Math.max(count, s.data.length);
                }
            }
        }

        // Value range, always including 0.
        double min = 0;
        double max = 0;
        if (options.series != null) {
            for (AASeriesElement s : options.series) {
                if (s == null || s.data == null) continue;
                for (Object o : s.data) {
                    Double v = toDouble(o);
                    if (v == null) continue;
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        double step = niceStep((max - min) / Y_TICKS, options.yAxisAllowDecimals);
        double low = Math.floor(min / step) * step;
        double high = low + step * Y_TICKS;
        while (high < max) {
            high += step;
        }

        float xTextSize = textSize(options.xAxis, 10);
        float yTextSize = textSize(options.yAxis, 10);
        int xTextColor = textColor(options.xAxis);
        int yTextColor = textColor(options.yAxis);
        float pad = 6 * density;

        // Title on top when one is given.
        float top = getPaddingTop() + pad;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        if (options.title != null && !options.title.isEmpty()) {
            paint.setTextSize(14 * density);
            paint.setColor(parseColor(options.axesTextColor, DEFAULT_TEXT_COLOR));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(options.title, getWidth() / 2f, top + 14 * density, paint);
            top += 14 * density + pad;
        }

        // Y labels decide the left edge of the plot.
        paint.setTextSize(yTextSize);
        float labelWidth = 0;
        for (int i = 0; i <= Math.round((high - low) / step); i++) {
            labelWidth = Math.max(labelWidth, paint.measureText(formatValue(low + step * i)));
        }
        plot.set(getPaddingLeft() + labelWidth + pad, top + yTextSize / 2,
                getWidth() - getPaddingRight() - pad,
                getHeight() - getPaddingBottom() - xTextSize - pad * 1.5f);
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        pointCount = count;

        // Grid lines and y labels.
        float gridWidth = options.yAxis.gridLineWidth != null ? options.yAxis.gridLineWidth * density : 0;
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= Math.round((high - low) / step); i++) {
            double value = low + step * i;
            float y = yOf(value, low, high);
            if (gridWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(gridWidth);
                paint.setColor(DEFAULT_GRID_COLOR);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(yTextColor);
            canvas.drawText(formatValue(value), plot.left - pad, y + yTextSize / 3, paint);
        }
        drawAxisLine(canvas, options.xAxis, plot.left, plot.bottom, plot.right, plot.bottom);
        drawAxisLine(canvas, options.yAxis, plot.left, plot.top, plot.left, plot.bottom);
        if (count == 0) {
            return;
        }

        // Category labels, thinned out when they would overlap.
        float band = plot.width() / count;
        paint.setTextSize(xTextSize);
        paint.setColor(xTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        if (categories != null && categories.length > 0) {
            float widest = 0;
            for (String c : categories) {
                widest = Math.max(widest, paint.measureText(c == null ? "" : c));
            }
            int every = Math.max(1, (int) Math.ceil((widest + pad) / band));
            for (int i = 0; i < categories.length; i += every) {
                canvas.drawText(categories[i] == null ? "" : categories[i], plot.left + band * (i + 0.5f),
                        plot.bottom + pad + xTextSize, paint);
            }
        }

        if (options.series == null) {
            return;
        }
        // Series names are never drawn because this stub has no legend, whereas the library shows
        // a legend of series names unless it is turned off.
        String type = options.chartType == null ? "line" : options.chartType;
        // "bar" is drawn as vertical columns here, the same as "column", while in the library a
        // bar chart lays its bars out horizontally.
        boolean columns = type.equals("column") || type.equals("bar");
        int seriesCount = options.series.length;
        for (int si = 0; si < seriesCount; si++) {
            AASeriesElement s = options.series[si];
            if (s == null || s.data == null) continue;
            int color = parseColor(s.color, themeColor(si));
            if (columns) {
                drawColumns(canvas, s, color, si, seriesCount, band, low, high);
            } else {
                drawLine(canvas, s, color, band, low, high, type.startsWith("area"), type.endsWith("spline"));
            }
        }
    }

    private void drawColumns(Canvas canvas, AASeriesElement s, int color, int si, int seriesCount,
                             float band, double low, double high) {
        float groupWidth = band * 0.6f;
        float width = groupWidth / seriesCount;
        float zero = yOf(0, low, high);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        for (int i = 0; i < s.data.length; i++) {
            Double v = toDouble(s.data[i]);
            if (v == null) continue;
            float left = plot.left + band * i + (band - groupWidth) / 2 + width * si;
            float y = yOf(v, low, high);
            canvas.drawRect(left, Math.min(y, zero), left + width, Math.max(y, zero), paint);
            drawDataLabel(canvas, v, left + width / 2, Math.min(y, zero));
        }
    }

    private void drawLine(Canvas canvas, AASeriesElement s, int color, float band, double low, double high,
                          boolean area, boolean smooth) {
        int n = s.data.length;
        float[] xs = new float[n];
        float[] ys = new float[n];
        boolean[] has = new boolean[n];
        for (int i = 0; i < n; i++) {
            Double v = toDouble(s.data[i]);
            has[i] = v != null;
            xs[i] = plot.left + band * (i + 0.5f);
            ys[i] = has[i] ? yOf(v, low, high) : 0;
        }
        float baseline = yOf(Math.max(low, 0), low, high);

        // Each unbroken run of values is one line (and one filled area).
        int i = 0;
        while (i < n) {
            if (!has[i]) {
                i++;
                continue;
            }
            int start = i;
            while (i + 1 < n && has[i + 1]) {
                i++;
            }
            int end = i;
            i++;
            path.reset();
            path.moveTo(xs[start], ys[start]);
            for (int k = start + 1; k <= end; k++) {
                if (smooth) {
                    float mid = (xs[k - 1] + xs[k]) / 2;
                    path.cubicTo(mid, ys[k - 1], mid, ys[k], xs[k], ys[k]);
                } else {
                    path.lineTo(xs[k], ys[k]);
                }
            }
            if (area) {
                Path fill = new Path(path);
                fill.lineTo(xs[end], baseline);
                fill.lineTo(xs[start], baseline);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                applyFill(s.fillColor, color);
                canvas.drawPath(fill, paint);
                paint.setShader(null);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((s.lineWidth != null ? s.lineWidth : 2f) * density);
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }

        for (int k = 0; k < n; k++) {
            if (!has[k]) continue;
            drawMarker(canvas, s.marker, color, xs[k], ys[k]);
            drawDataLabel(canvas, toDouble(s.data[k]), xs[k], ys[k]);
        }
    }

    private void drawMarker(Canvas canvas, AAMarker marker, int color, float x, float y) {
        // Every marker is a circle because marker.symbol is never read, while the library draws
        // the named symbol, such as a square or a diamond.
        float radius = (marker != null && marker.radius != null ? marker.radius : 3f) * density;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(parseColor(marker != null ? marker.fillColor : null, color));
        canvas.drawCircle(x, y, radius, paint);
        float outline = marker != null && marker.lineWidth != null ? marker.lineWidth * density : 0;
        if (outline > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outline);
            paint.setColor(parseColor(marker.lineColor, color));
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    private void drawDataLabel(Canvas canvas, Double value, float x, float y) {
        if (!options.dataLabelsEnabled || value == null) {
            return;
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(parseColor(options.axesTextColor, DEFAULT_TEXT_COLOR));
        canvas.drawText(formatValue(value), x, y - 4 * density, paint);
    }

    private void drawAxisLine(Canvas canvas, AAAxis axis, float x1, float y1, float x2, float y2) {
        if (axis.lineWidth == null || axis.lineWidth <= 0) {
            return;
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(axis.lineWidth * density);
        paint.setColor(parseColor(axis.lineColor, DEFAULT_GRID_COLOR));
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /** Paints the area with a gradient map from AAGradientColor, a colour string, or color faded. */
    private void applyFill(Object fill, int color) {
        if (fill instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) fill;
            Object points = map.get("linearGradient");
            Object stops = map.get("stops");
            if (points instanceof Map && stops instanceof Object[][]) {
                Map<?, ?> p = (Map<?, ?>) points;
                Object[][] st = (Object[][]) stops;
                int[] colors = new int[st.length];
                float[] positions = new float[st.length];
                for (int i = 0; i < st.length; i++) {
                    Double pos = toDouble(st[i][0]);
                    positions[i] = pos == null ? 0 : pos.floatValue();
                    colors[i] = parseColor(st[i][1], color);
                }
                if (colors.length >= 2) {
                    paint.setShader(new LinearGradient(
                            plot.left + plot.width() * fraction(p.get("x1")),
                            plot.top + plot.height() * fraction(p.get("y1")),
                            plot.left + plot.width() * fraction(p.get("x2")),
                            plot.top + plot.height() * fraction(p.get("y2")),
                            colors, positions, Shader.TileMode.CLAMP));
                    paint.setColor(Color.BLACK);
                    return;
                }
            }
        }
        paint.setShader(null);
        int faded = (color & 0x00FFFFFF) | 0x40000000;
        paint.setColor(fill instanceof String ? parseColor(fill, faded) : faded);
    }

    private float fraction(Object o) {
        Double d = toDouble(o);
        return d == null ? 0 : d.floatValue();
    }

    private float yOf(double value, double low, double high) {
        return (float) (plot.bottom - (value - low) / (high - low) * plot.height());
    }

    private int themeColor(int seriesIndex) {
        Object[] theme = options.colorsTheme;
        if (theme == null || theme.length == 0) {
            return DEFAULT_SERIES_COLOR;
        }
        return parseColor(theme[seriesIndex % theme.length], DEFAULT_SERIES_COLOR);
    }

    private float textSize(AAAxis axis, float fallbackDp) {
        // Only fontSize and color of a label style are used, and fontWeight and useHTML are
        // ignored here, unlike the library, which applies them.
        AAStyle style = axis.labels != null ? axis.labels.style : null;
        return (style != null && style.fontSize != null ? style.fontSize : fallbackDp) * density;
    }

    private int textColor(AAAxis axis) {
        AAStyle style = axis.labels != null ? axis.labels.style : null;
        int fallback = parseColor(options.axesTextColor, DEFAULT_TEXT_COLOR);
        return parseColor(style != null ? style.color : null, fallback);
    }

    private String formatValue(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** A round step (1, 2 or 5 times a power of ten) at least raw; whole numbers only if asked. */
    private static double niceStep(double raw, boolean allowDecimals) {
        if (raw <= 0) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step;
        if (raw <= magnitude) {
            step = magnitude;
        } else if (raw <= 2 * magnitude) {
            step = 2 * magnitude;
        } else if (raw <= 5 * magnitude) {
            step = 5 * magnitude;
        } else {
            step = 10 * magnitude;
        }
        return allowDecimals ? step : Math.max(1, Math.ceil(step));
    }

    /** A number, or a string holding one; null for anything else. */
    private static Double toDouble(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof String) {
            try {
                return Double.parseDouble(((String) o).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Reads a CSS colour: "#RGB", "#RRGGBB", "#RRGGBBAA", "rgb(r, g, b)" or "rgba(r, g, b, a)". */
    private static int parseColor(Object value, int fallback) {
        if (!(value instanceof String)) {
            return fallback;
        }
        String s = ((String) value).trim();
        try {
            if (s.startsWith("#")) {
                String hex = s.substring(1);
                if (hex.length() == 3) {
                    hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
                }
                long v = Long.parseLong(hex, 16);
                if (hex.length() == 6) {
                    return (int) (0xFF000000L | v);
                }
                if (hex.length() == 8) {
                    return (int) (((v & 0xFF) << 24) | (v >>> 8));
                }
                return fallback;
            }
            if (s.startsWith("rgb")) {
                String[] parts = s.substring(s.indexOf('(') + 1, s.lastIndexOf(')')).split(",");
                int r = Integer.parseInt(parts[0].trim());
                int g = Integer.parseInt(parts[1].trim());
                int b = Integer.parseInt(parts[2].trim());
                int a = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(a, r, g, b);
            }
        } catch (RuntimeException e) {
            return fallback;
        }
        return fallback;
    }

    /** Load and touch events of the chart. */
    public interface AAChartViewCallBack {
        void chartViewDidFinishLoad(AAChartView aaChartView);

        void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel);
    }
}
