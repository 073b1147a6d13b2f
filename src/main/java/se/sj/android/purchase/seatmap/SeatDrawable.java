/*
 * Draws one seat as an outlined back rest, frame and two arm rests, a filled body, and the seat
 * id, colored by the drawable state. onStateChange turns the selected, enabled and pressed flags
 * into target fill, stroke and text colors. It then either animates to them from the current paint
 * colors through onAnimationUpdate or sets them at once. onBoundsChange rebuilds both paths and
 * the text anchor from the bounds, mirroring them for left seats, and draw paints only the layers
 * whose paint alpha is above zero.
 */
package se.sj.android.purchase.seatmap;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;

import com.melsanor.apputils.common.util.ArgbEvaluator;

import se.sj.android.R;
import se.sj.android.util.AnimationUtils;
import se.sj.android.util.MathUtils;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

/**
 * Visualizes a {@link Seat}
 */
public class SeatDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Width in dp; the constructor converts it to pixels for the stroke paint and the path insets.
     */
    private static final float STROKE_WIDTH = 1F;

    private final Seat mSeat;
    private final int mStrokeSelected;
    private final int mFillSelected;
    private final int mTextSelected;
    private final int mStrokeEnabled;
    private final int mFillEnabled;
    private final int mTextEnabled;
    private final int mStrokeDisabled;
    private final int mFillDisabled;
    private final int mTextDisabled;
    private final int mFillPressed;
    private final float mStrokeWidth;
    private final float mTextOffset;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    private final Path mFillPath = new Path();
    private final Path mStrokePath = new Path();
    /**
     * The From colors are read from the paints when a state change starts and the To colors are
     * its targets; onAnimationUpdate blends each pair.
     */
    private int mFromFillColor;
    private int mFromStrokeColor;
    private int mFromTextColor;
    private int mToFillColor;
    private int mToStrokeColor;
    private int mToTextColor;
    private ValueAnimator mAnimator;
    /**
     * Baseline anchor for the seat id, set in onBoundsChange and read by draw.
     */
    private float mTextX;
    private float mTextY;

    public SeatDrawable(Context context, Seat seat) {
        mSeat = seat;
        mStrokeSelected = Color.WHITE;
        mFillSelected = ContextCompat.getColor(context, R.color.pine);
        mTextSelected = mStrokeSelected;
        mStrokeEnabled = mFillSelected;
        // Same hue as the selected fill but fully transparent, so an enabled, unselected seat
        // shows only its outline and draw skips the fill.
        mFillEnabled = ColorUtils.setAlphaComponent(mFillSelected, 0);
        mTextEnabled = mStrokeEnabled;
        // Black with an alpha of 26
        mStrokeDisabled = 0x1A000000;
        mFillDisabled = mFillEnabled;
        // Fully transparent, so a disabled seat hides its id.
        mTextDisabled = ColorUtils.setAlphaComponent(mTextEnabled, 0);
        // Integer math gives 20 * 255 / 100 = 51, about 20% opacity.
        mFillPressed = ColorUtils.setAlphaComponent(mFillSelected, 20 * 255 / 100);
        mStrokeWidth = UiUtils.dp2px(context, STROKE_WIDTH);
        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mTextPaint.setTextSize(UiUtils.dp2px(context, 12));
        mTextPaint.setTypeface(ThemeUtils.getBoldFont(context));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Rect temp = MathUtils.getSharedRect();
        mTextPaint.getTextBounds(seat.id, 0, seat.id.length(), temp);
        // Moves the baseline so the glyphs' vertical middle sits on the bounds center; for text
        // bounds from top -12 to bottom 0 the offset is 12 / 2 - 0 = 6, and the glyphs then span
        // center - 6 to center + 6.
        mTextOffset = temp.height() / 2F - temp.bottom;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework pass state changes to onStateChange.
        return true;
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        AnimationUtils.end(mAnimator);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Cancelling first lets the From colors below be read mid-transition, so a new transition
        // carries on from the colors currently shown.
        AnimationUtils.cancel(mAnimator);
        boolean selected = false;
        boolean enabled = false;
        boolean pressed = false;
        for (int attr : state) {
            if (attr == android.R.attr.state_selected) {
                selected = true;
            }
            if (attr == android.R.attr.state_enabled) {
                enabled = true;
            }
            if (attr == android.R.attr.state_pressed) {
                pressed = true;
            }
        }
        // Selected wins over enabled, so a selected seat gets the selected colors whatever its
        // enabled flag.
        if (selected) {
            mToFillColor = mFillSelected;
            mToStrokeColor = mStrokeSelected;
            mToTextColor = mTextSelected;
        }
        else if (enabled) {
            mToFillColor = mFillEnabled;
            mToStrokeColor = mStrokeEnabled;
            mToTextColor = mTextEnabled;
            // Only before Lollipop; from Lollipop on, SeatView gives enabled seats a ripple
            // background for press feedback.
            if (pressed && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mToFillColor = mFillPressed;
            }
        }
        else {
            mToFillColor = mFillDisabled;
            mToStrokeColor = mStrokeDisabled;
            mToTextColor = mTextDisabled;
        }
        mFromFillColor = mFillPaint.getColor();
        mFromStrokeColor = mStrokePaint.getColor();
        mFromTextColor = mTextPaint.getColor();
        // Without bounds, or when every color already matches, the colors are set directly, so the
        // first state applied before layout does not animate from the paints' default colors.
        if (isLaidOut() && (mFromFillColor != mToFillColor
            || mFromStrokeColor != mToStrokeColor || mFromTextColor != mToTextColor)) {
            ValueAnimator animator = getAnimator();
            // Each transition runs again from 0 to 1 with the From and To colors captured above.
            animator.setFloatValues(0, 1);
            animator.start();
        }
        else {
            mFillPaint.setColor(mToFillColor);
            mStrokePaint.setColor(mToStrokeColor);
            mTextPaint.setColor(mToTextColor);
        }
        return true;
    }

    private boolean isLaidOut() {
        // Bounds stay empty until the host sets them, which is also when onBoundsChange builds the
        // paths.
        return !getBounds().isEmpty();
    }

    @Override
    public void draw(Canvas canvas) {
        // The enabled fill and the disabled text have zero alpha, so those layers are skipped
        // rather than drawn invisibly.
        if (mFillPaint.getAlpha() > 0) {
            canvas.drawPath(mFillPath, mFillPaint);
        }
        if (mStrokePaint.getAlpha() > 0) {
            canvas.drawPath(mStrokePath, mStrokePaint);
        }
        if (mTextPaint.getAlpha() > 0) {
            //noinspection ConstantConditions
            canvas.drawText(mSeat.id, mTextX, mTextY, mTextPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        // Translucent because several state colors have partial or zero alpha.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Created lazily on the first animated state change and reused for every later one, with this
     * drawable as its update listener.
     */
    private ValueAnimator getAnimator() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setDuration(250);
            mAnimator.setInterpolator(AnimationUtils.STANDARD_CURVE);
            mAnimator.addUpdateListener(this);
        }
        return mAnimator;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int w = bounds.width();
        int h = bounds.height();
        // A zero-sized box leaves the previous paths and text anchor as they were.
        if (w == 0 || h == 0) {
            return;
        }

        // Half the stroke width is inset on every side so the centered stroke stays inside the
        // bounds.
        float strokeThickness = mStrokeWidth / 2;
        float sl = bounds.left + strokeThickness;
        float st = bounds.top + strokeThickness;
        float sr = bounds.right - strokeThickness;
        float sb = bounds.bottom - strokeThickness;
        // One eighth of the width minus a quarter stroke, rounded to whole pixels for the radius;
        // for w = 64 and a 2px stroke, 8 - 0.5 = 7.5 rounds to 8, giving a 16px diameter.
        float backRestWidth = w * 1F / 8 - strokeThickness / 2;
        float backRestRadius = Math.round(backRestWidth);
        float backRestDiameter = 2 * backRestRadius;
        float frameRadius = getFrameRadius();
        RectF temp = MathUtils.getSharedRectF();

        mStrokePath.reset();
        // The back rest is a pill as tall as the seat and one diameter wide, so its rounded ends
        // are full half circles.
        temp.set(sl, st, sl + backRestDiameter, sb);
        mStrokePath.addRoundRect(
            temp, backRestRadius, backRestRadius,
            Path.Direction.CW
        );
        // A second contour starts at the back rest's center line and runs along the top, round
        // both right corners and back along the bottom, leaving the left side to the back rest.
        mStrokePath.moveTo(sl + backRestRadius, st);
        temp.set(0, 0, 2 * frameRadius, 2 * frameRadius);
        temp.offsetTo(sr - temp.width(), st);
        mStrokePath.arcTo(temp, 270, 90, false);
        temp.offsetTo(sr - temp.width(), sb - temp.height());
        mStrokePath.arcTo(temp, 0, 90, false);
        mStrokePath.lineTo(sl + backRestRadius, sb);
        // Radius h / 16 and margin h / 7; for h = 112 that is 7px and 16px.
        float armRestRadius = 7 * h * 1F / 112;
        float armRestStartMargin = h * 1F / 7;
        float armRestWidth = 7 * w * 1F / 16 - strokeThickness * 2;
        float armRestStart = sl + backRestDiameter;
        // The arc's oval ends 2 * radius before the arm rest's full width, so its right edge lands
        // on armRestStart + armRestWidth.
        float armRestEnd = armRestStart + armRestWidth - armRestRadius * 2;
        temp.set(0, 0, 2 * armRestRadius, 2 * armRestRadius);
        // Upper arm rest: a horizontal line from the back rest edge, a quarter arc bending upward
        // at its end, then a vertical line to the top edge.
        mStrokePath.moveTo(armRestStart, st + armRestStartMargin);
        temp.offsetTo(armRestEnd, st + armRestStartMargin - temp.height());
        mStrokePath.arcTo(temp, 90, -90);
        mStrokePath.lineTo(temp.right, st);
        // The lower arm rest mirrors the upper one, bending down from its margin to the bottom
        // edge.
        mStrokePath.moveTo(armRestStart, sb - armRestStartMargin);
        temp.offsetTo(armRestEnd, sb - armRestStartMargin);
        mStrokePath.arcTo(temp, 270, 90);
        mStrokePath.lineTo(temp.right, sb);

        mFillPath.reset();
        // The fill is one closed outline with frame-radius corners on the right and
        // back-rest-radius corners on the left, so it covers the back rest too.
        mFillPath.moveTo(sl + backRestRadius, st);
        temp.set(sr - 2 * frameRadius, st, sr, st + 2 * frameRadius);
        mFillPath.arcTo(temp, 270, 90, false);
        temp.set(sr - 2 * frameRadius, sb - 2 * frameRadius, sr, sb);
        mFillPath.arcTo(temp, 0, 90, false);
        temp.set(sl, sb - backRestDiameter, sl + backRestDiameter, sb);
        mFillPath.arcTo(temp, 90, 90, false);
        temp.set(sl, st, sl + backRestDiameter, st + backRestDiameter);
        mFillPath.arcTo(temp, 180, 90, false);
        mFillPath.close();

        float rl = bounds.exactCenterX();
        float rt = bounds.exactCenterY();
        mTextX = rl;
        mTextY = rt + mTextOffset;
        // Left seats are flipped about the vertical center line; the id then moves half a back
        // rest diameter away from the back rest, for example 8px left with a 16px diameter.
        if (mSeat.isLeft()) {
            //noinspection SuspiciousNameCombination
            Matrix temp2 = MathUtils.getSharedMatrix();
            // The matrix is shared scratch state, so it is reset before use.
            temp2.reset();
            // A scale of -1 in x only, pivoting on the bounds center, mirrors the seat left to
            // right.
            temp2.setScale(-1, 1, rl, rt);
            mStrokePath.transform(temp2);
            mFillPath.transform(temp2);
            mTextX -= backRestDiameter / 2;
        }
        else {
            mTextX += backRestDiameter / 2;
        }
    }

    private float getFrameRadius() {
        // Corner radius of the right side of the frame: for w = 64 and a 2px stroke, 64 / 16 - 0.5
        // = 3.5.
        return getBounds().width() * 1F / 16 - mStrokeWidth / 4;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // This fraction already has STANDARD_CURVE applied and goes from 0 to 1 during each
        // transition.
        float fraction = animation.getAnimatedFraction();
        mFillPaint.setColor(ArgbEvaluator.evaluate(fraction, mFromFillColor, mToFillColor));
        mStrokePaint.setColor(ArgbEvaluator.evaluate(fraction, mFromStrokeColor, mToStrokeColor));
        mTextPaint.setColor(ArgbEvaluator.evaluate(fraction, mFromTextColor, mToTextColor));
        // Each frame asks the host to redraw with the blended colors.
        invalidateSelf();
    }

}
