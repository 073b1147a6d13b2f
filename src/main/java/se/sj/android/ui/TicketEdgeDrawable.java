/*
 * Draws one edge of a ticket shape: a filled and outlined path with a rounded corner at each end
 * and a semicircular notch in the middle, placed along the top of the bounds or, mirrored, along
 * the bottom. The path is rebuilt only when the bounds or the top/bottom choice change, and draw
 * fills it and then strokes it. The sides away from the edge lie outside the bounds, so only the
 * edge, the corners and the notch show an outline. Drawing throws on a hardware-accelerated
 * canvas, so the host must render this drawable in software.
 */
package se.sj.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import se.sj.android.R;
import com.melsanor.apputils.common.ui.UiUtils;

@SuppressWarnings("unused")
public class TicketEdgeDrawable extends Drawable {

    /**
     * Both paints take the same alpha and colour filter; the fill is drawn first and the stroke on
     * top of it.
     */
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mPath = new Path();
    private final RectF mTempRect = new RectF();

    /**
     * Fixed at construction from 12 dp and 8 dp; the hole radius is half the notch's width.
     */
    private final float mCornerRadius;
    private final float mHoleRadius;

    private boolean mTop = true;
    /**
     * Changes only the minimum height, never the path.
     */
    private boolean mLarge = false;

    public TicketEdgeDrawable(Context context) {
        this(context, true);
    }

    public TicketEdgeDrawable(Context context, boolean top) {
        mTop = top;
        mCornerRadius = UiUtils.dp2px(context, 12);
        mHoleRadius = UiUtils.dp2px(context, 8);

        mFillPaint.setStyle(Paint.Style.FILL);

        mStrokePaint.setStyle(Paint.Style.STROKE);
        // A 1 px stroke width; the path offsets are derived from this value, so changing it shifts
        // the outline.
        mStrokePaint.setStrokeWidth(1f);

        setFillColor(ContextCompat.getColor(context, R.color.chalk));
        setStrokeColor(0xFFC3C3BE);
    }

    @ColorInt
    public int getFillColor() {
        return mFillPaint.getColor();
    }

    public void setFillColor(@ColorInt int color) {
        // The new colour shows on the next draw.
        mFillPaint.setColor(color);
    }

    @ColorInt
    public int getStrokeColor() {
        return mStrokePaint.getColor();
    }

    public void setStrokeColor(@ColorInt int color) {
        mStrokePaint.setColor(color);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        updatePath();
    }

    public void setIsTop(boolean isTop) {
        mTop = isTop;
        // The path depends on which edge is drawn, so it is rebuilt before invalidating;
        // setIsLarge needs no rebuild.
        updatePath();
        invalidateSelf();
    }

    public void setIsLarge(boolean isLarge) {
        mLarge = isLarge;
        invalidateSelf();
    }

    private void updatePath() {
        Rect bounds = getBounds();
        // With empty bounds the previous path is kept. Before the first non-empty bounds the path
        // is empty, so nothing is drawn.
        if (bounds.isEmpty()) {
            return;
        }

        if (mTop) {
            createTopPath(bounds);
        } else {
            createBottomPath(bounds);
        }
    }

    private void createTopPath(Rect bounds) {
        float strokeOffset = mStrokePaint.getStrokeWidth() / 2f;
        float strokeWidth = mStrokePaint.getStrokeWidth();

        // Insetting by half the stroke keeps the whole outline of the top edge inside the bounds,
        // while the left, right and bottom sides lie a full stroke width outside.
        float top = bounds.top + strokeOffset;
        float left = bounds.left - strokeWidth;
        float right = bounds.right + strokeWidth;
        float bottom = bounds.bottom + strokeWidth;

        mPath.reset();

        // Move to bottom left, extended by the stroke width
        mPath.moveTo(left, bottom);
        // Move to top left and create a corner
        mTempRect.set(0, 0, mCornerRadius * 2, mCornerRadius * 2);
        mTempRect.offsetTo(left, top);
        // Quarter arc from 180 to 270 degrees in a square twice the corner radius wide; arcTo
        // first draws a line up from the bottom-left start to the arc.
        mPath.arcTo(mTempRect, 180, 90);
        // Draw the hole
        mTempRect.set(bounds.exactCenterX(), top, bounds.exactCenterX(), top);
        // A zero-size rect at the edge centre, grown by the hole radius, becomes a circle centred
        // on the top edge. Sweeping -180 from the left point passes through 90 degrees, the lowest
        // point, so the notch cuts into the shape.
        mTempRect.inset(-mHoleRadius, -mHoleRadius);
        mPath.arcTo(mTempRect, 180, -180);
        // Add right corner
        mTempRect.set(0, 0, mCornerRadius * 2, mCornerRadius * 2);
        mTempRect.offsetTo(right - mTempRect.width(), top);
        // Top-right corner from -90 to 0 degrees; it ends on the right side before the line down.
        mPath.arcTo(mTempRect, -90, 90);
        // Move to bottom right, extended by the stroke width
        mPath.lineTo(right, bottom);
    }

    private void createBottomPath(Rect bounds) {
        float strokeOffset = mStrokePaint.getStrokeWidth() / 2f;
        float strokeWidth = mStrokePaint.getStrokeWidth();

        // Mirror of the top path: the top side sits half a stroke above the bounds, and the bottom
        // edge sits a full stroke width inside them.
        float top = bounds.top - strokeOffset;
        float left = bounds.left - strokeWidth;
        float right = bounds.right + strokeWidth;
        float bottom = bounds.bottom - strokeWidth;

        mPath.reset();

        // Move to top left
        mPath.moveTo(left, top);
        // Move to bottom left and add corner
        mTempRect.set(0, 0, mCornerRadius * 2, mCornerRadius * 2);
        mTempRect.offsetTo(left, bottom - mTempRect.height());
        // Bottom-left corner, running from the arc's left point to its lowest point.
        mPath.arcTo(mTempRect, 180, -90);
        // Draw the hole
        mTempRect.set(bounds.exactCenterX(), bottom, bounds.exactCenterX(), bottom);
        mTempRect.inset(-mHoleRadius, -mHoleRadius);
        // Sweeping +180 from the left point passes through 270 degrees, the highest point, so the
        // notch cuts upward into the shape.
        mPath.arcTo(mTempRect, 180, 180);
        // Add bottom right corner
        mTempRect.set(0, 0, mCornerRadius * 2, mCornerRadius * 2);
        mTempRect.offsetTo(right - mTempRect.width(), bottom - mTempRect.height());
        mPath.arcTo(mTempRect, 90, -90);
        // Move to top right
        mPath.lineTo(right, top);
    }

    @Override
    public int getMinimumWidth() {
        // Two corners, one hole diameter and a stroke on each side. At 2 px per dp this is 48 + 32
        // + 2 = 82 px.
        return (int) Math.ceil((mCornerRadius * 2) + (mHoleRadius * 2) + (mStrokePaint.getStrokeWidth() * 2));
    }

    @Override
    public int getMinimumHeight() {
        // Corner radius plus half the stroke, doubled when large
        int height = (int) (mCornerRadius + (mStrokePaint.getStrokeWidth() / 2));
        if (mLarge) {
            height *= 2;
        }
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        boolean hwAccelerated = canvas.isHardwareAccelerated();
        if (hwAccelerated) {
            throw new IllegalArgumentException("Canvas cannot be hardware accelerated");
        }
        // The path is not closed: the fill closes it implicitly along the side outside the bounds,
        // while the stroke leaves that side open.
        canvas.drawPath(mPath, mFillPaint);
        canvas.drawPath(mPath, mStrokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mFillPaint.setAlpha(alpha);
        mStrokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFillPaint.setColorFilter(colorFilter);
        mStrokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
