/*
 * Draws a ticket-style button background: an edge drawable pinned to the top and one pinned to the
 * bottom of the bounds, with a filled rectangle between them. Bounds changes reposition the two
 * edges, and draw() paints the fill between the edges' current bounds. Alpha and color filter are
 * forwarded to both edges and the fill paint. Before Lollipop the drawable reacts to the pressed
 * state itself by switching the fill color.
 */
package se.sj.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import se.sj.android.R;
import se.sj.android.util.ThemeUtils;

public class TicketStyleButtonBackgroundDrawable extends Drawable implements Drawable.Callback
{
    private final Context mContext;
    private TicketEdgeDrawable drawableTop;
    private TicketEdgeDrawable drawableBottom;
    /**
     * Fill for the area between the edges; its color is swapped between the two colors below on
     * pre-Lollipop state changes.
     */
    private Paint mFillPaint;
    private final int mBackgroundColor;
    private final int mBackgroundColorSelected;

    public TicketStyleButtonBackgroundDrawable(Context context)
    {
        mContext = context;
        drawableTop = new TicketEdgeDrawable(mContext, true);
        drawableBottom = new TicketEdgeDrawable(mContext, false);

        mBackgroundColor = ContextCompat.getColor(context, R.color.chalk);
        mBackgroundColorSelected = ThemeUtils.getColor(context, R.attr.colorControlHighlight);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setColor(mBackgroundColor);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    // If pre-Lollipop, implement the state change in this drawable.
    @Override
    public boolean isStateful() {
        // Reporting stateful on older platforms is what makes the framework call onStateChange at
        // all; on newer ones only the base behaviour applies.
        return super.isStateful() || shouldHighlight();
    }

    private boolean shouldHighlight() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected boolean onStateChange(int[] stateSet)
    {
        // The base result is kept so that newer platforms report a change only when the base class
        // does.
        boolean changed = super.onStateChange(stateSet);
        if (shouldHighlight())
        {
            boolean checked = false;
            // Any pressed entry anywhere in the state set selects the highlight color; other
            // states are ignored.
            for (int s : stateSet) {
                if (s == android.R.attr.state_pressed) {
                    checked = true;
                }
            }

            mFillPaint.setColor(checked ? mBackgroundColorSelected : mBackgroundColor);
            invalidateSelf();
            // Reported as changed on every call, even when the color stays the same.
            changed = true;
        }
        return changed;
    }

    @Override
    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        updateDrawableBounds(bounds);
    }

    private void updateDrawableBounds(Rect bounds)
    {
        // With bounds (0, 0, 200, 100) and an edge minimum height of 10, the top edge covers y 0
        // to 10 and the bottom edge y 90 to 100.
        drawableTop.setBounds(bounds.left, bounds.top, bounds.right, drawableTop.getMinimumHeight());
        drawableBottom.setBounds(bounds.left, bounds.bottom - drawableBottom.getMinimumHeight(), bounds.right, bounds.bottom);
    }

    @Override
    public void draw(Canvas canvas)
    {
        drawableTop.draw(canvas);
        drawableBottom.draw(canvas);

        Rect boundsTop = drawableTop.getBounds();
        Rect boundsBottom = drawableBottom.getBounds();

        // The fill runs from the bottom of the top edge to the top of the bottom edge, so in the
        // example above it covers y 10 to 90.
        canvas.drawRect(boundsTop.left, boundsTop.bottom, boundsTop.right, boundsBottom.top, mFillPaint);
    }

    @Override
    public void setAlpha(int alpha)
    {
        drawableTop.setAlpha(alpha);
        drawableBottom.setAlpha(alpha);
        mFillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        drawableTop.setColorFilter(colorFilter);
        drawableBottom.setColorFilter(colorFilter);
        mFillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getMinimumHeight()
    {
        // Room for both edges, each the top edge's minimum height tall; returns 0 while the top
        // edge is still unassigned.
        return drawableTop == null ? 0 : drawableTop.getMinimumHeight() * 2;
    }

    @Override
    public int getMinimumWidth()
    {
        return drawableTop == null ? 0 : drawableTop.getMinimumWidth();
    }

    @Override
    public void invalidateDrawable(Drawable who)
    {
        // Child invalidations and scheduling requests are passed on through this drawable's own
        // callback.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when)
    {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what)
    {
        unscheduleSelf(what);
    }
}
