/*
 * Draws a white rectangle covered in faint red diagonal stripes. draw saves the canvas, fills the
 * bounds, rotates by -135 degrees about the center and draws vertical lines running from y = -1000
 * to 1000. It then restores the saved state, so the rotation does not carry over to later drawing
 * on the same canvas.
 */
package com.melvavik.demo.modules.event;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CancelledDrawable extends Drawable {


    public Paint mBackground;
    public Paint mRedPaint;


    public CancelledDrawable() {
        mBackground = new Paint();
        mBackground.setStyle(Paint.Style.FILL);
        mBackground.setColor(Color.WHITE);


        mRedPaint = new Paint();
        mRedPaint.setStyle(Paint.Style.STROKE);
        mRedPaint.setColor(Color.rgb(235, 87, 87));
        // Alpha is set after setColor because Color.rgb yields a fully opaque color and setColor
        // replaces the alpha; 25 of 255 keeps the stripes faint.
        mRedPaint.setAlpha(25);
        mRedPaint.setStrokeWidth(10);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int count = canvas.save();

        canvas.drawRect(getBounds(), mBackground);

        canvas.rotate(-135, getBounds().width() / 2, getBounds().height() / 2);

        // Lines fall every 30 pixels across the width; for example, a width of 300 gives lines at
        // x = 0, 30, ... 270, ten in all.
        for (int x = 0; x < getBounds().width(); x += 30) {
            canvas.drawLine(x, -1000, x, 1000, mRedPaint);
        }


        canvas.restoreToCount(count);


    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
        return 0;
    }
}
