/*
 * Shows the book button while the attached RecyclerView is idle and slides it down by its own
 * height while scrolling, driven by a scroll-state listener. A CoordinatorLayout behavior tracks a
 * Snackbar and adds a negative offset so the button sits above it. Both paths lead into update,
 * which picks the target translation and an interpolator and moves the button only when that
 * target changes. setup wires everything together and needs the button's layout params to be
 * CoordinatorLayout.LayoutParams.
 */
package se.sj.android.purchase.main;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

import se.sj.android.util.AnimationUtils;

/**
 * Uses a {@link RecyclerView.OnScrollListener} to animate
 * the visibility of the book button.
 */
class BookButtonVisibilityHandler {

    private static final float FIXED_OFFSET = 1 * Float.MIN_VALUE; // 1E-45

    private final RecyclerView mRecyclerView;
    private final View mBookButton;
    private final RecyclerView.OnScrollListener mScrollListener = new ScrollListener();
    private final CoordinatorLayout.Behavior mBehavior = new Behavior();
    /**
     * Visibility from the previous update, used to pick the curve when the button shows again.
     */
    private boolean mVisible = false;
    /**
     * Last translation applied or animated to. It starts at Float.MIN_VALUE so that a first target
     * of 0 is not skipped as unchanged.
     */
    private float mTargetTranslation = Float.MIN_VALUE;
    /**
     * Zero or negative: how far the Snackbar pushes the button up, set by the behavior.
     */
    private float mSnackbarOffset;

    private BookButtonVisibilityHandler(RecyclerView recyclerView, View bookButton) {
        mRecyclerView = recyclerView;
        mBookButton = bookButton;
        // Places the button at once without animation; this has no effect while the list has no
        // children.
        update(false);
    }

    @SuppressWarnings("deprecation")
    public static void setup(RecyclerView recyclerView, View bookButton) {
        BookButtonVisibilityHandler handler = new BookButtonVisibilityHandler(recyclerView, bookButton);
        ((CoordinatorLayout.LayoutParams) bookButton.getLayoutParams()).setBehavior(handler.mBehavior);
        recyclerView.addOnScrollListener(handler.mScrollListener);
        bookButton.requestLayout(); // To update the behavior
    }

    void update(boolean animate) {
        final float translationY;
        final boolean visible;

        if (mRecyclerView.getChildCount() == 0) {
            // Don't make any changes if the list is empty
            return;
        } else if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // Show
            translationY = 0;
            visible = true;
        } else {
            // Hide
            translationY = mBookButton.getHeight(); // hidden
            visible = false;
        }

        final Interpolator interpolator;
        // Hiding accelerates out, moving while already visible uses the standard curve, and
        // appearing from hidden decelerates in.
        if (!visible) {
            interpolator = AnimationUtils.ACCELERATION_CURVE;
        } else if (mVisible) {
            interpolator = AnimationUtils.STANDARD_CURVE;
        } else {
            interpolator = AnimationUtils.DECELERATION_CURVE;
        }
        // Example: a 56px button while scrolling, with a 48px Snackbar fully shown, gives 56 +
        // (-48) = 8.
        setTargetTranslation(translationY + mSnackbarOffset, interpolator, animate);
        mVisible = visible;
    }

    private void setTargetTranslation(float translationY, Interpolator interpolator, boolean animate) {
        // Repeated calls with the same target don't restart a running animation.
        if (translationY != mTargetTranslation) {
            if (animate) {
                mBookButton.animate()
                        .translationY(translationY)
                        .setDuration(200)
                        .setInterpolator(interpolator);
            } else {
                // Cancel any running animation so it can't later overwrite this jump.
                mBookButton.animate().cancel();
                mBookButton.setTranslationY(translationY);
            }
            mTargetTranslation = translationY;
        }
    }

    public void setSnackbarOffset(float offset, boolean animate) {
        // update runs only on a real change of offset.
        if (mSnackbarOffset != offset) {
            mSnackbarOffset = offset;
            update(animate);
        }
    }

    private class Behavior extends CoordinatorLayout.Behavior<View> {

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            // Makes the behavior receive callbacks for any Snackbar layout in the same
            // CoordinatorLayout.
            return dependency instanceof Snackbar.SnackbarLayout;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                float translationY = dependency.getTranslationY();
                // Translation minus height; for example, height 48 and translation 12 give -36.
                // Math.min below keeps the offset at or below 0, so the button is only ever
                // raised.
                float newOffset = translationY - dependency.getHeight();
                // Applied without animation, because the offset follows each change of the
                // Snackbar directly.
                setSnackbarOffset(Math.min(0, newOffset), false);
                return true;
            }
            return false;
        }

        @Override
        public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
            super.onDependentViewRemoved(parent, child, dependency);
            if (dependency instanceof Snackbar.SnackbarLayout) {
                // Snackbar gone: animate the button back to no offset.
                setSnackbarOffset(0, true);
            }
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Every change of scroll state, both starting and stopping, re-evaluates visibility
            // with animation.
            update(true);
        }
    }
}
