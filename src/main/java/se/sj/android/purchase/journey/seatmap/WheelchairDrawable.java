/*
 * Draws one wheelchair spot in the seat map as a rounded outline, the seat id and a wheelchair
 * icon, and animates between disabled, enabled and selected looks. A bounds change builds the
 * outline path, sizes the icon and places the text baseline on a 32 by 28 unit grid scaled to the
 * bounds. A state change turns the selected and enabled flags into target alphas for three outline
 * paints, an icon offset, an icon tint and a text colour. Once bounds are non-empty those targets
 * are reached through one 250 ms ObjectAnimator driving Property objects; before that they are
 * applied at once.
 */
package se.sj.android.purchase.journey.seatmap;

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
import android.util.Property;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.melsanor.apputils.appcompat.ui.ContextsCompat;
import com.melsanor.apputils.appcompat.ui.DrawableContainerDrawable;
import com.melsanor.apputils.appcompat.ui.StandardCurve;
import com.melsanor.apputils.common.ui.Animators;
import com.melsanor.apputils.common.ui.Contexts;
import com.melsanor.apputils.common.ui.GammaEvaluator;

import se.sj.android.R;
import se.sj.android.seatmap.SeatmapResource;
import se.sj.android.util.MathUtils;
import se.sj.android.util.SJContexts;

public class WheelchairDrawable extends DrawableContainerDrawable
        implements ValueAnimator.AnimatorUpdateListener {

    private static final int STROKE_WIDTH = 1;
    private static final IconOffsetProperty ICON_OFFSET_PROPERTY = new IconOffsetProperty();
    private static final IconTintProperty ICON_TINT_PROPERTY = new IconTintProperty();

    private final SeatmapResource.Seat mSeat;
    private final float mStrokeWidth;
    private final Path mPath = new Path();
    private final Drawable mIcon;
    private final ColorStateList mIconTint;
    private final ColorStateList mTextColor;
    /**
     * Negative distance the icon is lifted when enabled or selected, set in onBoundsChange; it
     * stays 0 until the first bounds change.
     */
    private float mMaxIconOffset;
    private float mCurrentIconOffset;
    private int mCurrentIconTint;
    /**
     * Only one of these three outline paints is meant to be fully opaque per state; the enabled
     * and selected paints start at alpha 0, so a new drawable looks disabled.
     */
    private final Paint mDisabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEnabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    private float mTextY;
    private ObjectAnimator mAnimator;
    private AlphaProperty mDisabledAlphaProperty;
    private AlphaProperty mEnabledAlphaProperty;
    private AlphaProperty mSelectedAlphaProperty;
    private PaintColorProperty mTextColorProperty;

    public WheelchairDrawable(Context context, SeatmapResource.Seat seat) {
        mSeat = seat;
        mStrokeWidth = Contexts.dp2px(context, STROKE_WIDTH);

        float dashLength = Contexts.dp2px(context, 2);
        // Dashes and gaps are both 2 dp long, starting at phase 0.
        mDisabledPaint.setPathEffect(new DashPathEffect(new float[] {dashLength, dashLength}, 0));
        mDisabledPaint.setColor(0xFFE5E5E5);
        mDisabledPaint.setStyle(Paint.Style.STROKE);
        mDisabledPaint.setStrokeWidth(mStrokeWidth);

        mEnabledPaint.setColor(ColorUtils.setAlphaComponent(ContextsCompat.getThemeColor(context, R.attr.colorOnSurface), 0));
        mEnabledPaint.setStyle(Paint.Style.STROKE);
        mEnabledPaint.setStrokeWidth(mStrokeWidth);

        mSelectedPaint.setColor(ColorUtils.setAlphaComponent(ContextsCompat.getThemeColor(context, R.attr.colorOnSurface), 0));
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStrokeWidth(mStrokeWidth);

        mIconTint = ContextCompat.getColorStateList(context, R.color.seatmap_wheelchair_icon_tint);
        mCurrentIconTint = mIconTint.getDefaultColor();
        mIcon = ContextCompat.getDrawable(context, R.drawable.ic_seatmap_wheelchair).mutate();
        mIcon.setColorFilter(mCurrentIconTint, PorterDuff.Mode.SRC_IN);

        mTextColor = ContextCompat.getColorStateList(context, R.color.seatmap_wheelchair_text);
        mTextPaint.setColor(mTextColor.getDefaultColor());
        mTextPaint.setTypeface(SJContexts.getThemeBoldFont(context));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    float getCurrentIconOffset() {
        return mCurrentIconOffset;
    }

    void setCurrentIconOffset(float currentIconOffset) {
        mCurrentIconOffset = currentIconOffset;
    }

    int getCurrentIconTint() {
        return mCurrentIconTint;
    }

    /**
     * The colour filter is rebuilt only when the tint really changes, so animation frames that
     * repeat a value cost nothing.
     */
    public void setCurrentIconTint(int currentIconTint) {
        if (currentIconTint != mCurrentIconTint) {
            mCurrentIconTint = currentIconTint;
            mIcon.setColorFilter(currentIconTint, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);

        // Shared scratch rect, so it must not be kept past this method.
        RectF rectF = MathUtils.getSharedRectF();
        rectF.set(getBounds());
        // Corner radius is 1/32 of the width, for example 2 px for a 64 px wide cell.
        float radius = 0.03125F * rectF.width();

        // The stroke is centred on the path, so insetting by half its width plus one pixel keeps
        // it inside the bounds.
        float inset = 1F + mStrokeWidth / 2F;
        rectF.inset(inset, inset);

        mPath.reset();
        mPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);

        Rect rect2 = MathUtils.getSharedRect();
        // An empty rect moved to the centre and then inset by negative half sizes grows into a
        // centred box: for 64 by 56 bounds, 9 units give 18 px wide and 11 units give 22 px tall.
        rect2.setEmpty();
        rect2.offset(rect.centerX(), rect.centerY());
        rect2.inset(
            (int) -Math.ceil(normalizeHorizontalSize(9) / 2F),
            (int) -Math.ceil(normalizeVertialSize(11) / 2F));
        mIcon.setBounds(rect2);

        // With that 22 px icon the offset is -(11 + 2) = -13 px, lifting the icon above the seat
        // id drawn below the centre.
        mMaxIconOffset = -(rect2.height() / 2F + normalizeVertialSize(1));

        mTextPaint.setTextSize(normalizeVertialSize(12));
        // The same scratch rect is reused for the text bounds after the icon has taken its bounds
        // from it.
        mTextPaint.getTextBounds(mSeat.getId(), 0, mSeat.getId().length(), rect2);
        // Text bounds are measured from the baseline, so height minus bottom equals minus top; the
        // baseline is placed so the glyph tops sit one unit below the centre. Example: top -17,
        // bottom 0 and unit 2 give a baseline at centre + 19.
        mTextY = rect.exactCenterY()
            + rect2.height()
            - rect2.bottom
            + normalizeVertialSize(1);
    }

    /**
     * Maps a size on the 28-unit-tall reference grid to pixels of the current bounds height.
     */
    private float normalizeVertialSize(float size) {
        return size / 28F * getBounds().height();
    }

    /**
     * Maps a size on the 32-unit-wide reference grid to pixels of the current bounds width.
     */
    private float normalizeHorizontalSize(float size) {
        return size / 32F * getBounds().width();
    }

    /**
     * Layers go outline, fill, text, icon, so the icon is painted last; transparent layers are
     * skipped.
     */
    @Override
    public void draw(Canvas canvas) {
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
            canvas.drawText(mSeat.getId(), getBounds().exactCenterX(), mTextY, mTextPaint);
        }

        canvas.save();
        // The offset is applied as a canvas translation so the icon bounds set in onBoundsChange
        // never change during animation.
        canvas.translate(0, mCurrentIconOffset);
        mIcon.draw(canvas);
        canvas.restore();
    }

    /**
     * Overall alpha and colour filter are not supported; appearance comes only from state.
     */
    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * Ending the animator sets every animated property to its target at once.
     */
    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        if (mAnimator != null) {
            Animators.endSafely(mAnimator);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Cancelling first leaves the properties at their current in-between values, so the new
        // animation starts from where the old one stopped.
        if (mAnimator != null) {
            Animators.cancelSafely(mAnimator);
        }

        boolean selected = false;
        boolean enabled = false;
        // Selected takes priority over enabled; a state holding neither counts as disabled.
        for (int s : state) {
            if (s == android.R.attr.state_selected) {
                selected = true;
            }
            if (s == android.R.attr.state_enabled) {
                enabled = true;
            }
        }

        int newIconTint = mIconTint.getColorForState(state, mIconTint.getDefaultColor());
        int newTextColor = mTextColor.getColorForState(state, mTextColor.getDefaultColor());

        int newDisabledAlpha;
        int newEnabledAlpha;
        int newSelectedAlpha;
        float newIconOffset;

        if (selected) {
            newDisabledAlpha = 0;
            // When selected, the stroke stays opaque under the fill.
            newEnabledAlpha = 0xFF;
            newSelectedAlpha = 0xFF;
            newIconOffset = mMaxIconOffset;
        } else if (enabled) {
            newDisabledAlpha = 0;
            newEnabledAlpha = 0xFF;
            newSelectedAlpha = 0;
            newIconOffset = mMaxIconOffset;
        } else {
            newDisabledAlpha = 0xFF;
            newEnabledAlpha = 0;
            newSelectedAlpha = 0;
            newIconOffset = 0F;
        }

        // True only when some target differs from the current value, so an unchanged state starts
        // no animation.
        boolean result = mDisabledPaint.getAlpha() != newDisabledAlpha
            || mEnabledPaint.getAlpha() != newEnabledAlpha
            || mSelectedPaint.getAlpha() != newSelectedAlpha
            || mCurrentIconOffset != newIconOffset
            || mCurrentIconTint != newIconTint
            || mTextPaint.getColor() != newTextColor;

        if (result) {
            if (isLaidOut()) {
                // Each holder has only an end value, so ObjectAnimator reads the start value
                // through the property getter.
                PropertyValuesHolder[] valuesHolders = {
                    PropertyValuesHolder.ofInt(getDisabledAlphaProperty(), newDisabledAlpha),
                    PropertyValuesHolder.ofInt(getEnabledAlphaProperty(), newEnabledAlpha),
                    PropertyValuesHolder.ofInt(getSelectedAlphaProperty(), newSelectedAlpha),
                    PropertyValuesHolder.ofFloat(ICON_OFFSET_PROPERTY, newIconOffset),
                    createArgbPropertyValuesHolder(ICON_TINT_PROPERTY, newIconTint),
                    createArgbPropertyValuesHolder(getTextColorProperty(), newTextColor)
                };

                // One animator is created lazily and reused; later changes replace its value
                // holders.
                if (mAnimator == null) {
                    mAnimator = ObjectAnimator.ofPropertyValuesHolder(this, valuesHolders);
                    mAnimator.setDuration(250);
                    mAnimator.setInterpolator(StandardCurve.INSTANCE);
                    mAnimator.addUpdateListener(this);
                } else {
                    mAnimator.setValues(valuesHolders);
                }
                mAnimator.start();
            } else {
                mDisabledPaint.setAlpha(newDisabledAlpha);
                mEnabledPaint.setAlpha(newEnabledAlpha);
                mSelectedPaint.setAlpha(newSelectedAlpha);
                mCurrentIconOffset = newIconOffset;
                // Goes through the setter so the icon colour filter follows the new tint.
                setCurrentIconTint(newIconTint);
                mTextPaint.setColor(newTextColor);
            }
        }

        return result;
    }

    /**
     * Builds an int holder whose values are blended by GammaEvaluator, so packed ARGB colours are
     * not interpolated as plain integers.
     */
    private static PropertyValuesHolder createArgbPropertyValuesHolder(
            Property<?, Integer> property,
            int value) {
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofInt(property, value);
        propertyValuesHolder.setEvaluator(GammaEvaluator.INSTANCE);
        return propertyValuesHolder;
    }

    private boolean isLaidOut() {
        // Non-empty bounds serve as a proxy for being laid out
        return !getBounds().isEmpty();
    }

    /**
     * Each alpha or colour property wraps one paint and is created once per drawable, then reused
     * by later animations.
     */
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

    /**
     * The properties only change fields and paints, so every animation frame requests a redraw
     * here.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    /**
     * Stateless and shared by all instances: it reads and writes the offset of the drawable it is
     * given.
     */
    private static class IconOffsetProperty extends Property<WheelchairDrawable, Float> {

        public IconOffsetProperty() {
            super(Float.class, "iconOffset");
        }

        @Override
        public Float get(WheelchairDrawable object) {
            return object.getCurrentIconOffset();
        }

        @Override
        public void set(WheelchairDrawable object, Float value) {
            object.setCurrentIconOffset(value);
        }
    }

    private static class IconTintProperty extends Property<WheelchairDrawable, Integer> {

        public IconTintProperty() {
            super(Integer.class, "iconTint");
        }

        @Override
        public Integer get(WheelchairDrawable object) {
            return object.getCurrentIconTint();
        }

        @Override
        public void set(WheelchairDrawable object, Integer value) {
            // Goes through setCurrentIconTint, so each animated tint value also updates the icon
            // colour filter.
            object.setCurrentIconTint(value);
        }
    }

    /**
     * Ignores the drawable argument and acts on the paint given at construction, which is why each
     * drawable needs its own instances.
     */
    private static class AlphaProperty extends Property<WheelchairDrawable, Integer> {

        private final Paint mPaint;

        public AlphaProperty(String name, Paint paint) {
            super(Integer.class, name);
            mPaint = paint;
        }

        @Override
        public Integer get(WheelchairDrawable object) {
            return mPaint.getAlpha();
        }

        @Override
        public void set(WheelchairDrawable object, Integer value) {
            mPaint.setAlpha(value);
        }
    }

    /**
     * Like AlphaProperty but animates the whole paint colour; used for the seat id text.
     */
    private static class PaintColorProperty extends Property<WheelchairDrawable, Integer> {

        private final Paint mPaint;

        public PaintColorProperty(String name, Paint paint) {
            super(Integer.class, name);
            mPaint = paint;
        }

        @Override
        public Integer get(WheelchairDrawable object) {
            return mPaint.getColor();
        }

        @Override
        public void set(WheelchairDrawable object, Integer value) {
            mPaint.setColor(value);
        }
    }
}
