/*
 * Circular background for a calendar day cell that fills in when the cell becomes selected.
 * onBoundsChange derives the circle's centre and radius. onStateChange watches the selected state,
 * animates mProgress toward 1 or 0 through the PROPERTY-backed animator, and refreshes the paint
 * colours from the state colour lists. draw paints a mask circle, an outline ring when marked as
 * today, and a fill whose radius scales with progress. jumpToCurrentState ends any running
 * animation, so the fill snaps to its final size.
 */
package se.sj.android.purchase.journey.timetable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.melsanor.apputils.appcompat.ui.StandardCurve;
import com.melsanor.apputils.common.ui.Contexts;

import se.sj.android.R;

public class CalendarItemBackgroundDrawable extends Drawable {

    /**
     * Duration of the fill animation, in milliseconds.
     */
    public static final int ANIMATION_DURATION = 300;

    private static final float PADDING_DP = 8f;
    private static final float STROKE_WIDTH_DP = 1f;

    /**
     * Lets ObjectAnimator read and write progress through the accessor pair, so every animation
     * frame goes through setAnimationProgress and triggers a redraw.
     */
    protected static final Property<CalendarItemBackgroundDrawable, Float> PROPERTY =
            new Property<CalendarItemBackgroundDrawable, Float>(Float.class, "AnimationProgress") {
                @Override
                public Float get(CalendarItemBackgroundDrawable object) {
                    return object.getAnimationProgress();
                }

                @Override
                public void set(CalendarItemBackgroundDrawable object, Float value) {
                    object.setAnimationProgress(value);
                }
            };

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsToday = false;

    /**
     * Scales the fill radius: 0 draws no fill and 1 fills the full radius.
     */
    private float mProgress; // 0 = unselected, 1 = selected
    /**
     * The last selected state seen. onStateChange compares against it, so the animation only
     * restarts when selection actually flips, not on other state changes.
     */
    private boolean mSelected = false;
    private final ObjectAnimator mAnimator;

    private final ColorStateList backgroundColors;
    private final ColorStateList strokeColors;

    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    private final float mPadding;
    protected final float strokeWidth;

    public CalendarItemBackgroundDrawable(Context context) {
        backgroundColors = AppCompatResources.getColorStateList(context, R.color.calendar_item_background_drawable);
        strokeColors = AppCompatResources.getColorStateList(context, R.color.calendar_item_today_background_drawable);
        mMaskPaint.setColor(ContextCompat.getColor(context, R.color.transparent));

        mPadding = Contexts.dp2px(context, PADDING_DP);
        strokeWidth = Contexts.dp2px(context, STROKE_WIDTH_DP);

        mFillPaint.setStyle(Paint.Style.FILL);

        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(strokeWidth);

        // These start values are replaced in onStateChange by a single target value. With only one
        // value, ObjectAnimator starts from the property's current value.
        mAnimator = ObjectAnimator.ofFloat(this, PROPERTY, 1f, 0f);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(StandardCurve.INSTANCE);
    }

    public void setIsToday(boolean isToday) {
        mIsToday = isToday;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mMaskPaint);

        // getStrokePaint decides whether the ring is drawn. The ring radius is pulled in by one
        // stroke width so the stroke stays inside the circle.
        if (getStrokePaint() != null) {
            canvas.drawCircle(mCenterX, mCenterY, mRadius - strokeWidth, mStrokePaint);
        }

        // Example: radius 20 and progress 0.5 give a fill circle of radius 10. At progress 0
        // nothing is drawn.
        if (mProgress > 0) {
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mProgress, mFillPaint);
        }
    }

    /**
     * Overridable hook: a null result suppresses the ring in draw. By default the ring appears
     * only when the cell is marked as today.
     */
    protected Paint getStrokePaint() {
        return mIsToday ? mStrokePaint : null;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Translucent, because only circles are painted and the corners of the bounds stay
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework deliver state changes to onStateChange, which drives
        // both the animation and the colours.
        return true;
    }

    public void setAnimationProgress(float progress) {
        mProgress = progress;
        invalidateSelf();
    }

    public float getAnimationProgress() {
        return mProgress;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Half the width minus padding. Example: width 56 px with 8 dp padding at density 2 (16
        // px) gives radius 28 − 16 = 12. The width is halved with integer division, so a width of
        // 57 also gives 28.
        mRadius = bounds.width() / 2 - mPadding;
        mCenterX = bounds.exactCenterX();
        mCenterY = bounds.exactCenterY();
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        // Ending the animator jumps progress to its target, so a rebound cell shows its final fill
        // without animating.
        mAnimator.end();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        super.onStateChange(state);
        boolean selected = false;
        for (int stateItem : state) {
            if (stateItem == android.R.attr.state_selected) {
                selected = true;
            }
        }

        if (mSelected != selected) {
            // Cancelling and then starting with only a target makes a reversal partway through
            // continue from the current partial fill instead of jumping.
            mAnimator.cancel();
            mAnimator.setFloatValues(selected ? 1f : 0f);
            mAnimator.start();
        }
        mSelected = selected;

        // Colours are refreshed on every state change, even when the selection did not flip.
        updateColors();
        // Always reports a change, so the drawable is redrawn after every state update.
        return true;
    }

    public void updateColors() {
        mFillPaint.setColor(getCurrentBackgroundColor());
        mStrokePaint.setColor(getCurrentStrokeColor());
    }

    protected int getCurrentBackgroundColor() {
        // Falls back to the list's default colour when no entry matches the current state.
        return backgroundColors.getColorForState(getState(), backgroundColors.getDefaultColor());
    }

    private int getCurrentStrokeColor() {
        return strokeColors.getColorForState(getState(), strokeColors.getDefaultColor());
    }
}
