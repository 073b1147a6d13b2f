/*
 * Draws one small indicator per page of a ViewPager in a horizontal, centered row and animates
 * them as the pager scrolls. Every pager event funnels into one of two paths: page scrolls call
 * setCurrentPosition, which recomputes each indicator's scale and color from its distance to the
 * fractional position. Adapter swaps and data changes call recreateDrawables, which rebuilds one
 * drawable per page via the factory and requests a layout. onLayout then assigns bounds and
 * reapplies scale and color. setViewPager must be called before any of the listeners fire, since
 * it registers them.
 */
package com.melsanor.apputils.appcompat.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.melsanor.apputils.appcompat.R;
import com.melsanor.apputils.common.util.ArgbEvaluator;
import com.melsanor.apputils.common.util.CollectionUtils;
import com.melsanor.apputils.common.util.MathUtils;

/**
 * An indicator for small amounts of pages. Hooks into a ViewPager to get the number of pages and the current scroll position. The indicators are distributed
 * horizontally with a constant spacing. The indicators are created with a DrawableFactory that returns a Drawable for each item in the page.
 */
public class ViewPagerIndicator extends View {

	/**
	 * State sets used only by setColor to pull the unselected and selected colors out of the
	 * ColorStateList.
	 */
	private static final int[] STATE_NORMAL = {android.R.attr.state_enabled};
	private static final int[] STATE_SELECTED = {android.R.attr.state_enabled, android.R.attr.state_selected};
	/**
	 * The factory holds no fields, so one shared instance serves every indicator view.
	 */
	private static final DrawableFactory DEFAULT_FACTORY = new CircleDrawableFactory();

	/**
	 * Reused by layoutDrawables on every layout pass instead of allocating a rectangle per
	 * indicator.
	 */
	private final Rect mTempRect = new Rect();
	private final ViewPager.OnPageChangeListener mOnPageChangeListener = new PageChangeListener();
    private final ViewPager.OnAdapterChangeListener mOnAdapterChangeListener = new AdapterChangeListener();
    /**
     * A single observer instance is moved from adapter to adapter, so unregistering it from the
     * old adapter removes exactly what was registered.
     */
    final DataSetObserver mDataSetObserver = new Observer();

	private DrawableFactory mFactory;

	private ViewPager mViewPager;
    /**
     * Fractional page position: the integer part is a page index and the fraction is how far the
     * pager has scrolled toward the next page.
     */
    float mCurrentPosition;

    private ColorFilter mColorFilter;

    private int mNormalColor;
    private int mSelectedColor;
    private ColorStateList mColor;
	private int mDiameter;
	private float mSelectedScale;
	private int mSpacing;
	/**
	 * Starts empty so the loops over it do nothing before a pager is attached; it is replaced
	 * wholesale by recreateDrawables.
	 */
	private IndicatorDrawable[] mDrawables = new IndicatorDrawable[0];

	public ViewPagerIndicator(Context context) {
		super(context);

		// Apply default configuration values
		mColor = ColorStateList.valueOf(Color.WHITE);
		mFactory = DEFAULT_FACTORY;

        // The view paints its own indicators in draw, so it must not be flagged as having nothing
        // to draw.
        setWillNotDraw(false);
        setDiameter(UiUtils.dp2pxSize(getResources(), 5f));
        setSelectedScale(1.8f);
        setSpacing(getDiameter() * 2);
        setColor(ColorStateList.valueOf(Color.WHITE));

		// The layout editor has no pager, so a fixed preview is built: five indicators (see
		// getItemCount) with the selection 80% of the way from the first to the second.
		if (isInEditMode()) {
			mCurrentPosition = 0.8f;

			recreateDrawables();
		}
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.bonViewPagerIndicatorStyle);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, R.style.Widget_AppUtils_ViewPagerIndicator);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);

		// Apply default configuration values
		mColor = ColorStateList.valueOf(Color.WHITE);
		mFactory = DEFAULT_FACTORY;

		this.setWillNotDraw(false);
		this.setDiameter(UiUtils.dp2pxSize(this.getResources(), 5f));
		this.setSelectedScale(1.8f);
        setSpacing(getDiameter() * 2);
        setColor(ColorStateList.valueOf(Color.WHITE));

        if (isInEditMode()) {
			mCurrentPosition = 0.8f;

			recreateDrawables();
		}

		// Configure from xml
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, defStyleAttr, 0);

		// A nonzero resource id means the attribute points to a color resource, which may be a
		// selector, so it is loaded as a full ColorStateList. Zero means a literal color or no
		// value; then a plain color is read, falling back to red in the editor and white at
		// runtime.
		int color = a.getResourceId(R.styleable.ViewPagerIndicator_android_color, 0);
		if (color == 0) {
            if (this.isInEditMode()) {
                color = Color.RED;
            } else {
				color = Color.WHITE;
			}

			color = a.getColor(R.styleable.ViewPagerIndicator_android_color, color);

			this.setColor(ColorStateList.valueOf(color));
		} else {
			this.setColor(AppCompatResources.getColorStateList(context, color));
		}

        // Each attribute falls back to the value set just above, so XML only overrides what it
        // specifies.
        this.setDiameter(a.getDimensionPixelSize(R.styleable.ViewPagerIndicator_bonIndicatorDiameter, getDiameter()));
        this.setSelectedScale(a.getFloat(R.styleable.ViewPagerIndicator_bonSelectedIndicatorScale, getSelectedScale()));
        this.setSpacing(a.getDimensionPixelOffset(R.styleable.ViewPagerIndicator_bonIndicatorSpacing, getSpacing()));

		a.recycle();
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	/**
	 * The default size of the indicators.
	 */
	public void setDiameter(int diameter) {
		mDiameter = diameter;

		requestLayout();
	}

	public int getDiameter() {
		return mDiameter;
	}

	/**
	 * The scale of the selected indicator as compared to the other indicators.
	 */
	public void setSelectedScale(float selectedScale) {
		mSelectedScale = selectedScale;

		requestLayout();
	}

	public float getSelectedScale() {
		return mSelectedScale;
	}

	/**
	 * Spacing between each indicator.
	 */
	public void setSpacing(int spacing) {
		mSpacing = spacing;

		requestLayout();
	}

	public int getSpacing() {
		return mSpacing;
	}

    public void setColor(ColorStateList color) {
		mColor = color;

        // If the list has no entry matching a state set, its default color is used, so a
        // single-color list yields identical normal and selected colors.
        mNormalColor = mColor.getColorForState(STATE_NORMAL, mColor.getDefaultColor());
        mSelectedColor = mColor.getColorForState(STATE_SELECTED, mColor.getDefaultColor());

        // Recolors the existing drawables immediately; their onColorChanged invalidates, and the
        // extra invalidate covers the case where nothing changed.
        updateDrawables();
        invalidate();
    }

	public ColorStateList getColor() {
		return mColor;
	}

    public ColorFilter getColorFilter() {
        return mColorFilter;
    }

    public void setColorFilter(int color, PorterDuff.Mode mode) {
        setColorFilter(new PorterDuffColorFilter(color, mode));
    }

    /**
     * Applies to the drawables that already exist; recreateDrawables passes the same stored filter
     * to every newly created drawable.
     */
    public void setColorFilter(ColorFilter colorFilter) {
        mColorFilter = colorFilter;
        for (IndicatorDrawable drawable : mDrawables) {
            drawable.setColorFilter(mColorFilter);
        }
    }

	/**
	 * Nothing happens when the same pager is passed again. Otherwise the listeners and the
	 * data-set observer move from the old pager and its adapter to the new one, the position
	 * restarts at the new pager's current item or at 0, and the indicators are rebuilt for the new
	 * page count.
	 */
	public void setViewPager(ViewPager view) {
		if (mViewPager != view) {
			if (mViewPager != null) {
				mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
                mViewPager.removeOnAdapterChangeListener(mOnAdapterChangeListener);

                PagerAdapter adapter = mViewPager.getAdapter();
                if (adapter != null) {
                    adapter.unregisterDataSetObserver(mDataSetObserver);
                }
            }

			mViewPager = view;

			if (mViewPager != null) {
				mViewPager.addOnPageChangeListener(mOnPageChangeListener);
                mViewPager.addOnAdapterChangeListener(mOnAdapterChangeListener);

                PagerAdapter adapter = mViewPager.getAdapter();
                if (adapter != null) {
                    adapter.registerDataSetObserver(mDataSetObserver);
                }

                mCurrentPosition = view.getCurrentItem();
            } else {
                mCurrentPosition = 0;
            }

            recreateDrawables();
		}
	}

	/**
	 * Sets the factory used to create the drawable items and recreates the drawables.
	 */
	public void setDrawableFactory(DrawableFactory factory) {
		mFactory = factory;

		recreateDrawables();
	}

	/**
	 * Updates the current (fractional) position and the drawables accordingly.
	 * 
	 * @param timelineProgress
	 *            the current position
	 */
    void setCurrentPosition(float timelineProgress) {
        // No explicit invalidate is needed: a drawable whose scale or color changes invalidates
        // itself through its callback, which is this view.
        mCurrentPosition = timelineProgress;

        updateDrawables();
    }

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();

		for (Drawable drawable : mDrawables) {
			drawable.jumpToCurrentState();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// View.invalidateDrawable only redraws for drawables this method accepts, so the
		// indicators must be recognized here for their invalidateSelf calls to repaint the view.
		return super.verifyDrawable(who) || CollectionUtils.contains(mDrawables, who);
	}

    void recreateDrawables() {
		// Dispose the old drawables
		IndicatorDrawable[] oldDrawables = mDrawables;
		// Detaching the callback stops replaced drawables from invalidating this view.
		for (IndicatorDrawable drawable : oldDrawables) {
			drawable.setCallback(null);
		}

		mDrawables = new IndicatorDrawable[this.getItemCount()];
		for (int i = 0; i < mDrawables.length; i++) {
			// The factory may receive a null pager, for example in the editor preview.
			mDrawables[i] = mFactory.createDrawable(mViewPager, i);
			// New drawables start with scale and color 0 until onLayout runs layoutDrawables,
			// which sets their bounds and calls updateDrawables.
			mDrawables[i].setCallback(this);
            mDrawables[i].setColorFilter(mColorFilter);
		}

		// This will also call layoutDrawables()
		this.requestLayout();
	}

	/**
	 * Zero when no pager or adapter is attached, which leaves the row empty.
	 */
	private int getItemCount() {
		int count = 0;

		if (isInEditMode()) {
			count = 5;
		} else if (mViewPager != null) {
			PagerAdapter adapter = mViewPager.getAdapter();
			if (adapter != null) {
				count = adapter.getCount();
			}
		}

		return count;
	}

	private void layoutDrawables() {
		final int count = mDrawables.length;
		final int y = getHeight() / 2;
		// Every slot is sized for the selected (largest) indicator. For example, a diameter of 10
		// and a scale of 1.8 give a radius of ceil(9.0) = 9, so each slot is 18 px wide.
		final int radius = (int) Math.ceil(getDiameter() * getSelectedScale() / 2);

        // Computes the center of the first slot so that the whole row is centered. For example,
        // width 200, three slots of 18 and spacing 20 give a row of 94. Then (200 - 94 + 18) / 2 =
        // 62, so the centers are 62, 100 and 138, and the row spans 53 to 147.
        int x = getWidth();
        x -= count * radius * 2 + mSpacing * (count - 1);
        x += radius * 2;
        x = Math.round(x / 2f);

        for (Drawable drawable : mDrawables) {
            // An empty rectangle moved to (x, y) and inset by -radius becomes the square from x -
            // radius to x + radius around the slot center.
            mTempRect.setEmpty();
            mTempRect.offsetTo(x, y);
            mTempRect.inset(-radius, -radius);

			// Set bounds
			drawable.setBounds(mTempRect);
            x += radius * 2 + getSpacing();
        }

		updateDrawables();
	}

	private void updateDrawables() {
		for (int i = mDrawables.length - 1; i >= 0; i--) {
			final IndicatorDrawable drawable = mDrawables[i];

			// Calculate distance
            final float distance = Math.min(1, Math.abs(mCurrentPosition - i));

            // And apply a scaling animation (selected -> normal)
			final float scale = MathUtils.lerp(getSelectedScale(), 1, distance);
			// Scale blends from the selected scale at distance 0 toward 1 at distance 1, then is
			// divided by the selected scale because the bounds already fit the selected size. With
			// 1.8 and a distance of 0.2 this gives 1.64 / 1.8 ≈ 0.91; fully normal indicators get
			// 1 / 1.8 ≈ 0.56.
			drawable.setScale(scale / getSelectedScale());

			// Do the same with the color
            final int color = ArgbEvaluator.evaluate(distance, mSelectedColor, mNormalColor);
			drawable.setColor(color);
		}
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		return Math.max((int) Math.ceil(getDiameter() * getSelectedScale()), super.getSuggestedMinimumHeight());
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		int width = super.getSuggestedMinimumWidth();

		final int c = getItemCount();
		if (c > 0) {
			// The row width is every slot at the selected size plus the gaps between slots. Three
			// items with a diameter of 10, a scale of 1.8 and spacing of 20 need ceil(54 + 40) =
			// 94 px.
			width = Math.max((int) Math.ceil(getDiameter() * getSelectedScale() * c + (getSpacing() * (c - 1))), width);
		}

		return width;
	}

	@SuppressWarnings("SuspiciousNameCombination")
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

		int width;
		int height;

		// AT_MOST shrinks to the suggested minimum but never exceeds the parent's limit,
		// UNSPECIFIED takes the minimum, and EXACTLY takes the given size.
		switch (widthMode) {
			case View.MeasureSpec.AT_MOST:
				width = Math.min(widthSize, this.getSuggestedMinimumWidth());
				break;
			case View.MeasureSpec.UNSPECIFIED:
				width = this.getSuggestedMinimumWidth();
				break;
			default:
				width = widthSize;
				break;
		}

		switch (heightMode) {
			case View.MeasureSpec.AT_MOST:
				height = Math.min(heightSize, this.getSuggestedMinimumHeight());
				break;
			case View.MeasureSpec.UNSPECIFIED:
				height = this.getSuggestedMinimumHeight();
				break;
			default:
				height = heightSize;
				break;
		}

		this.setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Runs on every layout pass because the slot positions depend on the final width and
		// height.
		layoutDrawables();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// Indicators are painted on top of whatever the base view draws, such as the background.
		for (IndicatorDrawable drawable : mDrawables) {
			drawable.draw(canvas);
		}
	}

	/**
	 * The default factory, creating a {@link CircleIndicatorDrawable} for each item.
	 */
	public static class CircleDrawableFactory implements DrawableFactory {
		@Override
		public IndicatorDrawable createDrawable(ViewPager viewPager, int position) {
			// Ignores the pager and position; each page gets a fresh circle.
			return new CircleIndicatorDrawable();
		}
	}

	/**
	 * A factory that creates different drawables for each item.
	 */
	public interface DrawableFactory {
		IndicatorDrawable createDrawable(ViewPager viewPager, int position);
	}

	/**
	 * A drawable with a scale and a color.
	 */
	public static abstract class IndicatorDrawable extends Drawable {
		private int mColor;
		private float mScale;

		protected abstract void onColorChanged();

		protected abstract void onScaleChanged();

		/**
		 * setColor and setScale only call their hooks when the value actually changes. Both fields
		 * start at 0, so setting 0 first never triggers the hook.
		 */
		public final int getColor() {
			return mColor;
		}

		public final void setColor(int color) {
			if (color != mColor) {
				mColor = color;

				onColorChanged();
			}
		}

		public float getScale() {
			return mScale;
		}

		public final void setScale(float scale) {
			if (scale != mScale) {
				mScale = scale;

				onScaleChanged();
			}
		}
	}

	/**
	 * An {@link IndicatorDrawable} that draws a {@link Bitmap} at the specified {@link Gravity}.
	 *
	 * @see Gravity
	 */
	@SuppressWarnings("unused")
    public static class BitmapIndicatorDrawable extends IndicatorDrawable {

		private final Paint mPaint = new Paint();

		private final Rect mBitmapRect = new Rect();

		private Bitmap mBitmap;

		private int mGravity;

		public BitmapIndicatorDrawable(Bitmap bitmap, int gravity) {
			mBitmap = bitmap;
            mGravity = gravity;
		}

		public BitmapIndicatorDrawable(Bitmap bitmap) {
			this(bitmap, Gravity.CENTER | Gravity.FILL);
		}

		public void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;

            this.layoutBitmap();
			invalidateSelf();
		}

		public Bitmap getBitmap() {
            return mBitmap;
        }

		public void setGravity(int gravity) {
            mGravity = gravity;

            this.layoutBitmap();
			invalidateSelf();
		}

		public int getGravity() {
            return mGravity;
        }

		/**
		 * With no bitmap, the destination rectangle is left as it was and draw skips drawing.
		 */
		protected void layoutBitmap() {
            if (mBitmap != null) {
                final Rect bounds = getBounds();

                // Unless we want to fill the bounds horizontally we'll measure the width
                int width;
                // On a filled axis, the bitmap takes the bounds' size times the scale. Otherwise
                // it keeps the size reported by getMinimumWidth, which Drawable takes from the
                // intrinsic size, so the scale has no effect on that axis.
                if (hasFill(mGravity, Gravity.AXIS_X_SHIFT)) {
                    width = Math.round(bounds.width() * getScale());
                } else {
                    width = getMinimumWidth();
                }

                // Unless we want to fill the bounds vertically we'll measure the height
                int height;
                if (hasFill(mGravity, Gravity.AXIS_Y_SHIFT)) {
                    height = Math.round(bounds.height() * this.getScale());
                } else {
                    height = getMinimumHeight();
                }

                // Use GravityCompat.apply to reposition the bitmap bounds
                GravityCompat.apply(mGravity, width, height, bounds, mBitmapRect, DrawableCompat.getLayoutDirection(this));
            }
		}

		private static boolean hasFill(int gravity, int axis) {
			// True only when all three axis bits are set, which FILL_HORIZONTAL or FILL_VERTICAL
			// set; a center gravity alone sets only the axis-specified bit. The default CENTER |
			// FILL therefore fills both axes.
			return ((gravity & (Gravity.AXIS_SPECIFIED << axis)) != 0)
					&& ((gravity & (Gravity.AXIS_PULL_AFTER << axis)) != 0)
					&& ((gravity & (Gravity.AXIS_PULL_BEFORE << axis)) != 0);
		}

		@Override protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);

			this.layoutBitmap();
		}

		@Override protected void onColorChanged() {
			// Stores the blended color in the paint that drawBitmap uses.
			mPaint.setColor(getColor());

			this.invalidateSelf();
		}

		@Override
		public void draw(Canvas canvas) {
            if (mBitmap != null) {
                // A null source rectangle draws the whole bitmap, stretched into mBitmapRect.
                canvas.drawBitmap(mBitmap, null, mBitmapRect, mPaint);
            }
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

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		@Override protected void onScaleChanged() {
			this.layoutBitmap();

			invalidateSelf();
		}

		@Override
		public int getIntrinsicWidth() {
            // -1 is the Drawable convention for having no intrinsic size.
            return (mBitmap == null) ? -1 : mBitmap.getWidth();
		}

		@Override
		public int getIntrinsicHeight() {
            return (mBitmap == null) ? -1 : mBitmap.getHeight();
		}
	}

	/**
	 * An {@link IndicatorDrawable} that draws a circle with a color. The scale is used as a multiplier for the circle's radius.
	 */
	public static class CircleIndicatorDrawable extends IndicatorDrawable {
		private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		@Override protected void onColorChanged() {
			mPaint.setColor(getColor());

			invalidateSelf();
		}

		@Override
		public void draw(Canvas canvas) {
			final Rect bounds = getBounds();

			// Draw circle (radius * scale)
			final float radius = Math.min(bounds.width(), bounds.height()) / 2f * getScale();
			canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mPaint);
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

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		@Override protected void onScaleChanged() {
			// draw reads the scale on each pass, so only a redraw is needed.
			invalidateSelf();
		}
	}

	class Observer extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();

            // A data change may change the page count, so the drawables are rebuilt rather than
            // updated.
            recreateDrawables();
        }

        @Override public void onInvalidated() {
            super.onInvalidated();

            recreateDrawables();
        }
    }

    class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {

        @SuppressWarnings("deprecation")
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            // Moves the shared observer to the new adapter so data changes from the old adapter no
            // longer rebuild this view.
            if (oldAdapter != null) {
                oldAdapter.unregisterDataSetObserver(mDataSetObserver);
            }

            if (newAdapter != null) {
                newAdapter.registerDataSetObserver(mDataSetObserver);
            }

            recreateDrawables();
        }
    }

    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Convert ViewPager event to timeline progress
            setCurrentPosition(position + positionOffset);
        }
    }
}
