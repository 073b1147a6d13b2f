/*
 * Paints its bounds with a solid dark grey and draws a tinted night-train image on top. The
 * constructor picks the small or large image together with a matching intrinsic size, given in dp
 * and converted to pixels. The image keeps its own intrinsic size and onBoundsChange centres it
 * within the bounds. Invalidate and schedule callbacks from the image are passed on through this
 * drawable's own callback, so changes in the image reach whatever hosts this drawable.
 */
package se.sj.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;

import com.melsanor.apputils.common.ui.Contexts;

import se.sj.android.R;
import se.sj.android.util.SJContexts;

public class GenericNightTrainDrawable extends Drawable implements Drawable.Callback {

	private final int mWidth;
	private final int mHeight;

	private final Paint mBackgroundPaint = new Paint();
	private final Drawable mDrawable;

	public GenericNightTrainDrawable(Context context, boolean small) {
		mBackgroundPaint.setColor(0xFF282828);

		// The image is tinted white at alpha 0x40 (64 of 255, about a quarter), so it shows
		// faintly over the dark background.
		mDrawable = SJContexts.getTintedDrawable(context, small ? R.drawable.nighttrain_generic_small : R.drawable.nighttrain_generic, 0x40ffffff);
		// Registering as the image's callback routes its invalidation and scheduling into the
		// three Callback methods below.
		mDrawable.setCallback(this);

		// The reported size is 109 x 72 dp when small and 274 x 182 dp otherwise. It does not
		// depend on the image's own size.
		if (small) {
			mWidth = Contexts.dp2pxSize(context, 109);
			mHeight = Contexts.dp2pxSize(context, 72);
		} else {
			mWidth = Contexts.dp2pxSize(context, 274);
			mHeight = Contexts.dp2pxSize(context, 182);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(getBounds(), mBackgroundPaint);
		mDrawable.draw(canvas);
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha is applied to both the background and the image so that they fade together.
		mBackgroundPaint.setAlpha(alpha);
		mDrawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		// Any request for a colour filter throws, so callers must not apply one to this drawable.
		throw new UnsupportedOperationException("This drawable doesn't support color filter");
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because setAlpha can lower both layers below full opacity.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void invalidateDrawable(Drawable drawable) {
		// Only callbacks from the wrapped image are forwarded; calls about any other drawable are
		// ignored.
		if (drawable == mDrawable) {
			invalidateSelf();
		}
	}

	@Override
	public void scheduleDrawable(Drawable drawable, Runnable what, long when) {
		if (drawable == mDrawable) {
			scheduleSelf(what, when);
		}
	}

	@Override
	public void unscheduleDrawable(Drawable drawable, Runnable what) {
		if (drawable == mDrawable) {
			unscheduleSelf(what);
		}
	}

	@Override
	public Drawable mutate() {
		// Only the inner image is mutated. The background paint is already owned by this instance,
		// and the same object is returned.
		mDrawable.mutate();
		return this;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		int width = mDrawable.getIntrinsicWidth();
		int height = mDrawable.getIntrinsicHeight();
		Rect outRect = new Rect();
		// The image is centred at its intrinsic size, not stretched. Example: bounds of 300 x 200
		// and a 100 x 60 image give x 100 to 200 and y 70 to 130.
		GravityCompat.apply(Gravity.CENTER, width, height, bounds, outRect, DrawableCompat.getLayoutDirection(this));
		mDrawable.setBounds(outRect);
	}

	@Override
	public int getIntrinsicWidth() {
		return mWidth;
	}

	@Override
	public int getIntrinsicHeight() {
		return mHeight;
	}
}
