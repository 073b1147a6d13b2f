/*
 * Draws one carriage of the compact seat map overview: a background image, a centered row of icons
 * in the bottom padding, optional gradient dividers in the side padding and, for bookable
 * carriages, a CarriageIdDrawable centered in the top padding. All drawables are registered with
 * the parent container in the constructor, given bounds in onLayout and painted in draw; the x-ray
 * image shares the background's bounds but is drawn only when a caller invokes drawXray. setActive
 * adds state_active to the drawable state, which triggers an animated icon tint change and a
 * content description update.
 */
package se.sj.android.purchase.seatmap;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.Gravity;

import com.melsanor.apputils.common.ui.GammaEvaluator;

import se.sj.android.R;
import se.sj.android.ui.DrawableContainerView;
import se.sj.android.util.MathUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

/**
 * View representing carriage in the compact seat map overview.
 */
@SuppressLint("ViewConstructor") // No constructors required in xml
public class CarriageOverviewView extends DrawableContainerView {

    private final Drawable mBackground;
    /**
     * Shares the background's bounds but is left out of draw.
     */
    private final Drawable mXray;
    /**
     * Holds the first-class icon first when the carriage is comfort class, then the carriage
     * type's own icons.
     */
    private final Drawable[] mIcons;
    private final CarriageIdDrawable mCarriageIdDrawable;

    private final int mIconMargin;
    private final boolean mDrawDividerStart;
    private final boolean mDrawDividerEnd;

    private final Paint mDividerPaint = new Paint(Paint.DITHER_FLAG);

    private ColorStateList mIconTint;
    private ValueAnimator mTintAnimator;
    /**
     * The tint last applied to the icons, used as the start of the next tint animation.
     */
    private int mCurrentIconTint;
    private boolean mActive;
    /**
     * Holds the rectangle of the icon row during layout.
     */
    private final Rect mTempRect = new Rect();

    public final DisplayableCarriage carriage;
    /**
     * Stays null for carriages that are not bookable, so their content description is null.
     */
    private String mBaseContentDescription;

    public CarriageOverviewView(Context context, DisplayableCarriage carriage) {
        super(context);

        this.carriage = carriage;

        int paddingHorizontal = UiUtils.dp2pxOffset(getContext(), 1);
        int paddingTop = UiUtils.dp2pxOffset(getContext(), 43);
        // The bottom padding is also the height of the icon row.
        int paddingBottom = UiUtils.dp2pxOffset(getContext(), 29);
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom); // Room for the carriage id

        mBackground = registerDrawable(ContextCompat.getDrawable(getContext(), carriage.type.getCarriageOverviewDrawableRes()));
        mXray = registerDrawable(ContextCompat.getDrawable(getContext(), carriage.type.getCarriageOverviewXRayDrawableRes()));

        int[] carriageOverviewIcons = carriage.type.getCarriageOverviewIcons();
        // Only bookable comfort-class carriages get the extra first-class icon, so the array grows
        // by one.
        boolean isComfort = carriage instanceof BookableCarriage && ((BookableCarriage) carriage).carriage.isComfortClass();
        mIcons = new Drawable[carriageOverviewIcons.length + (isComfort ? 1 : 0)];
        int offset = 0;
        if (isComfort) {
            mIcons[offset] = registerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_first_class));
            offset++;
        }
        for (int i = 0; i < carriageOverviewIcons.length; i++) {
            // Each type icon is mutated before registering so tinting it here does not change
            // other drawables loaded from the same resource.
            mIcons[offset + i] = registerDrawable(ContextCompat.getDrawable(getContext(), carriageOverviewIcons[i]).mutate());
        }

        mDrawDividerStart = carriage.type.hasDividerStart();
        mDrawDividerEnd = carriage.type.hasDividerEnd();
        if (mDrawDividerStart || mDrawDividerEnd) {
            // The vertical gradient spans the background's height, so it depends on mBackground
            // being set above.
            mDividerPaint.setShader(new LinearGradient(0, 0, 0, getContentHeight(), 0xFF4A4A4A, 0xFF000000, Shader.TileMode.CLAMP));
        }

        mIconMargin = UiUtils.dp2pxOffset(getContext(), 4);
        mIconTint = ContextCompat.getColorStateList(getContext(), R.color.seatmap_icon_tint);
        // The first tint is applied directly, without animation.
        setIconTint(mIconTint.getColorForState(getDrawableState(), Color.BLACK));

        // Only bookable carriages get an id badge, become clickable and receive a content
        // description naming the carriage id.
        if (carriage instanceof BookableCarriage) {
            BookableCarriage bookableCarriage = (BookableCarriage) carriage;

            mCarriageIdDrawable = registerDrawable(new CarriageIdDrawable(context, bookableCarriage));

            setClickable(true);
            mBaseContentDescription = context.getString(R.string.content_description_carriage_with_id, bookableCarriage.carriage.id);
            updateContentDescription();
        } else {
            mCarriageIdDrawable = null;
        }
    }

    private ValueAnimator getTintAnimator() {
        if (mTintAnimator == null) {
            // The black-to-black values are replaced by setIntValues before every start.
            mTintAnimator = ValueAnimator.ofInt(Color.BLACK, Color.BLACK);
            mTintAnimator.setEvaluator(GammaEvaluator.INSTANCE);
            mTintAnimator.setInterpolator(new FastOutSlowInInterpolator());
            mTintAnimator.setDuration(250);
            mTintAnimator.addUpdateListener(animation -> setIconTint((int) animation.getAnimatedValue()));
        }
        return mTintAnimator;
    }

    /**
     * Records the color so the next animation starts from it.
     */
    void setIconTint(int color) {
        mCurrentIconTint = color;
        for (Drawable icon : mIcons) {
            UiUtils.tintDrawable(icon, color);
        }
    }

    @Override
    public int getMinimumWidth() {
        // Background width plus horizontal padding: a 60 px background with 2 px padding on each
        // side needs 64 px.
        return getContentWidth() + getPaddingLeft() + getPaddingRight();
    }

    private int getContentWidth() {
        return mBackground.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return getContentHeight() + getPaddingTop() + getPaddingBottom();
    }

    private int getContentHeight() {
        return mBackground.getIntrinsicHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutDrawables();
    }

    private void layoutDrawables() {
        // The background keeps its intrinsic size at the top-left of the content area and is not
        // stretched to the view.
        mBackground.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mBackground.getIntrinsicWidth(), getPaddingTop() + mBackground.getIntrinsicHeight());
        mXray.setBounds(mBackground.getBounds());
        if (mIcons.length > 0) {
            layoutIcons();
        }
        if (mCarriageIdDrawable != null) {
            Rect bounds = MathUtils.getSharedRect();
            bounds.setEmpty();
            bounds.right = mCarriageIdDrawable.getIntrinsicWidth();
            bounds.bottom = mCarriageIdDrawable.getIntrinsicHeight();
            // Centered horizontally in the view and vertically in the top padding: with width 64,
            // a 58 px badge and top padding 86, the offset is (3, 14).
            bounds.offset((getWidth() - bounds.width()) / 2, ((getPaddingTop() - bounds.height()) / 2));
            mCarriageIdDrawable.setBounds(bounds);
        }
    }

    private void layoutIcons() {
        // Row width is one margin plus each icon's width and a margin: two 24 px icons with 8 px
        // margins give 8 + 32 + 32 = 72.
        int width = mIconMargin;
        int height = getPaddingBottom();
        for (Drawable drawable : mIcons) {
            width += drawable.getIntrinsicWidth() + mIconMargin;
        }

        int offsetX = mIconMargin;
        Rect gravityRect = MathUtils.getSharedRect();
        mTempRect.set(0, getHeight() - height, width, getHeight());
        // Centers the row horizontally; it spans the bottom padding vertically.
        mTempRect.offset(getWidth() / 2 - mTempRect.width() / 2, 0);

        for (Drawable drawable : mIcons) {
            // Each icon is placed at its running x offset within the row and centered vertically,
            // since no vertical gravity is given.
            Gravity.apply(Gravity.LEFT, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), mTempRect, offsetX, 0, gravityRect);
            offsetX += drawable.getIntrinsicWidth() + mIconMargin;
            drawable.setBounds(gravityRect);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Dividers go in the side padding, then the background, icons and id badge are painted on
        // top in that order.
        super.draw(canvas);
        if (mDrawDividerStart) {
            drawDivider(canvas, 0, getPaddingLeft());
        }
        if (mDrawDividerEnd) {
            drawDivider(canvas, getWidth() - getPaddingRight(), getWidth());
        }
        UiUtils.drawIfVisible(canvas, mBackground);
        for (Drawable icon : mIcons) {
            UiUtils.drawIfVisible(canvas, icon);
        }
        UiUtils.drawIfVisible(canvas, mCarriageIdDrawable);
    }

    private void drawDivider(Canvas canvas, int left, int right) {
        // A divider covers only the content height, within the padding column given by left and
        // right.
        canvas.drawRect(left, getPaddingTop(), right, getPaddingTop() + getContentHeight(), mDividerPaint);
    }

    /**
     * Draw x-ray.
     */
    public void drawXray(Canvas canvas) {
        // The x-ray uses the background's bounds, so a caller drawing it on this view's canvas
        // overlays the carriage exactly.
        UiUtils.drawIfVisible(canvas, mXray);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        ValueAnimator animator = getTintAnimator();
        animator.cancel();
        // Restarts from the current tint, so an interrupted fade continues from where it stopped.
        animator.setIntValues(mCurrentIconTint, mIconTint.getColorForState(getDrawableState(), Color.BLACK));
        animator.start();

        updateContentDescription();
    }

    private void updateContentDescription() {
        String contentDescription = mBaseContentDescription;
        // The shown suffix is added only for a bookable carriage that is active.
        if (carriage instanceof BookableCarriage && mActive) {
            contentDescription += ", " + getContext().getString(R.string.content_description_shown);
        }
        setContentDescription(contentDescription);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        if (mTintAnimator != null && mTintAnimator.isRunning()) {
            // Ends a running tint fade so the icons take the target color at once.
            mTintAnimator.end();
        }
    }

    public void setActive(boolean active) {
        if (mActive != active) {
            mActive = active;
            // Rebuilding the drawable state runs onCreateDrawableState and then
            // drawableStateChanged, which updates the tint and description.
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so state_active can be merged into the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mActive) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_active});
        }
        return drawableState;
    }
}
