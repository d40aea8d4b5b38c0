// Stand-in for the JY face SDK: face features of one frame (rectangle, quality score, angles, eye/mouth/head measures).
package com.jyface.so.struct;

import android.graphics.Rect;

/**
 * What the face engine measured in one frame. All values are 0 and the rectangle is empty until
 * the engine fills them.
 */
public class FrameInfo {

    private final Rect faceRect = new Rect();
    private int dtScore;
    private int yaw;
    private int pitch;
    private int roll;
    private int eyeClose;
    private int mouth;
    private int headUp;
    private int headDown;
    private int headLeft;
    private int headRight;

    /** Takes over every value of other. */
    public void copy(FrameInfo other) {
        faceRect.set(other.faceRect);
        dtScore = other.dtScore;
        yaw = other.yaw;
        pitch = other.pitch;
        roll = other.roll;
        eyeClose = other.eyeClose;
        mouth = other.mouth;
        headUp = other.headUp;
        headDown = other.headDown;
        headLeft = other.headLeft;
        headRight = other.headRight;
    }

    public Rect getFaceRect() {
        return faceRect;
    }

    /** Face quality score. */
    public int getDTScore() {
        return dtScore;
    }

    public int getYaw() {
        return yaw;
    }

    public int getPitch() {
        return pitch;
    }

    public int getRoll() {
        return roll;
    }

    public int getEyeClose() {
        return eyeClose;
    }

    public int getMouth() {
        return mouth;
    }

    public int getHeadUp() {
        return headUp;
    }

    public int getHeadDown() {
        return headDown;
    }

    public int getHeadLeft() {
        return headLeft;
    }

    public int getHeadRight() {
        return headRight;
    }
}
