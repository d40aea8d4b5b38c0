// Stand-in for the cn.davidsu shadow library: gives a view a rounded background with a drop shadow.
package cn.davidsu.library;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets the background of a view to a rounded rectangle, inset by the shadow blur radius, with
 * the shadow drawn around it.
 */
public class ShadowHelper {

    public static void setShadowBgForView(View view, ShadowConfig.Builder config) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(config));
    }

    private static class ShadowDrawable extends Drawable {

        private final ShadowConfig.Builder config;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        ShadowDrawable(ShadowConfig.Builder config) {
            this.config = config;
            paint.setColor(config.color);
            paint.setShadowLayer(config.shadowRadius, config.offsetX, config.offsetY, config.shadowColor);
        }

        @Override
        public void draw(Canvas canvas) {
            rect.set(getBounds());
            rect.inset(config.shadowRadius, config.shadowRadius);
            canvas.drawRoundRect(rect, config.radius, config.radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
