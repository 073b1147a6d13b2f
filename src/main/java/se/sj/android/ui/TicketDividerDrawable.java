/*
 * Draws a horizontal divider band. The whole clip is filled with a themed background colour, then
 * a thick dashed stroke is drawn along the vertical centre of the bounds and skewed so that each
 * dash slants. The dash and gap widths feed both the paint's DashPathEffect and the length of the
 * stroked path, so setDash rebuilds both before invalidating. The path is also rebuilt whenever
 * the bounds change.
 */
package se.sj.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import se.sj.android.R;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.common.ui.UiUtils;

public class TicketDividerDrawable extends Drawable {

    public static final float DEFAULT_DASH_WIDTH_DP = 5f;
    public static final float DEFAULT_GAP_WIDTH_DP = 5f;
    public static final int DEFAULT_LINE_HEIGHT_DP = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    /**
     * Used both as the stroke width and as the intrinsic height, so a divider laid out at its
     * intrinsic height is fully covered by the stroke.
     */
    private final int mLineHeight;
    private final int mBackgroundColor;

    private float mOffset = 0f;
    private float mDashWidth;
    private float mGapWidth;

    public TicketDividerDrawable(Context context) {
        // The default sizes are given in dp and converted to pixels for the given context's
        // display.
        mLineHeight = UiUtils.dp2pxSize(context, DEFAULT_LINE_HEIGHT_DP);
        mDashWidth = UiUtils.dp2px(context, DEFAULT_DASH_WIDTH_DP);
        mGapWidth = UiUtils.dp2px(context, DEFAULT_GAP_WIDTH_DP);
        mBackgroundColor = ThemeUtils.getColor(context, R.attr.colorTicketDividerBackground);

        updatePathEffect();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(ThemeUtils.getColor(context, R.attr.colorTicketDividerForeground));
        mPaint.setStrokeWidth(mLineHeight);
    }

    public TicketDividerDrawable(Context context, int dividerColor) {
        this(context);
        mPaint.setColor(dividerColor);
    }

    private void updatePathEffect() {
        // A phase of 0 starts the pattern with a full dash at the path start; mOffset is applied
        // by translating the canvas instead.
        mPaint.setPathEffect(new DashPathEffect(new float[]{mDashWidth, mGapWidth}, 0f));
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the matrix is saved; restoring it undoes the translate and skew for whatever draws
        // on the canvas next.
        int saveCount = canvas.save(Canvas.MATRIX_SAVE_FLAG);

        canvas.drawColor(mBackgroundColor);
        // The skew moves each point left by its y value, and this translate moves it back by half
        // the line height (integer division). With bounds from y 0 to 24, the centre line at y 12
        // shifts -12 and then +12, so only mOffset moves the dashes.
        canvas.translate(mLineHeight / 2 + mOffset, 0f);
        canvas.skew(-1f, 0f); // Slant the dashes by 45 degrees
        canvas.drawPath(mPath, mPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        // Affects only the dash paint; the background colour is drawn unchanged.
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // no-op
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public int getIntrinsicHeight() {
        return mLineHeight;
    }

    public void setColor(@ColorInt int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        updatePath();
    }

    private void updatePath() {
        Rect bounds = getBounds();

        mPath.reset();
        // Extending the line by one dash period on each side keeps the ends covered after the
        // canvas is shifted by the offset and skew. With 10 px dashes and 10 px gaps and bounds
        // from 0 to 300, the line runs from -20 to 320.
        mPath.moveTo(bounds.left - (mDashWidth + mGapWidth), bounds.exactCenterY());
        mPath.lineTo(bounds.right + (mDashWidth + mGapWidth), bounds.exactCenterY());
    }

    /**
     * Sets the wanted dash offset, dash width, and gap width. All dimensions are in pixels.
     *
     * @param offset     Horizontal offset of the dashes.
     * @param dashWidth  Width of the dash itself.
     * @param gapWidth  Width of the gap between dashes.
     */
    public void setDash(float offset, float dashWidth, float gapWidth) {
        mOffset = offset;
        mDashWidth = dashWidth;
        mGapWidth = gapWidth;

        // Both the effect and the path use the new widths, so both are rebuilt before
        // invalidating.
        updatePathEffect();
        updatePath();

        invalidateSelf();
    }
}
