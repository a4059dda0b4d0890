package com.melvavik.midrange.widgets;

import android.graphics.Matrix;

/**
 * 3D-style helpers for TabDigit on a 2D Matrix: coordinates are y-up (translate negates y), z is
 * flat, and a rotation about the X axis is seen in perspective from a camera CAMERA_DISTANCE away.
 */
public final class MatrixHelper {

    public static final float CAMERA_DISTANCE = 576.0F;

    /** Turns a tab over: y becomes -y. */
    public static final Matrix MIRROR_X = new Matrix();
    public static final Matrix ROTATE_X_0 = new Matrix();
    public static final Matrix ROTATE_X_90 = new Matrix();

    static {
        MIRROR_X.setScale(1.0F, -1.0F);
        rotateX(ROTATE_X_0, 0);
        rotateX(ROTATE_X_90, 90);
    }

    private MatrixHelper() {
    }

    public static void translate(Matrix matrix, float x, float y, float z) {
        matrix.preTranslate(x, -y);
    }

    /** Sets matrix to a rotation of alpha degrees about the X axis: y scales by cos, depth by sin. */
    public static void rotateX(Matrix matrix, int alpha) {
        double rad = Math.toRadians(alpha);
        matrix.setValues(new float[]{
                1.0F, 0.0F, 0.0F,
                0.0F, (float) Math.cos(rad), 0.0F,
                0.0F, (float) (Math.sin(rad) / CAMERA_DISTANCE), 1.0F});
    }
}
