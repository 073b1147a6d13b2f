/*
 * Crops an image to its centred square and draws it as an anti-aliased circle for Picasso, with
 * transparent corners. For example a 300 x 200 source gives a 200 px square taken from x 50, drawn
 * as a circle of radius 100.
 */
package se.sj.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crop a bitmap into a centered circular bitmap.
 */
public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squaredBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            // Shifts the shader so the centred square's top-left pixel lands at the output origin.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // A new bitmap is returned in place of the source, so the source is recycled as Picasso's
        // Transformation contract requires.
        source.recycle();

        return squaredBitmap;
    }

    @Override
    public String key() {
        // Picasso uses this fixed key to tell this transformation's cached results apart.
        return "CircleTransformation";
    }
}
