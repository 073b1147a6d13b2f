/*
 * Draws up to three small price markers (a last-minute icon, a loyalty-points icon and a heart
 * icon) at the end edge of its bounds, each shown only when its flag is set. setDecoration stores
 * the flags and onBoundsChange stores the bounds, and both then call updateDrawable, which
 * recomputes every child's rectangle so that visible icons share a top and a bottom slot, or sit
 * centred when alone. draw paints only the flagged children, while alpha, color filter and tint
 * are passed on to all three. The Context constructor registers this drawable as each child's
 * callback, so child redraw and scheduling requests reach the host through this drawable.
 */
package se.sj.android.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melsanor.apputils.common.ui.Contexts;

import se.sj.android.R;

public class PriceDecorationDrawable extends Drawable implements Drawable.Callback {

    /**
     * Edge length of every icon in dp; the intrinsic width is one icon and the height two, leaving
     * room for a top and a bottom slot.
     */
    private static final int DEFAULT_ICON_SIZE_DP = 11;

    private final Drawable mLastMinuteDrawable;
    private final Drawable mLoyaltyCampaignEarningDrawble;
    private final Drawable mFamilyDiscountDrawable;
    private boolean mHasLastMinutePrice;
    private boolean mHasLoyaltyCampaignEarning;
    private boolean mHasFamilyDiscount;
    private int mIconSize;

    /**
     * Lets the framework clone this drawable; newDrawable builds a copy through the copy
     * constructor, which takes new child drawables from each child's own constant state.
     */
    private final ConstantState mState = new ConstantState() {
        @NonNull
        @Override
        public Drawable newDrawable() {
            return new PriceDecorationDrawable(PriceDecorationDrawable.this);
        }

        @Override
        public int getChangingConfigurations() {
            // Returning 0 declares that no configuration change alters this state.
            return 0;
        }
    };
    private final Rect mTmpRect = new Rect();

    public PriceDecorationDrawable(Context context) {
        mIconSize = Contexts.dp2pxSize(context, DEFAULT_ICON_SIZE_DP);

        mLastMinuteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_s_n_k_icon_last_minute);
        // The last-minute and loyalty icons share the same orange tint; the heart icon is not
        // tinted and keeps the colours of its resource.
        mLastMinuteDrawable.setTint(ContextCompat.getColor(context, R.color.day_night_orange));
        // With this drawable as callback, a child's invalidation reaches invalidateDrawable below.
        mLastMinuteDrawable.setCallback(this);

        mLoyaltyCampaignEarningDrawble = ContextCompat.getDrawable(context, R.drawable.ic_s_n_k_icon_s_j_prio_points);
        mLoyaltyCampaignEarningDrawble.setTint(ContextCompat.getColor(context, R.color.day_night_orange));
        mLoyaltyCampaignEarningDrawble.setCallback(this);

        mFamilyDiscountDrawable = ContextCompat.getDrawable(context, R.drawable.ic_heart_12dp);
        mFamilyDiscountDrawable.setCallback(this);
    }

    /**
     * Copies the flags and the icon size and builds new children from their constant states
     * instead of sharing the instances.
     */
    public PriceDecorationDrawable(PriceDecorationDrawable drawable) {
        mLoyaltyCampaignEarningDrawble = drawable.mLoyaltyCampaignEarningDrawble.getConstantState().newDrawable();
        mLastMinuteDrawable = drawable.mLastMinuteDrawable.getConstantState().newDrawable();
        mHasLastMinutePrice = drawable.mHasLastMinutePrice;
        mHasLoyaltyCampaignEarning = drawable.mHasLoyaltyCampaignEarning;
        mHasFamilyDiscount = drawable.mHasFamilyDiscount;
        mFamilyDiscountDrawable = drawable.mFamilyDiscountDrawable.getConstantState().newDrawable();
        mIconSize = drawable.mIconSize;
    }

    @Override public int getIntrinsicWidth() {
        return mIconSize;
    }

    @Override public int getIntrinsicHeight() {
        // Twice the icon size so two icons fit one above the other; an 11 dp icon at density 3
        // gives 33 px wide by 66 px tall.
        return mIconSize * 2;
    }

    @Override protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Child rectangles depend on the bounds, so they are recomputed whenever the bounds
        // change.
        updateDrawable();
    }

    public void setDecoration(
            boolean hasLastMinutePrice,
            boolean hasLoyaltyCampaignEarning,
            boolean hasFamilyDiscount) {
        mHasLastMinutePrice = hasLastMinutePrice;
        mHasLoyaltyCampaignEarning = hasLoyaltyCampaignEarning;
        mHasFamilyDiscount = hasFamilyDiscount;
        updateDrawable();
    }

    /**
     * Gives each child an icon-sized rectangle inside the bounds with Gravity.apply, reusing
     * mTmpRect because setBounds copies its values. Every icon is pinned to the end edge;
     * vertically it takes the top or bottom slot when another icon is shown and the centre
     * otherwise. For bounds 0,0,100,66 and a 33 px icon, END|BOTTOM yields 67,33,100,66 and
     * END|TOP yields 67,0,100,33. Hidden icons still get bounds; draw skips them.
     */
    private void updateDrawable() {
        Rect bounds = getBounds();

        // Last minute icon
        int lastMinuteGravity = Gravity.END;
        // The last-minute icon drops to the bottom slot whenever either other icon is shown,
        // leaving the top to that icon.
        lastMinuteGravity |= mHasLoyaltyCampaignEarning || mHasFamilyDiscount
                ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        Gravity.apply(lastMinuteGravity, mIconSize, mIconSize, bounds, mTmpRect);
        mLastMinuteDrawable.setBounds(mTmpRect);

        // Loyalty campaign earnings
        int loyaltyCampaignEarningsGravity = Gravity.END;
        // The loyalty icon takes the top slot whenever another icon is shown.
        loyaltyCampaignEarningsGravity |= mHasLastMinutePrice || mHasFamilyDiscount
                ? Gravity.TOP : Gravity.CENTER_VERTICAL;
        Gravity.apply(loyaltyCampaignEarningsGravity, mIconSize, mIconSize, bounds, mTmpRect);
        mLoyaltyCampaignEarningDrawble.setBounds(mTmpRect);

        // Family discount
        int familyDiscountGravity = Gravity.END;
        // The family icon takes the slot left free by the loyalty or last-minute icon; a lone
        // family icon is centered.
        familyDiscountGravity |= mHasLoyaltyCampaignEarning ? Gravity.BOTTOM
                : mHasLastMinutePrice ? Gravity.TOP : Gravity.CENTER_VERTICAL;
        Gravity.apply(familyDiscountGravity, mIconSize, mIconSize, bounds, mTmpRect);
        mFamilyDiscountDrawable.setBounds(mTmpRect);
    }

    /**
     * Mutating each child gives it its own state, so tint or alpha changes here do not reach other
     * drawables loaded from the same resources; this drawable returns itself.
     */
    @Override public Drawable mutate() {
        mLastMinuteDrawable.mutate();
        mLoyaltyCampaignEarningDrawble.mutate();
        mFamilyDiscountDrawable.mutate();
        return this;
    }

    @Override public ConstantState getConstantState() {
        return mState;
    }

    @Override public void draw(@NonNull Canvas canvas) {
        if (mHasLastMinutePrice) mLastMinuteDrawable.draw(canvas);
        if (mHasLoyaltyCampaignEarning) mLoyaltyCampaignEarningDrawble.draw(canvas);
        if (mHasFamilyDiscount) mFamilyDiscountDrawable.draw(canvas);
    }

    @Override public void setAlpha(int alpha) {
        mLastMinuteDrawable.setAlpha(alpha);
        mLoyaltyCampaignEarningDrawble.setAlpha(alpha);
        mFamilyDiscountDrawable.setAlpha(alpha);
    }

    @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mLastMinuteDrawable.setColorFilter(colorFilter);
        mLoyaltyCampaignEarningDrawble.setColorFilter(colorFilter);
        mFamilyDiscountDrawable.setColorFilter(colorFilter);
    }

    @Override public int getOpacity() {
        // Reported as transparent for every combination of icons.
        return PixelFormat.TRANSPARENT;
    }

    @Override public void setTintList(@Nullable ColorStateList tint) {
        // super keeps the tint for this drawable too; the same list then replaces every child's
        // tint, including the orange set in the constructor.
        super.setTintList(tint);
        mLastMinuteDrawable.setTintList(tint);
        mLoyaltyCampaignEarningDrawble.setTintList(tint);
        mFamilyDiscountDrawable.setTintList(tint);
    }

    @Override public void invalidateDrawable(@NonNull Drawable who) {
        // Any child's redraw request becomes a redraw of this whole drawable, which reaches the
        // host view through its own callback.
        invalidateSelf();
    }

    @Override public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        // Child animation frames are posted through this drawable's callback.
        scheduleSelf(what, when);
    }

    @Override public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}
