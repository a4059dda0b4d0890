/*
 * A Picasso transformation that crops a bitmap to its centred square and draws that square as an
 * antialiased circle on a new bitmap of the same size. It recycles each input bitmap it no longer
 * returns. key() returns a constant, and Picasso uses it to tell this transformation's results
 * apart in its cache.
 */
package com.melvavik.midrange.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation
{
    @Override
    public Bitmap transform(Bitmap source)
    {
        int size = Math.min(source.getWidth(), source.getHeight());

        // For example, a 300x200 source gives size 200 and a crop origin of (50, 0).
        Bitmap squaredBitmap = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);

        // createBitmap can return the source itself when the crop covers all of it, so the source
        // is recycled only when a copy was made.
        if (squaredBitmap != source)
        {
            source.recycle();
        }

        // source may already be recycled here, so take the config from the cropped copy
        Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();

        return bitmap;
    }

    @Override
    public String key()
    {
        return "circle";
    }
}
