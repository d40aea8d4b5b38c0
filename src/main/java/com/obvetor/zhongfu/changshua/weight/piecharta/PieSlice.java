package com.obvetor.zhongfu.changshua.weight.piecharta;

/**
 * One slice of a PieChart: its sweep angle in degrees, the text shown for it (an amount) and its
 * colour.
 */
public class PieSlice {

    private final float angle;
    private final String label;
    private final int color;

    public PieSlice(float angle, String label, int color) {
        this.angle = angle;
        this.label = label;
        this.color = color;
    }

    public float getAngle() {
        return angle;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }
}
