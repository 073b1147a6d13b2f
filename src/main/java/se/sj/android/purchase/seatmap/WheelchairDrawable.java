/*
 * Draws one wheelchair seat in a seat map: a rounded outline, the seat id centred below the
 * middle, and a tinted wheelchair icon that slides upward when the seat is enabled or selected.
 * onBoundsChange scales the outline path, icon bounds, raised icon offset and text baseline to the
 * current bounds against a 32 by 28 unit design grid. onStateChange maps the view state to target
 * alphas for three outline paints, plus an icon offset, icon tint and text colour. Once bounds are
 * non-empty, it animates them with one reusable ObjectAnimator through Property objects; otherwise
 * it writes them at once. draw only reads those paints and the offset, so the animated values
 * reach the screen through invalidateSelf on each frame.
 */
package se.sj.android.purchase.seatmap;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.util.Property;

import com.melsanor.apputils.common.ui.GammaEvaluator;

import se.sj.android.R;
import se.sj.android.ui.DrawableContainerDrawable;
import se.sj.android.util.AnimationUtils;
import se.sj.android.util.MathUtils;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

/**
 * Listens to its own animator so that every animation frame triggers a redraw, since the property
 * setters only change paints and fields.
 */
public class WheelchairDrawable extends DrawableContainerDrawable implements ValueAnimator.AnimatorUpdateListener {

    private static final int STROKE_WIDTH = 1;

    /**
     * These two act only through the drawable passed to get and set, so one static instance serves
     * every drawable; the alpha and colour properties below instead wrap one drawable's own Paint.
     */
    private static final IconOffsetProperty ICON_OFFSET_PROPERTY = new IconOffsetProperty();
    private static final IconTintProperty ICON_TINT_PROPERTY = new IconTintProperty();

    private final float mStrokeWidth;

    private final Path mPath = new Path();
    private final Paint mDisabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEnabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    private final ColorStateList mIconTint;
    private final ColorStateList mTextColor;
    private final Drawable mIcon;

    /**
     * Created lazily on the first animated state change, because each wraps a Paint owned by this
     * instance.
     */
    private AlphaProperty mDisabledAlphaProperty;
    private AlphaProperty mEnabledAlphaProperty;
    private AlphaProperty mSelectedAlphaProperty;
    private PaintColorProperty mTextColorProperty;
    private ObjectAnimator mAnimator;

    /**
     * Vertical translation applied to the icon in draw: 0 keeps it centred, mMaxIconOffset
     * (negative) lifts it.
     */
    private float mCurrentIconOffset;
    private float mMaxIconOffset;
    private int mCurrentIconTint;
    /**
     * Baseline y of the seat id, recomputed whenever the bounds change.
     */
    private float mTextY;

    private final Seat mSeat;

    public WheelchairDrawable(Context context, Seat seat) {
        mSeat = seat;

        // Calculate constants
        mStrokeWidth = UiUtils.dp2px(context, STROKE_WIDTH);

        // Initialize paints
        final float dashSpace = UiUtils.dp2px(context, 2);
        // Dash and gap are both 2dp, so a disabled seat shows a dotted outline.
        mDisabledPaint.setPathEffect(new DashPathEffect(new float[] {dashSpace, dashSpace}, 0));
        // The disabled outline starts fully opaque while the enabled and selected paints start at
        // alpha 0, so before any state change only the dashed outline is drawn; afterwards only
        // the alpha of these paints is animated, never their RGB.
        mDisabledPaint.setColor(0xFFe5e5e5);
        mDisabledPaint.setStyle(Paint.Style.STROKE);
        mDisabledPaint.setStrokeWidth(mStrokeWidth);
        mEnabledPaint.setColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.pine), 0x00));
        mEnabledPaint.setStyle(Paint.Style.STROKE);
        mEnabledPaint.setStrokeWidth(mStrokeWidth);
        mSelectedPaint.setColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.pine), 0x00));
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStrokeWidth(mStrokeWidth);

        // Get icon
        mIconTint = ContextCompat.getColorStateList(context, R.color.seatmap_wheelchair_icon_tint);
        mCurrentIconTint = mIconTint.getDefaultColor();
        // mutate keeps the colour filter set here and in setCurrentIconTint from leaking into
        // other users of the same drawable resource; SRC_IN keeps the icon's shape and replaces
        // its colour with the tint.
        mIcon = ContextCompat.getDrawable(context, R.drawable.ic_seatmap_wheelchair).mutate();
        mIcon.setColorFilter(mCurrentIconTint, PorterDuff.Mode.SRC_IN);

        // Initalize text paint properties
        mTextColor = ContextCompat.getColorStateList(context, R.color.seatmap_wheelchair_text_color);
        mTextPaint.setColor(mTextColor.getDefaultColor());
        mTextPaint.setTypeface(ThemeUtils.getBoldFont(context));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    float getCurrentIconOffset() {
        return mCurrentIconOffset;
    }

    void setCurrentIconOffset(float offset) {
        mCurrentIconOffset = offset;
    }

    int getCurrentIconTint() {
        return mCurrentIconTint;
    }

    /**
     * Skips rebuilding the colour filter when an animation frame repeats the previous colour.
     */
    public void setCurrentIconTint(int color) {
        if (color != mCurrentIconTint) {
            mCurrentIconTint = color;
            mIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Create rectangle
        RectF rect = MathUtils.getSharedRectF();
        rect.set(getBounds());
        // Corner radius proportional to the width
        float roundRectSize = rect.width() * 0.03125f;
        // Inset by half the stroke width plus one pixel
        float topLeftSpread = mStrokeWidth / 2f + 1f;
        // Insetting by half the stroke keeps the stroke inside the bounds; with a 3px stroke the
        // path is inset 2.5px on each side.
        rect.inset(topLeftSpread, topLeftSpread);
        mPath.reset();
        mPath.addRoundRect(rect, roundRectSize, roundRectSize, Path.Direction.CW);

        // Create wheelchair icon
        Rect iconBounds = MathUtils.getSharedRect();
        iconBounds.setEmpty();
        // An empty rect moved to the centre and then inset by negative half-sizes grows outward
        // around that point. For bounds of 64 by 56 the icon is 18 by 22 units, the insets are -9
        // and -11, and the rect becomes 18 by 22 centred in the cell.
        iconBounds.offset(bounds.centerX(), bounds.centerY());
        float iconWidth = normalizeHorizontalSize(9f);
        float iconHeight = normalizeVertialSize(11f);
        int iconOffsetX = (int)-Math.ceil(iconWidth / 2);
        int iconOffsetY = (int)-Math.ceil(iconHeight / 2);
        iconBounds.inset(iconOffsetX, iconOffsetY);
        mIcon.setBounds(iconBounds);
        // With that 22px icon and 56px height, this gives -11 - 2 = -13, so a raised icon moves
        // 13px up.
        mMaxIconOffset = -(float)iconBounds.height() / 2 - normalizeVertialSize(1f);
        // A running animation owns the offset, so it is left alone; otherwise it is snapped to the
        // new rest position, which the resize may have moved.
        if (mAnimator == null || !mAnimator.isRunning()) {
            mCurrentIconOffset = isRaised(getState()) ? mMaxIconOffset : 0f;
        }

        // Create seat label
        final float textSize = normalizeVertialSize(12f);
        mTextPaint.setTextSize(textSize);
        final Rect textBounds = MathUtils.getSharedRect();
        // The id is measured with the new text size, so mSeat.id must be non-null.
        mTextPaint.getTextBounds(mSeat.id, 0, mSeat.id.length(), textBounds);
        // Baseline placed below the vertical center, shifted by one normalized unit
        final float oneDpOffset = normalizeVertialSize(1f);
        // height() - bottom equals -top, the glyph extent above the baseline, so the top of the
        // text lands one unit below the centre. For top -9 and a unit of 2px the baseline is
        // centre + 11.
        mTextY = bounds.exactCenterY() + textBounds.height() - textBounds.bottom + oneDpOffset;
    }

    /**
     * Sizes are given on a 28-unit-high grid and scale with the bounds, e.g. 11 units at 56px high
     * is 22px.
     */
    private float normalizeVertialSize(float size) {
        return size / 28f * getBounds().height();
    }

    private float normalizeHorizontalSize(float size) {
        return size / 32f * getBounds().width();
    }

    @Override
    public void draw(Canvas canvas) {
        // Paints at zero alpha are skipped. Layers go dashed outline, solid outline, fill, text
        // and then the icon, so the icon paints over the label.
        if (mDisabledPaint.getAlpha() > 0) {
            canvas.drawPath(mPath, mDisabledPaint);
        }
        if (mEnabledPaint.getAlpha() > 0) {
            canvas.drawPath(mPath, mEnabledPaint);
        }
        if (mSelectedPaint.getAlpha() > 0) {
            canvas.drawPath(mPath, mSelectedPaint);
        }
        if (mTextPaint.getAlpha() > 0) {
            canvas.drawText(mSeat.id, getBounds().exactCenterX(), mTextY, mTextPaint);
        }
        // save and restore confine the translation to the icon.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.translate(0f, mCurrentIconOffset);
        mIcon.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filters cannot be set on this drawable from outside; both calls throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        // The cell is mostly transparent apart from its strokes, fill, text and icon.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework pass state changes to onStateChange.
        return true;
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        // mAnimator is still null before the first animated state change.
        AnimationUtils.end(mAnimator);
    }

    @Override
    protected boolean onStateChange(final int[] stateSet) {
        // Stopping the running transition first leaves the values where they are. Holders built
        // with only an end value read their start from the property getters, so a new transition
        // starts from those intermediate values.
        AnimationUtils.cancel(mAnimator);

        boolean selected = false;
        boolean enabled = false;
        boolean pressed = false;
        // The absence of state_enabled is what makes a seat count as disabled.
        for (int attr : stateSet) {
            if (attr == android.R.attr.state_selected) {
                selected = true;
            } else if (attr == android.R.attr.state_enabled) {
                enabled = true;
            } else if (attr == android.R.attr.state_pressed) {
                pressed = true;
            }
        }

        int disabledAlpha = 0;
        int enabledAlpha = 0;
        int selectedAlpha = 0;
        float iconOffset = 0;
        int iconTint = mIconTint.getColorForState(stateSet, mIconTint.getDefaultColor());
        int textColor = mTextColor.getColorForState(stateSet, mTextColor.getDefaultColor());

        // Selected wins over enabled and adds the fill. Enabled raises the icon and shows the
        // solid outline, with a 0x33 fill only while pressed below Lollipop. Disabled shows just
        // the dashed outline with the icon centred.
        if (selected) {
            disabledAlpha = 0x00;
            enabledAlpha = 0xFF;
            selectedAlpha = 0xFF;
            iconOffset = mMaxIconOffset;
        } else if (enabled) {
            disabledAlpha = 0x00;
            enabledAlpha = 0xFF;
            iconOffset = mMaxIconOffset;
            if (pressed && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                selectedAlpha = 0x33;
            } else {
                selectedAlpha = 0x00;
            }
        } else {
            disabledAlpha = 0xFF;
            enabledAlpha = 0x00;
        }

        // Compares targets with the current values, which may be mid-transition. The result is
        // returned so the framework knows whether a redraw is needed.
        final boolean stateChanged = mDisabledPaint.getAlpha() != disabledAlpha
                || mEnabledPaint.getAlpha() != enabledAlpha
                || mSelectedPaint.getAlpha() != selectedAlpha
                || mCurrentIconOffset != iconOffset
                || mCurrentIconTint != iconTint
                || mTextPaint.getColor() != textColor;
        if (stateChanged) {
            // With empty bounds nothing is visible and mMaxIconOffset may not yet reflect a real
            // size, so the targets are written directly.
            if (isLaidOut()) {
                final PropertyValuesHolder[] values = {
                    PropertyValuesHolder.ofInt(getDisabledAlphaProperty(), disabledAlpha),
                    PropertyValuesHolder.ofInt(getEnabledAlphaProperty(), enabledAlpha),
                    PropertyValuesHolder.ofInt(getSelectedAlphaProperty(), selectedAlpha),
                    PropertyValuesHolder.ofFloat(ICON_OFFSET_PROPERTY, iconOffset),
                    createArgbPropertyValuesHolder(ICON_TINT_PROPERTY, iconTint),
                    createArgbPropertyValuesHolder(getTextColorProperty(), textColor),
                };
                // One animator is built per drawable and reused; setValues swaps in the new
                // targets before each start.
                if (mAnimator == null) {
                    mAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
                    mAnimator.setDuration(250L);
                    mAnimator.setInterpolator(AnimationUtils.STANDARD_CURVE);
                    mAnimator.addUpdateListener(this);
                } else {
                    mAnimator.setValues(values);
                }
                mAnimator.start();
            } else {
                mDisabledPaint.setAlpha(disabledAlpha);
                mEnabledPaint.setAlpha(enabledAlpha);
                mSelectedPaint.setAlpha(selectedAlpha);
                mCurrentIconOffset = iconOffset;
                setCurrentIconTint(iconTint);
                mTextPaint.setColor(textColor);
            }
        }

        return stateChanged;
    }

    /**
     * The int is a packed ARGB colour, so interpolation goes through GammaEvaluator.INSTANCE
     * rather than treating it as a plain int.
     */
    private static PropertyValuesHolder createArgbPropertyValuesHolder(Property<?, Integer> property, int value) {
        final PropertyValuesHolder holder = PropertyValuesHolder.ofInt(property, value);
        holder.setEvaluator(GammaEvaluator.INSTANCE);
        return holder;
    }

    private boolean isLaidOut() {
        return !getBounds().isEmpty();
    }

    /**
     * Matches the selected and enabled branches of onStateChange, which are the only states that
     * lift the icon.
     */
    private static boolean isRaised(int[] stateSet) {
        for (int attr : stateSet) {
            if (attr == android.R.attr.state_selected || attr == android.R.attr.state_enabled) {
                return true;
            }
        }
        return false;
    }

    private AlphaProperty getDisabledAlphaProperty() {
        if (mDisabledAlphaProperty == null) {
            mDisabledAlphaProperty = new AlphaProperty("disabledAlpha", mDisabledPaint);
        }
        return mDisabledAlphaProperty;
    }

    private AlphaProperty getEnabledAlphaProperty() {
        if (mEnabledAlphaProperty == null) {
            mEnabledAlphaProperty = new AlphaProperty("enabledAlpha", mEnabledPaint);
        }
        return mEnabledAlphaProperty;
    }

    private AlphaProperty getSelectedAlphaProperty() {
        if (mSelectedAlphaProperty == null) {
            mSelectedAlphaProperty = new AlphaProperty("selectedAlpha", mSelectedPaint);
        }
        return mSelectedAlphaProperty;
    }

    private PaintColorProperty getTextColorProperty() {
        if (mTextColorProperty == null) {
            mTextColorProperty = new PaintColorProperty("textColor", mTextPaint);
        }
        return mTextColorProperty;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    /**
     * Ignores the drawable argument and reads and writes its bound paint's alpha, so each instance
     * belongs to one drawable.
     */
    private static class AlphaProperty extends Property<WheelchairDrawable, Integer> {
        private final Paint mPaint;

        public AlphaProperty(String name, Paint paint) {
            super(Integer.class, name);
            mPaint = paint;
        }

        @Override
        public Integer get(WheelchairDrawable layer) {
            return mPaint.getAlpha();
        }

        @Override
        public void set(WheelchairDrawable layer, Integer alpha) {
            mPaint.setAlpha(alpha);
        }
    }

    private static class PaintColorProperty extends Property<WheelchairDrawable, Integer> {
        private final Paint mPaint;

        public PaintColorProperty(String name, Paint paint) {
            super(Integer.class, name);
            mPaint = paint;
        }

        @Override
        public Integer get(WheelchairDrawable layer) {
            return mPaint.getColor();
        }

        @Override
        public void set(WheelchairDrawable layer, Integer color) {
            mPaint.setColor(color);
        }
    }

    private static class IconOffsetProperty extends Property<WheelchairDrawable, Float> {
        public IconOffsetProperty() {
            super(Float.class, "iconOffset");
        }

        @Override
        public Float get(WheelchairDrawable drawable) {
            return drawable.getCurrentIconOffset();
        }

        @Override
        public void set(WheelchairDrawable drawable, Float offset) {
            // No invalidation here; redraws come from onAnimationUpdate.
            drawable.setCurrentIconOffset(offset);
        }
    }

    private static class IconTintProperty extends Property<WheelchairDrawable, Integer> {
        public IconTintProperty() {
            super(Integer.class, "iconTint");
        }

        @Override
        public Integer get(WheelchairDrawable drawable) {
            return drawable.getCurrentIconTint();
        }

        @Override
        public void set(WheelchairDrawable drawable, Integer color) {
            // Goes through setCurrentIconTint so the icon's colour filter follows each animated
            // colour.
            drawable.setCurrentIconTint(color);
        }
    }
}
