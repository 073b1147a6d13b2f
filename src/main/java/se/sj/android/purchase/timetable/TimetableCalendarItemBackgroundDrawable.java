/*
 * Draws a calendar day's background as a filled circle whose radius scales with an animation
 * progress value, plus an outline ring for today (solid) or the outbound date (dashed). The ring
 * is always drawn at the full radius. State changes drive the drawable: gaining or losing the
 * selected state animates progress toward 1 or 0, and gaining or losing the enabled state switches
 * all three paints between the enabled and disabled colours. onBoundsChange fixes the centre and
 * radius that draw uses.
 */
package se.sj.android.purchase.timetable;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import se.sj.android.R;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class TimetableCalendarItemBackgroundDrawable extends Drawable {

    /**
     * Animation length in milliseconds.
     */
    private static final int DEFAULT_ANIMATION_DURATION = 300;
    private static final float STROKE_WIDTH_DP = 1;
    private static final float PADDING_DP = 8;
    private static final float DASH_SIZE_DP = 3;

    private Paint mFillPaint;
    private Paint mStrokePaint;
    private Paint mOutboundStrokePaint;
    private float mRadius;
    private float mPadding;
    private float mStrokeWidth;
    private float mCenterX;
    private float mCenterY;
    private int mEnabledColor;
    private int mDisabledColor;
    /**
     * Starts at 0, so the fill has zero radius and nothing is filled until a selected state
     * animates the progress upward.
     */
    private float mProgress;
    private boolean mIsToday = false;
    private boolean mIsOutbound = false;
    private TimeInterpolator mIntepolator = new FastOutSlowInInterpolator();
    private ObjectAnimator mAnimator;
    private boolean mSelected = false;
    private boolean mEnabled;
    private int mLeft;
    private int mRight;

    public TimetableCalendarItemBackgroundDrawable(Context context) {
        setupDimensions(context);
        setupColors(context);
        setupAnimator();
    }

    private void setupDimensions(Context context) {

        mPadding = UiUtils.dp2px(context, PADDING_DP);
        mStrokeWidth = UiUtils.dp2px(context, STROKE_WIDTH_DP);
    }

    private void setupColors(Context context) {
        mEnabledColor = ContextCompat.getColor(context, R.color.pine);
        mDisabledColor = ContextCompat.getColor(context, R.color.text_color_calendar_disabled);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(mEnabledColor);

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setColor(mEnabledColor);

        mOutboundStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOutboundStrokePaint.setStyle(Paint.Style.STROKE);
        mOutboundStrokePaint.setStrokeWidth(mStrokeWidth);
        // Equal on and off lengths of one dash size each, given twice, make an even dashed ring.
        float dashSize = UiUtils.dp2pxSize(context, DASH_SIZE_DP);
        mOutboundStrokePaint.setPathEffect(new DashPathEffect(
                new float[]{dashSize, dashSize, dashSize, dashSize}, 0));
        mOutboundStrokePaint.setColor(mEnabledColor);
    }

    private void setupAnimator() {
        // ObjectAnimator reaches setAnimationProgress and getAnimationProgress by the
        // "animationProgress" name. The initial 1-to-0 values are replaced by setFloatValues
        // before each start in onStateChange.
        mAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 1f, 0f);
        mAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        mAnimator.setInterpolator(mIntepolator);
    }

    public void setIsToday(boolean isToday) {
        mIsToday = isToday;
        invalidateSelf();
    }

    public void setIsOutbound(boolean isOutbound) {
        mIsOutbound = isOutbound;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The fill radius is the full radius times progress; for example, a radius of 40 px at
        // progress 0.5 draws a 20 px circle.
        drawCircleWithStroke(canvas, mCenterX, mCenterY, mRadius * mProgress);
    }

    private void drawCircleWithStroke(Canvas canvas, float x, float y, float rad) {
        canvas.drawCircle(x, y, rad, mFillPaint);

        // When a date is both today and outbound, the dashed outbound paint wins.
        if (mIsToday || mIsOutbound) {
            // The ring ignores progress. It is inset by the stroke width so that the centred
            // stroke stays inside the full fill radius.
            canvas.drawCircle(x, y, mRadius - mStrokeWidth,
                    mIsOutbound ? mOutboundStrokePaint : mStrokePaint);
        }
    }

    //DO NOT DELETE. Used by reflection in animation
    public void setAnimationProgress(float progress) {
        mProgress = progress;
        invalidateSelf();
    }

    //DO NOT DELETE. Used by reflection in animation
    public float getAnimationProgress() {
        return mProgress;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // bounds.width() / 2 is integer division. For example, a width of 101 px gives 50, and
        // with 8 dp padding at density 2 (16 px) the radius is 34 px.
        mRadius = bounds.width() / 2 - mPadding;
        mCenterX = bounds.exactCenterX();
        mCenterY = bounds.exactCenterY();
        mLeft = bounds.left;
        mRight = bounds.right;
    }

    @Override
    public void getHotspotBounds(Rect outRect) {
        super.getHotspotBounds(outRect);
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework pass view state changes to onStateChange.
        return true;
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        // Ending the animator snaps progress to its target value, so a state restored without
        // animation shows its final size at once.
        mAnimator.end();
    }

    @Override
    protected boolean onStateChange(int[] state) {

        boolean handled = super.onStateChange(state);
        boolean gotSelectedState = false;
        boolean gotEnabledState = false;

        // A state that is absent from the array counts as false, so losing the selected or enabled
        // state is detected too.
        for (int attr : state) {
            if (attr == android.R.attr.state_selected) {
                gotSelectedState = true;
            } else if (attr == android.R.attr.state_enabled) {
                gotEnabledState = true;
            }
        }
        if (this.mSelected != gotSelectedState) {
            handled = true;
            this.mAnimator.cancel();
            // With a single value, ObjectAnimator starts from the current progress read through
            // the getter. Deselecting halfway through, at 0.6, animates from 0.6 down to 0.
            this.mAnimator.setFloatValues(gotSelectedState ? 1f : 0f);
            this.mAnimator.start();
        }
        // This is updated after the comparison above, so the next call compares against the state
        // just applied.
        mSelected = gotSelectedState;
        if (this.mEnabled != gotEnabledState) {
            handled = true;
            this.mEnabled = gotEnabledState;
            setPaintColor(mEnabled ? mEnabledColor : mDisabledColor);
        }

        return handled;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /**
     * Recolours the fill, solid ring and dashed ring together, so the enabled and disabled looks
     * stay consistent.
     */
    public void setPaintColor(int color){
        mFillPaint.setColor(color);
        mStrokePaint.setColor(color);
        mOutboundStrokePaint.setColor(color);
        invalidateSelf();
    }
}
