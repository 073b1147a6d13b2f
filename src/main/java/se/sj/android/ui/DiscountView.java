/*
 * Draws a discount card image with an optional overlay that shows either a remaining count or a
 * calendar of days. setDiscount picks a base drawable resource from the code and the current size,
 * and builds an overlay through getOverlayDrawable. The view measures to the base drawable's
 * minimum size, and updateDrawableBounds places the base by gravity and gives the overlay the same
 * rectangle. Tint always reaches the overlay, but reaches the base only when it is one of the
 * generic images. The view registers itself as callback of both drawables so their invalidations
 * redraw it.
 */
package se.sj.android.ui;

import static android.graphics.Paint.ANTI_ALIAS_FLAG;
import static android.graphics.Paint.SUBPIXEL_TEXT_FLAG;
import static java.lang.annotation.RetentionPolicy.SOURCE;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import com.melsanor.apputils.appcompat.ui.ContextsCompat;
import com.melsanor.apputils.appcompat.ui.DrawablesCompat;
import com.melsanor.apputils.common.ui.Drawables;
import com.melsanor.apputils.common.ui.TintableDrawable;

import java.lang.annotation.Retention;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import se.sj.android.R;
import se.sj.android.purchase.UsableDiscount;
import se.sj.android.util.DateUtils;
import se.sj.android.util.Interval;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.SJContexts;

/**
 * A {@link View} that shows a DiscountCard (logo) image, optionally with some overlays for passes
 * where the number of remaining trips or date span can be seen.
 */
public class DiscountView extends View {

    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_SMALL = 1;

    @Retention(SOURCE)
    @IntDef({
            SIZE_NORMAL,
            SIZE_SMALL,
    })
    public @interface Size {}

    /**
     * Holds a single attribute, so the constructor reads gravity at index 0.
     */
    private static final int[] ATTRS = new int[] {
            android.R.attr.gravity,
    };

    /**
     * Reused on every layout pass: mDrawFrame is the view's own area and mTempRect receives the
     * gravity-placed rectangle, so no rectangles are allocated while laying out.
     */
    private final Rect mDrawFrame = new Rect();
    private final Rect mTempRect = new Rect();
    private Drawable mBase;
    private Drawable mOverlay;
    /**
     * Resource id of the current base, or 0 when there is none; setDiscount compares it to skip
     * reloading, and updateDrawableTint uses it to recognise the generic images.
     */
    private int mBaseId;
    private int mGravity;
    private @Size int mSize = SIZE_NORMAL;
    private ColorStateList mTint;

    public DiscountView(Context context) {
        super(context);
    }

    public DiscountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Gravity defaults to centered when the attribute is absent. Each TypedArray is recycled
        // right after it is read.
        TypedArray stdAttrs = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        setGravity(stdAttrs.getInt(0, Gravity.CENTER));
        stdAttrs.recycle();

        TypedArray sjAttrs =
                context.obtainStyledAttributes(attrs, R.styleable.DiscountView, defStyleAttr, 0);
        setSize(sjAttrs.getInt(R.styleable.DiscountView_size, SIZE_NORMAL));
        //noinspection ConstantConditions
        setTint(sjAttrs.getColorStateList(R.styleable.DiscountView_tint));
        sjAttrs.recycle();

        // In the layout editor a sample code is shown, so the preview has a base image and a
        // calendar overlay in its default layout.
        if (isInEditMode()) {
            setDiscount("MAN");
        }
    }

    /**
     * Only SIZE_NORMAL and SIZE_SMALL pass validation. The base drawable is chosen with mSize
     * inside setDiscount, so a new size changes the image only at the next setDiscount call; this
     * method only requests a layout and a redraw.
     */
    public void setSize(@Size int size) {
        validateSize(size);
        mSize = size;
        requestLayout();
        invalidate();
    }

    public void setTint(ColorStateList tint) {
        mTint = tint;
        updateDrawableTint();
        invalidate();
    }

    /**
     * Branded base images keep their own colors; only the three generic ones are tinted. The
     * overlay, when present, is always tinted. This runs after every base or overlay change, so a
     * newly assigned drawable picks up mTint.
     */
    private void updateDrawableTint() {
        if (mBaseId == R.drawable.ic_discount_generic || mBaseId == R.drawable.ic_discount_generic_large || mBaseId == R.drawable.ic_discount_generic_small) {
            mBase = mBase == null ? null : DrawablesCompat.tint(mBase, mTint);
        }
        mOverlay = mOverlay == null ? null : DrawablesCompat.tint(mOverlay, mTint);
    }

    private static void validateSize(@Size int size) {
        switch (size) {
            case SIZE_NORMAL: return;
            case SIZE_SMALL: return;
            default:
                throw new IllegalArgumentException("Unknown size constant "+size);
        }
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    /**
     * Sizes come from the base drawable through getMinimumWidth and getMinimumHeight below.
     * AT_MOST takes the smaller of the limit and that minimum: a base 48px wide with a limit of 30
     * gives 30. EXACTLY takes the limit, and UNSPECIFIED takes the minimum. With no base, every
     * mode except EXACTLY gives 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                width = Math.min(MeasureSpec.getSize(widthMeasureSpec), getMinimumWidth());
                break;
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = getMinimumWidth();
                break;
            default:
                throw new IllegalArgumentException(
                        "Unknown width spec mode "+MeasureSpec.getMode(widthMeasureSpec));
        }

        int height;
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                height = Math.min(MeasureSpec.getSize(heightMeasureSpec), getMinimumHeight());
                break;
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = getMinimumHeight();
                break;
            default:
                throw new IllegalArgumentException(
                        "Unknown height spec mode "+MeasureSpec.getMode(heightMeasureSpec));
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame is in the view's own coordinates, so it starts at 0,0 wherever the parent
        // placed the view.
        int w = right-left;
        int h = bottom-top;
        mDrawFrame.set(0, 0, w, h);
        updateDrawableBounds();
    }

    /**
     * The base keeps its minimum size and is positioned inside the frame by gravity and layout
     * direction, so START and END flip in right-to-left layouts. The overlay gets the same
     * rectangle so it lines up with the base. With no base, neither drawable's bounds change.
     */
    private void updateDrawableBounds() {
        if (mBase != null) {
            // Fit the drawable to the view according to mGravity
            int layoutDirection = ViewCompat.getLayoutDirection(this);
            GravityCompat.apply(mGravity, mBase.getMinimumWidth(), mBase.getMinimumHeight(), mDrawFrame, mTempRect, layoutDirection);
            mBase.setBounds(mTempRect);
            if (mOverlay != null) {
                mOverlay.setBounds(mTempRect);
            }
        }
    }

    @Override
    public int getMinimumWidth() {
        return mBase == null ? 0 : mBase.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return mBase == null ? 0 : mBase.getMinimumHeight();
    }

    /**
     * Shows the given discount code without any usage details.
     */
    public void setDiscount(@Nullable String discountCode) {
        setDiscount(discountCode, null);
    }

    public void setDiscount(@Nullable UsableDiscount discount) {
        setDiscount(discount == null ? null : discount.getDiscountCode().getId(), discount);
    }

    /**
     * A null code clears both the base and the overlay. A new base is loaded only when its
     * resource id differs from mBaseId. A full layout is requested only when the measured size
     * could change: one side is null and the other is not, or both exist with different sizes.
     * Otherwise the existing frame still fits, so a redraw and new bounds are enough. Tint is
     * applied last so it reaches whichever base and overlay end up set.
     */
    private void setDiscount(@Nullable String discountCode, @Nullable UsableDiscount discount) {
        final int baseId;
        if (discountCode == null) {
            baseId = 0;
            setOverlay(null);
        } else {
            baseId = getBaseDrawable(discountCode, mSize);
            setOverlay(getOverlayDrawable(getContext(), discountCode, discount));
        }
        if (baseId != mBaseId) {
            Drawable base = baseId == 0 ? null : ContextCompat.getDrawable(getContext(), baseId);
            if (base != null) {
                base.setCallback(this);
            }

            boolean needsLayout;
            if (base != null && mBase != null) {
                needsLayout = Drawables.isDifferentSize(base, mBase);
            } else {
                needsLayout = base != mBase;
            }

            // The old base is detached before it is replaced, so its later invalidations no longer
            // reach this view.
            if (mBase != null) {
                mBase.setCallback(null);
            }

            mBase = base;

            if (needsLayout) {
                requestLayout();
            } else {
                invalidate();
                updateDrawableBounds();
            }

            mBaseId = baseId;
        } else {
            // The base is unchanged but the overlay may be new, so the view is redrawn and the
            // overlay gets bounds.
            invalidate();
            updateDrawableBounds();
        }

        updateDrawableTint();
    }

    /**
     * Detaches the previous overlay's callback. Passing null only clears the overlay without a
     * redraw; setDiscount requests a layout or redraw afterwards in every branch.
     */
    public void setOverlay(@Nullable Drawable overlay) {
        if (mOverlay != null) {
            mOverlay.setCallback(null);
        }

        mOverlay = overlay;

        if (overlay != null) {
            overlay.setCallback(this);
            updateDrawableBounds();
            updateDrawableTint();
            invalidate();
        }
    }

    /**
     * Groups of codes share one image, each with a normal and a small variant. Any code not listed
     * gets the generic image, which updateDrawableTint tints. An unknown size throws
     * IllegalArgumentException before the code is looked at.
     */
    public static @DrawableRes int getBaseDrawable(String discountCode, @Size int size) {
        validateSize(size);

        switch (discountCode) {
            case "AKA":
            case "AKH":
                switch (size) {
                    case SIZE_SMALL:
                        return R.drawable.ic_discount_silver_small;
                    default:
                        return R.drawable.ic_discount_silver;
                }
            case "AKP":
            case "AKJ":
                switch (size) {
                    case SIZE_SMALL:
                        return R.drawable.ic_discount_silver_plus_small;
                    default:
                        return R.drawable.ic_discount_silver_plus;
                }
            case "AKG":
            case "AKF":
                switch (size) {
                    case SIZE_SMALL:
                        return R.drawable.ic_discount_gold_small;
                    default:
                        return R.drawable.ic_discount_gold;
                }

            case "REK":
            case "PER":
            case "RE9":
            case "PRE":
            case "RE6":
            case "R6R":
                switch (size) {
                    case SIZE_SMALL:
                        return R.drawable.ic_discount_rekryt_small;
                    default:
                        return R.drawable.ic_discount_rekryt;
                }

            // FALLBACK
            default:
                switch (size) {
                    case SIZE_SMALL:
                        return R.drawable.ic_discount_generic_small;
                    default:
                        return R.drawable.ic_discount_generic;
                }
        }
    }

    /**
     * Trip codes get a number overlay showing the remaining amount, or a fixed default per code
     * when there is no discount or no amount. Date-span codes show a calendar of the validity
     * period, and switch to a number when more than 31 days remain. All other codes get no
     * overlay.
     */
    public static @Nullable Drawable getOverlayDrawable(
            Context context, String discountCode, @Nullable UsableDiscount discount) {
        final Integer remaining = discount == null ? null : discount.getRemainingAmount();

        switch (discountCode) {
            // NUMBER OF TRIPS
            case "BUE":
            case "BU1":
            case "BU2":
                return new NumberOverlayDrawable(context, remaining == null ? 50 : remaining);

            case "20E":
                return new NumberOverlayDrawable(context, remaining == null ? 20 : remaining);

            case "10E":
                return new NumberOverlayDrawable(context, remaining == null ? 10 : remaining);

            // DATE SPAN (CALENDAR)
            case "MOV":
            case "MAN":
            case "MA1":
            case "MA2":
            case "U50":
            case "TL7":
            case "UNC":
            case "SOM": {
                // Only the first validity period is considered.
                Interval interval = discount == null ? null : CollectionsKt.first(discount.getValidityPeriods());
                if (discount != null) {
                    LocalDate today = LocalDate.now(DateUtils.getSJZoneId());
                    // Counting starts from today for a period already under way, and from its
                    // start date for one that begins later. Example: a period that began ten days
                    // ago and ends forty days ahead gives 40 remaining days. That is over 31, so
                    // the number shown is 40, or the period's duration in days if that is smaller.
                    LocalDate startOrToday = ComparisonsKt.maxOf(today, interval.getStartDate());
                    int remainingDays = (int) startOrToday.until(interval.getEndDateInclusive(), ChronoUnit.DAYS);
                    if (remainingDays > 31) {
                        int totalDays = (int) interval.getDuration().toDays();
                        return new NumberOverlayDrawable(context, remainingDays > totalDays ? totalDays : remainingDays);
                    }
                }
                // Reached with 31 or fewer remaining days, or with no discount. With no discount,
                // the calendar gets a null interval and uses its default layout.
                return new CalendarOverlayDrawable(discount == null ? null : interval);
            }

            // OTHER
            default:
                return null;
        }
    }

    /**
     * The drawables are drawn after the children and in this order, so the overlay always lands on
     * top of the base.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mBase != null) {
            mBase.draw(canvas);
        }
        if (mOverlay != null) {
            mOverlay.draw(canvas);
        }
    }

    /**
     * Accepts the two drawables this view registered as callback, so their invalidations are
     * honoured.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mBase || who == mOverlay || super.verifyDrawable(who);
    }

    /**
     * Renders a single number centered in its bounds, in the theme's regular font and primary text
     * color. Its intrinsic size is -1, so it fills whatever bounds the view gives it.
     */
    public static class NumberOverlayDrawable extends TintableDrawable {
        final Context mContext;
        final int mNumber;

        private final Paint mPaint = new Paint(ANTI_ALIAS_FLAG | SUBPIXEL_TEXT_FLAG);
        private final String mNumberText;
        private final Rect mTextBounds = new Rect();
        private final NumberDrawableState mState = new NumberDrawableState();

        private float mPositionX;
        private float mPositionY;

        NumberOverlayDrawable(Context context, int number) {
            mContext = context;
            mNumber = number;
            mNumberText = String.format(PresentationUtils.getLocale(), "%d", number);

            mPaint.setTypeface(SJContexts.getThemeRegularFont(context));
            mPaint.setColor(ContextsCompat.getThemeColor(context, android.R.attr.textColorPrimary));
        }

        /**
         * Text size follows the bounds: a 100px-high rectangle gives 52px text. The measured text
         * rectangle centers the glyphs; subtracting its left and bottom offsets puts the visible
         * ink, not the pen origin, at the center.
         */
        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            mPaint.setTextSize(bounds.height() * 0.52f);
            mPaint.getTextBounds(mNumberText, 0, mNumberText.length(), mTextBounds);

            mPositionX = bounds.exactCenterX() - mTextBounds.width()/2f - mTextBounds.left;
            mPositionY = bounds.exactCenterY() + mTextBounds.height()/2f - mTextBounds.bottom;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawText(mNumberText, mPositionX, mPositionY, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        /**
         * Reported as transparent, since only the digits are painted and everything around them
         * shows through.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }

        @Override
        public ConstantState getConstantState() {
            return mState;
        }

        @Override
        public int getIntrinsicHeight() {
            return -1;
        }

        @Override
        public int getIntrinsicWidth() {
            return -1;
        }

        /**
         * Rebuilds an equal drawable from the same context and number. It declares locale as a
         * changing configuration because the digits are formatted with a locale at construction.
         */
        private class NumberDrawableState extends ConstantState {
            @Override
            public Drawable newDrawable() {
                return new NumberOverlayDrawable(mContext, mNumber);
            }

            @Override
            public int getChangingConfigurations() {
                return ActivityInfo.CONFIG_LOCALE;
            }
        }
    }

    /**
     * Draws a week grid of dots, seven columns wide, for up to 31 days of a period. Days before
     * today are outlined, and today and later days are filled. Dimming is kept in the shared state
     * and lowers the alpha of both paints.
     */
    public static class CalendarOverlayDrawable extends TintableDrawable {
        private static final float DIMMED_ALPHA = .2f;
        private static final float OUTLINE_ALPHA = .5f;
        private static final int COL_COUNT = 7;

        private final Paint mFilledPaint = new Paint(ANTI_ALIAS_FLAG);
        private final Paint mOutlinePaint = new Paint(ANTI_ALIAS_FLAG);

        private final CalendarDrawableState mState;
        private final int mStartOffset;
        private final int mEndOffset;
        private final int mRowCount;
        private final int mFilledStart;

        private float mCircleRadius;
        private float mSpace;
        private float mStartX;
        private float mStartY;
        private int mAlpha = 255;

        public CalendarOverlayDrawable(@Nullable Interval interval) {
            if (interval != null && interval.getDuration().toDays() > 31) {
                // Only the last 31 days of longer intervals are shown
                interval = Interval.of(interval.getEndInclusive().minus(31, ChronoUnit.DAYS), interval.getEndInclusive());
            }
            mState = new CalendarDrawableState(interval);
            // Monday maps to offset 0 and Sunday to 6, so the first dot falls in its weekday
            // column. Without an interval, the grid starts at offset 2 and spans 31 days.
            mStartOffset = interval == null ? 2 : interval.getStartDate().getDayOfWeek().getValue() - 1;
            // Cells run from mStartOffset up to, but not including, mEndOffset, one per day. A
            // period whose duration is 9 days and that starts on a Wednesday gives offsets 2 to
            // 12, so the row count becomes ceil(12 / 7) = 2.
            mEndOffset = (interval == null ? 31 : 1 + (int)interval.getDuration().toDays()) + mStartOffset;
            mFilledPaint.setColor(Color.BLACK);
            mOutlinePaint.setColor(ColorUtils.setAlphaComponent(Color.BLACK, (int)(255*OUTLINE_ALPHA)));
            mOutlinePaint.setStyle(Paint.Style.STROKE);

            // Number of rows in the calendar to show
            mRowCount = (int)Math.ceil(mEndOffset * 1f/COL_COUNT);

            // Index of the first filled day
            mFilledStart = interval == null ? 0 : mStartOffset + (int)interval.getStartDate().until(LocalDate.now(DateUtils.getSJZoneId()), ChronoUnit.DAYS);

            // mFilledStart is the offset of today: the days since the start date are added to the
            // start offset. With offset 2 and a start three days ago, cells 2 to 4 are outlined. A
            // start date still in the future gives a smaller index, so every cell is filled.
            // updateAlpha then sets the outline paint's alpha to round(255 × 0.5) = 128.
            updateAlpha();
        }

        /**
         * Used by the constant state. It recomputes the offsets and today's position from the
         * interval, then copies the dimmed flag into its own new state, so later dimming of one
         * copy leaves the other unchanged.
         */
        CalendarOverlayDrawable(CalendarDrawableState state) {
            this(state.interval);
            mState.dimmed = state.dimmed;
            updateAlpha();
        }

        public void setDimmed(boolean dimmed) {
            mState.dimmed = dimmed;
            updateAlpha();
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            updateOffsets();
        }

        /**
         * Radius and spacing scale with the height and are rounded to whole pixels. Example:
         * bounds 100px high give radius 4, space 6 and stroke 2, and a grid 7 × 8 + 6 × 6 = 92px
         * wide, centered horizontally. The grid's height uses mRowCount the same way.
         */
        private void updateOffsets() {
            Rect bounds = getBounds();
            mCircleRadius = Math.round(bounds.height() * .04f);
            mSpace = Math.round(bounds.height() * .06f);
            mOutlinePaint.setStrokeWidth(mCircleRadius / 2);
            mStartX = bounds.exactCenterX() - ((mCircleRadius * 7f * 2) + (mSpace * (7 - 1))) / 2; // *2 because every circle is two radii wide
            mStartY = bounds.exactCenterY() - ((mCircleRadius * mRowCount * 2) + (mSpace * (mRowCount - 1))) / 2;
        }

        @Override
        public void draw(Canvas canvas) {
            float totalStep = (mCircleRadius * 2 + mSpace);
            // With radius 4 and stroke 2, outlined circles are drawn at radius 3, so their outer
            // edge reaches 4, like the filled ones.
            float filledRadius = mCircleRadius - mOutlinePaint.getStrokeWidth() / 2; // Keeps the stroke of outlined circles from making them bigger than filled ones

            // Cells before mStartOffset are never drawn, which leaves the leading weekday columns
            // of the first row empty.
            for (int i = mStartOffset; i < mEndOffset; i++) {
                int col = i % COL_COUNT;
                int row = i / COL_COUNT;

                float cx = mStartX + totalStep * col + mCircleRadius;
                float cy = mStartY + totalStep * row + mCircleRadius;

                if (i >= mFilledStart) {
                    canvas.drawCircle(cx, cy, mCircleRadius, mFilledPaint);
                } else {
                    canvas.drawCircle(cx, cy, filledRadius, mOutlinePaint);
                }
            }

        }

        /**
         * An unchanged alpha returns early, avoiding an extra invalidation.
         */
        @Override
        public void setAlpha(int alpha) {
            if (mAlpha == alpha) {
                return;
            }

            mAlpha = alpha;
            updateAlpha();
            invalidateSelf();
        }

        /**
         * The dimmed factor scales both paints. At full alpha and dimmed, filled dots get
         * round(255 × 0.2) = 51 and outlines get round(255 × 0.5 × 0.2) = 26.
         */
        protected void updateAlpha() {
            float dimmed = mState.dimmed ? DIMMED_ALPHA : 1;
            mFilledPaint.setAlpha(Math.round(mAlpha * dimmed));
            mOutlinePaint.setAlpha(Math.round(mAlpha * OUTLINE_ALPHA * dimmed));
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mFilledPaint.setColorFilter(colorFilter);
            mOutlinePaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }

        @Override
        public ConstantState getConstantState() {
            return mState;
        }

        @Override
        public int getIntrinsicHeight() {
            return -1;
        }

        @Override
        public int getIntrinsicWidth() {
            return -1;
        }

        /**
         * Holds the interval and the dimmed flag. newDrawable goes through the copy constructor,
         * so today's position is recomputed for each new drawable.
         */
        private static class CalendarDrawableState extends ConstantState {

            public final Interval interval;
            public boolean dimmed = false;

            CalendarDrawableState(Interval interval) {
                this.interval = interval;
            }

            @Override
            public Drawable newDrawable() {
                return new CalendarOverlayDrawable(this);
            }

            /**
             * The grid depends on no configuration, so no change is declared.
             */
            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        }
    }
}
