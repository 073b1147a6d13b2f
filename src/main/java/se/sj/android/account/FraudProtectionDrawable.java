/*
 * Draws a slanted band of two themed colours that sweeps over its bounds in an endless four-second
 * loop. The constructor reads the colours and configures the animator. onBoundsChange builds a
 * horizontal gradient over the rightmost strip of the bounds and an enlarged drawing rectangle, so
 * draw depends on bounds having been set. On each animation frame the progress goes into mOffset
 * and a redraw is requested; draw then shifts and skews the canvas by that progress before filling
 * the rectangle. The band only moves between start() and stop().
 */
package se.sj.android.account;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;

import com.melsanor.apputils.appcompat.ui.ContextsCompat;
import com.melsanor.apputils.common.ui.Contexts;
import com.melsanor.apputils.common.ui.TintableDrawable;

import se.sj.android.R;

/**
 * A Drawable that animates an overlay of fraud protection colours.
 */
public class FraudProtectionDrawable extends TintableDrawable implements ValueAnimator.AnimatorUpdateListener {

    // Colour stops along the gradient
    private static final float[] POSITIONS = { 0.0f, 0.165f, 0.45f, 0.55f, 0.835f, 1.0f };

    /**
     * Band width in dp, converted to pixels once in the constructor; it sets both the gradient's
     * horizontal span and the vertical overscan of mBounds.
     */
    private static final int WIDTH_DP = 150;

    /**
     * One colour per POSITIONS stop. Entries 0 and 5 stay zero, a fully transparent colour, so the
     * band fades out at both edges; setColors fills the inner four symmetrically.
     */
    private final int[] mColors = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    private final RectF mBounds = new RectF();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 1);
    private final float mGradientSize;

    private float mOffset;

    public FraudProtectionDrawable(Context context) {
        mGradientSize = Contexts.dp2px(context, WIDTH_DP);

        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        // One sweep lasts 4000 ms and restarts at once; the linear interpolator keeps the speed
        // even.
        mAnimator.setDuration(4000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(this);

        // Both colours come from the style that the theme's fraudProtectionStyle attribute points
        // to, and each falls back to red; the array is recycled only after both reads.
        TypedArray fraudProtection = context.obtainStyledAttributes(
                ContextsCompat.getThemeResourceId(context, R.attr.fraudProtectionStyle),
                R.styleable.FraudProtectionDrawable
        );
        int endColor = fraudProtection.getColor(R.styleable.FraudProtectionDrawable_endColor, Color.RED);
        setColors(fraudProtection.getColor(R.styleable.FraudProtectionDrawable_middleColor, Color.RED), endColor);
        fraudProtection.recycle();
    }

    public void setColors(int start, int end) {
        // start goes to the two middle stops at 0.45 and 0.55 and end to 0.165 and 0.835, so
        // across its width the band shades end, start, start, end.
        mColors[1] = mColors[4] = end;
        mColors[2] = mColors[3] = start;
        invalidateSelf();
    }

    public void start() {
        mAnimator.start();
    }

    public void stop() {
        // end() rather than cancel() leaves the animator at its final value instead of where it
        // stopped.
        mAnimator.end();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mBounds.set(bounds);
        // The negative inset grows the rectangle by the band width above and below: with a 150 px
        // band, bounds 100 px tall become a rect 400 px tall.
        mBounds.inset(0, -mGradientSize);
        // The gradient runs along x over the rightmost mGradientSize pixels of the bounds; CLAMP
        // extends the transparent end stops everywhere outside that span.
        mPaint.setShader(new LinearGradient(bounds.right - mGradientSize, bounds.top, bounds.right, bounds.top, mColors, POSITIONS, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring to this count keeps the translations and skew from affecting later
        // drawing on the same canvas.
        int count = canvas.save();

        // Place the gradient outside the drawing area
        canvas.translate(0, -mBounds.height());

        // Move the gradient according to the animation progress
        canvas.translate(0, mOffset * mBounds.height() * 3 - mBounds.height());

        // Transform into diagonal line
        canvas.skew(-1, 0);

        // After both translations the rect is shifted by (3·offset − 2)·mBounds.height(). Offset 0
        // puts it two heights up, wholly above the bounds; 0.5 puts it half a height up; 1 puts it
        // one height down, wholly below. Each cycle therefore sweeps the slanted band from top to
        // bottom.
        canvas.drawRect(mBounds, mPaint);

        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return mPaint.getColorFilter();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Stores the progress for draw and requests a redraw on every frame.
        mOffset = animation.getAnimatedFraction();
        invalidateSelf();
    }
}
