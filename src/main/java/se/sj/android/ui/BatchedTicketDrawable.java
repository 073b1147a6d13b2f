/*
 * setTicketCount replaces the child TicketEdgeDrawables, tints each one by its place in the stack,
 * then lays them out. onBoundsChange repeats the layout whenever the bounds change. draw paints
 * the children in array order, so the last child, the front ticket, paints over the others.
 * Invalidate and schedule requests from the children are passed on through this drawable's own
 * callback. Until setTicketCount has been called nothing is drawn and the minimum size is 0.
 */
package se.sj.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.melsanor.apputils.common.ui.GammaEvaluator;

import se.sj.android.R;
import com.melsanor.apputils.common.ui.UiUtils;

/**
 * Draws a batch of 1-{@value #MAX_TICKET_COUNT} tickets, with a perspective effect.
 */
public class BatchedTicketDrawable extends Drawable implements Drawable.Callback {
	private final Rect mTempBounds = new Rect();
	private TicketEdgeDrawable[] mDrawables;
	private final Context mContext;
	private final int mBaseOffset;
	private final int mOffsetStep;
	private final int mBackgroundColor;
	/**
	 * Set only in the constructors and read when children are created and laid out. True stacks
	 * the back tickets upward from the bottom edge; false stacks them downward from the top.
	 */
	private boolean mIsTop;
	private boolean mPerspective;

	private static final int MAX_TICKET_COUNT = 5;
	private static final float BASE_OFFSET_DP = 5;
	private static final float OFFSET_STEP_DP = 1;
	private static final float SCALE_STEP = 0.02f;

	public BatchedTicketDrawable(Context context) {
		mDrawables = new TicketEdgeDrawable[0];
		mContext = context;
		mBaseOffset = UiUtils.dp2pxSize(context, BASE_OFFSET_DP);
		mOffsetStep = UiUtils.dp2pxSize(context, OFFSET_STEP_DP);
		mBackgroundColor = ContextCompat.getColor(mContext, R.color.snow);

		mIsTop = true;
		mPerspective = true;
	}

	public BatchedTicketDrawable(Context context, boolean isTop, boolean perspective) {
		this(context);

		mIsTop = isTop;
		mPerspective = perspective;
	}

	/**
	 * Specifies the number of tickets to draw: 1 to {@value #MAX_TICKET_COUNT}
	 */
	public void setTicketCount(int count) {
		// Counts below 1 throw; counts above MAX_TICKET_COUNT are silently capped at it.
		if (count < 1) {
			throw new AssertionError("Invalid count " + count);
		}
		count = Math.min(MAX_TICKET_COUNT, count);

		/*
		   Remove callback from old drawables
		 */
		for (TicketEdgeDrawable ticketEdgeDrawable : mDrawables) {
			ticketEdgeDrawable.setCallback(null);
		}

		/*
		   Create new drawables and apply perspective effect
		 */
		mDrawables = new TicketEdgeDrawable[count];
		// The colour blend rises with the index: for 4 tickets the factors are 0.25, 0.5, 0.75 and
		// 1, so the front ticket keeps its own colours and each one further back fades towards the
		// background.
		float offsetFactor = 1f / count;
		for (int i = 0; i < mDrawables.length; i++) {
			mDrawables[i] = new TicketEdgeDrawable(mContext);
			mDrawables[i].setCallback(this);
			mDrawables[i].setIsTop(mIsTop);

			mDrawables[i].setFillColor(GammaEvaluator.INSTANCE.evaluate(
			  offsetFactor * (i + 1),
			  mBackgroundColor,
			  mDrawables[i].getFillColor()
			));
			mDrawables[i].setStrokeColor(GammaEvaluator.INSTANCE.evaluate(
			  offsetFactor * (i + 1),
			  mBackgroundColor,
			  mDrawables[i].getStrokeColor()
			));
		}

		/*
		   Position new drawables
		 */
		updateDrawableBounds(getBounds());

		invalidateSelf();
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		updateDrawableBounds(bounds);
	}

	private void updateDrawableBounds(Rect baseBounds) {
		if (mDrawables.length == 0) {
			return;
		}

		// mTempBounds is changed in place at each step, so each back ticket is positioned and
		// narrowed relative to the one just in front of it.
		mTempBounds.set(baseBounds);

		/*
		   Position the front-most drawable
		 */
		TicketEdgeDrawable frontDrawable = mDrawables[mDrawables.length - 1];

		if (mIsTop) {
			mTempBounds.top = mTempBounds.bottom - frontDrawable.getMinimumHeight();
		} else {
			mTempBounds.bottom = mTempBounds.top + frontDrawable.getMinimumHeight();
		}
		frontDrawable.setBounds(mTempBounds);

		/*
		   Position the rest of the drawables, starting with the back ones
		 */
		int offset = mBaseOffset;
		for (int drawableIndex = mDrawables.length - 2; drawableIndex >= 0; drawableIndex--) {
			if (mPerspective) {
				// Narrows by 1% of the current width on each side: a 1000px-wide ticket gives
				// 980px for the next one back, then 980 - 2*9 = 962px.
				mTempBounds.inset((int) (mTempBounds.width() * SCALE_STEP / 2), 0);
			}
			// Back tickets move up when the stack rises from the bottom and down otherwise, so
			// they peek out beyond the front ticket.
			mTempBounds.offset(0, mIsTop ? -offset : offset);

			if (mPerspective) {
				// With perspective, each gap is one offset step smaller than the previous one. For
				// either direction the offset holds the gap size, and its sign is applied when moving.
				offset -= mOffsetStep;
			}

			mDrawables[drawableIndex].setBounds(mTempBounds);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		for (TicketEdgeDrawable drawable : mDrawables) {
			drawable.draw(canvas);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha is not supported; calling this throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		for (TicketEdgeDrawable drawable : mDrawables) {
			drawable.setColorFilter(colorFilter);
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSPARENT;
	}

	@Override
	public int getMinimumHeight() {
		if (mDrawables.length == 0) {
			return 0;
		}
		// The back ticket's height plus one gap per extra ticket. If the base offset is 10px and
		// the step is 2px, five tickets with perspective add 10+8+6+4 = 28px.
		int height = mDrawables[0].getMinimumHeight();
		int offset = mBaseOffset;
		for (int i = 1; i < mDrawables.length; i++) {
			height += offset;
			if (mPerspective) {
				offset -= mOffsetStep;
			}
		}
		return height;
	}

	@Override
	public int getMinimumWidth() {
		if (mDrawables.length == 0) {
			return 0;
		}
		return mDrawables[0].getMinimumWidth();
	}

	@Override
	public void invalidateDrawable(Drawable drawable) {
		// Redraws of a child are handled by redrawing the whole stack.
		invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable drawable, Runnable runnable, long delayInMilliseconds) {
		scheduleSelf(runnable, delayInMilliseconds);
	}

	@Override
	public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
		unscheduleSelf(runnable);
	}
}
