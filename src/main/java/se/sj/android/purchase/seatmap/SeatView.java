/*
 * A view that shows one seat by hosting a wheelchair or a regular seat drawable, picked by the
 * seat's wheelchair flag, and sets a content description with the seat id. While selected it
 * pulses between full size and 80% through a repeating, reversing animator that sets scaleX and
 * scaleY together. Deselecting cancels the pulse and eases back to full size. Attaching to and
 * detaching from the window restart or stop the pulse, and enabling on Lollipop and later adds a
 * ripple background.
 */
package se.sj.android.purchase.seatmap;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.melsanor.apputils.common.ui.UiUtils;

import se.sj.android.R;
import se.sj.android.ui.DrawableContainerView;
import se.sj.android.util.AnimationUtils;
import se.sj.android.util.ThemeUtils;

@SuppressLint("ViewConstructor")
/* package */class SeatView extends DrawableContainerView {

    private static final float MIN_SCALE = 0.8F;
    private static final ScaleProperty SCALE_PROPERTY = new ScaleProperty();
    public final Seat seat;
    private final Drawable mDrawable;
    private ObjectAnimator mScaleAnimator;

    public SeatView(Context context, Seat seat) {
        super(context);
        this.seat = seat;
        String contentDescription;
        if (seat.isWheelchair()) {
            mDrawable = new WheelchairDrawable(context, seat);
            contentDescription = context.getString(R.string.content_description_wheelchair_seat_with_id, seat.id);
        }
        else {
            mDrawable = new SeatDrawable(context, seat);
            contentDescription = context.getString(R.string.content_description_seat_with_id, seat.id);
        }
        registerDrawable(mDrawable);
        setContentDescription(contentDescription);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pulse resumes only if it was created earlier and the view is still selected.
        if (mScaleAnimator != null) {
            mScaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            if (isSelected()) {
                mScaleAnimator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mScaleAnimator != null) {
            // The repeat count drops to 0 before end() and is set back to INFINITE on reattach.
            mScaleAnimator.setRepeatCount(0);
            mScaleAnimator.end();
        }
    }

    private ObjectAnimator getScaleAnimator() {
        if (mScaleAnimator == null) {
            // Scales from 1 to 0.8 over 1000ms, then reverses, so a full pulse lasts two seconds.
            mScaleAnimator = ObjectAnimator.ofFloat(this, SCALE_PROPERTY, 1F, MIN_SCALE);
            mScaleAnimator.setDuration(1000);
            mScaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mScaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mScaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        return mScaleAnimator;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The seat drawable is drawn after the view's own drawing, above any ripple background.
        UiUtils.drawIfVisible(canvas, mDrawable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // A 1px inset on each side, applied only when the layout changed.
            mDrawable.setBounds(1, 1, getWidth() - 1, getHeight() - 1);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The ripple is added only when no background is set, so enabling again keeps the existing
        // one.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getBackground() == null) {
            setBackground(new RippleDrawable(
                ThemeUtils.getColorStateList(getContext(), R.attr.colorControlHighlight),
                null, null
            ));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Re-applying the current selection does nothing, so a running pulse is not restarted.
        if (selected != isSelected()) {
            super.setSelected(selected);
            if (selected) {
                // Cancels any scale-back still running from an earlier deselection.
                animate().cancel();
                ObjectAnimator animator = getScaleAnimator();
                float scale = getScaleX();
                // Resumes the pulse from the current scale; for a scale of 0.9 the fraction is
                // -0.1 / -0.2 = 0.5, giving a play time of 500ms.
                float fraction = (scale - 1) * 1F / (MIN_SCALE - 1);
                long playTime = (long) (animator.getDuration() * fraction);
                animator.setCurrentPlayTime(playTime);
                animator.start();
            }
            else if (mScaleAnimator != null) {
                // Cancelling leaves the scale where it stopped; the view animation then returns it
                // to 1 over 250ms.
                mScaleAnimator.cancel();
                animate().scaleX(1).scaleY(1)
                    .setInterpolator(AnimationUtils.STANDARD_CURVE)
                    .setDuration(250);
            }
        }
    }

    /**
     * A single animated value sets scaleX and scaleY together, keeping the scaling uniform;
     * reading it returns scaleX.
     */
    private static class ScaleProperty extends Property<View, Float> {

        public ScaleProperty() {
            //noinspection unchecked
            super((Class) Float.class, "pulseScale");
        }

        @Override
        public Float get(View object) {
            return object.getScaleX();
        }

        @Override
        public void set(View object, Float value) {
            object.setScaleX(value);
            object.setScaleY(value);
        }
    }

}
