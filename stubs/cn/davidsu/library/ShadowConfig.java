// Stand-in for the cn.davidsu shadow library: settings of a rounded background with a drop shadow.
package cn.davidsu.library;

/**
 * Shadow background settings, collected by {@link Builder}.
 */
public class ShadowConfig {

    /** Background colour, shadow colour, corner radius, shadow blur radius and offset, in pixels. */
    public static class Builder {

        int color;
        int shadowColor;
        int radius;
        int shadowRadius;
        int offsetX;
        int offsetY;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        /** Corner radius. */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /** Blur radius of the shadow. */
        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }
    }
}
