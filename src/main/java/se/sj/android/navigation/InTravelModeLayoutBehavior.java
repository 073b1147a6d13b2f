/*
 * Positions an in-travel-mode panel inside a CoordinatorLayout below the status bar and an
 * optional remarks bar, and lets the user drag or fling it between expanded and collapsed. The
 * fragment's percent-expanded value is the single shared state: drags, flings and the
 * ObjectAnimator all write it, and syncTranslationWithPercentExpanded turns it into a translationY
 * between zero and the effective maximum offset. Layout and dependency callbacks recompute the top
 * inset, the remarks-bar inset and the offset down to the bottom navigation's top, then resync. A
 * drag begins only on an ACTION_DOWN that hits the peek strip, and the velocity tracker it creates
 * is released on up or cancel.
 */
package se.sj.android.navigation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.melsanor.apputils.appcompat.ui.DecelerationCurve;
import com.melsanor.apputils.appcompat.ui.StandardCurve;
import com.melsanor.apputils.common.ui.Animators;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import kotlin.ranges.RangesKt;

import se.sj.android.R;
import se.sj.android.intravelmode.InTravelModeBaseFragment;
import se.sj.android.util.animation.FloatProperty;

public class InTravelModeLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Milliseconds for a full 0-to-1 animation; shorter distances scale it down, e.g. animating
     * from 0.25 to 1 takes 400 * 0.75 = 300 ms.
     */
    private static final int ANIMATION_DURATION = 400;

    private final InTravelModeBaseFragment mFragment;
    /**
     * Status-bar height taken from the window insets; the child is laid out below it instead of
     * receiving it as an inset.
     */
    private int mTopInset;
    /**
     * Remarks bar height minus the top inset, added below the top inset when placing and measuring
     * the child; zero when the bar is absent or hidden.
     */
    private int mRemarksBarInset;
    /**
     * Distance from the child's laid-out top to the bottom navigation's top, before the visible
     * peek height is subtracted.
     */
    private int mMaxContentOffset;
    /**
     * Float.MAX_VALUE marks that no drag is in progress; onTouchStarted replaces it with the
     * pointer's y.
     */
    private float mLastTouch = Float.MAX_VALUE;
    /**
     * Translation that follows the finger without clamping, so dragging past an end and back does
     * not jump once the percentage comes back in range.
     */
    private float mUnconstrainedTranslation;
    private final float mTouchSlop;
    private final float mMinimumFlingVelocity;

    private @Nullable VelocityTracker mVelocityTracker;
    private boolean mIsTouching;
    private ObjectAnimator mAnimator;

    public InTravelModeLayoutBehavior(@NonNull InTravelModeBaseFragment fragment) {
        mFragment = fragment;

        ViewConfiguration configuration = ViewConfiguration.get(fragment.getContext());

        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Creates the animator once; its setter writes the fragment's percent and resyncs the
     * fragment's view when it exists. Reuse reattaches the target because stopAnimation clears it.
     */
    @NonNull
    private ObjectAnimator getAnimator() {
        if (mAnimator == null) {
            FloatProperty<InTravelModeBaseFragment> property = new FloatProperty<>(
                "expand_percent",
                (object, value) -> {
                    object.setPercentExpanded(value);
                    View view = object.getView();
                    if (view != null) {
                        syncTranslationWithPercentExpanded(view);
                    }
                },
                InTravelModeBaseFragment::getPercentExpanded
            );
            mAnimator = ObjectAnimator.ofFloat(mFragment, property, 0f, 1f);
        } else {
            mAnimator.setTarget(mFragment);
        }
        return mAnimator;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Depending on the bottom navigation and the remarks flipper makes the coordinator call
        // the dependent-view callbacks whenever either one changes.
        return super.layoutDependsOn(parent, child, dependency)
            || dependency instanceof BottomNavigationView
            || dependency.getId() == R.id.bridged_remarks_flipper;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // A hidden remarks bar leaves the old inset here; calculateRemarksBarInset sets it to zero
        // on the next layout.
        if (dependency.getId() == R.id.bridged_remarks_flipper && dependency.getVisibility() == View.VISIBLE) {
            int newOffset = dependency.getHeight() - mTopInset;
            // Only request a new layout when the inset actually changed
            if (mRemarksBarInset != newOffset) {
                mRemarksBarInset = newOffset;
                child.requestLayout();
            }
        }

        calculateMaxContentOffset(parent, child);

        // Returns whether the translation changed, which tells the coordinator that the child's
        // position moved.
        return syncTranslationWithPercentExpanded(child);
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (dependency.getId() == R.id.bridged_remarks_flipper) {
            mRemarksBarInset = 0;
            child.requestLayout();
        }

        calculateMaxContentOffset(parent, child);
        syncTranslationWithPercentExpanded(child);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull WindowInsetsCompat insets) {
        // The child gets the insets with the top zeroed, because onLayoutChild already places it
        // below mTopInset.
        ViewCompat.dispatchApplyWindowInsets(child, insets
            .replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom()));
        // A layout is requested only when the status-bar height actually changes.
        if (mTopInset != insets.getSystemWindowInsetTop()) {
            mTopInset = insets.getSystemWindowInsetTop();
            child.requestLayout();
        }
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Counting both insets as used height makes the child measure to fit below them.
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed + mTopInset + mRemarksBarInset);
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        calculateRemarksBarInset(parent, child);
        child.layout(0, mRemarksBarInset + mTopInset, parent.getWidth(), parent.getBottom());
        calculateMaxContentOffset(parent, child);

        syncTranslationWithPercentExpanded(child);

        return true;
    }

    /**
     * Recomputes the inset below the remarks bar; zero when the bar is absent or not visible.
     */
    private void calculateRemarksBarInset(CoordinatorLayout coordinatorLayout, View view) {
        View dependency = getRemarksBarDependency(coordinatorLayout, view);
        if (dependency != null) {
            if (dependency.getVisibility() != View.VISIBLE) {
                mRemarksBarInset = 0;
            } else {
                mRemarksBarInset = dependency.getHeight() - mTopInset;
            }
        } else {
            mRemarksBarInset = 0;
        }
    }

    /**
     * Returns the first dependency with the remarks flipper id, or null when there is none.
     */
    private View getRemarksBarDependency(CoordinatorLayout coordinatorLayout, View view) {
        List<View> dependencies = coordinatorLayout.getDependencies(view);
        View dependency = null;
        for (int i = 0; i < dependencies.size(); i++) {
            View tempView = dependencies.get(i);
            if (tempView.getId() == R.id.bridged_remarks_flipper) {
                dependency = tempView;
                break;
            }
        }
        return dependency;
    }

    /**
     * With the bottom navigation's top at 1800, a remarks inset of 100 and a top inset of 60, the
     * offset is 1640; with no bottom navigation, top stays 0. The returned false is ignored by all
     * callers.
     */
    private boolean calculateMaxContentOffset(CoordinatorLayout coordinatorLayout, View view) {
        List<View> dependencies = coordinatorLayout.getDependencies(view);
        int top = 0;

        for (int i = 0; i < dependencies.size(); i++) {
            View dependency = dependencies.get(i);
            if (dependency instanceof BottomNavigationView) {
                top = dependency.getTop();
                break;
            }
        }
        mMaxContentOffset = top - mRemarksBarInset - mTopInset;
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, @NonNull View child, MotionEvent event) {
        // Only an ACTION_DOWN or events during a started drag are looked at; everything else
        // passes through to the children.
        if (mIsTouching || event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mVelocityTracker != null) {
                mVelocityTracker.addMovement(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (hitTest(child, event) && canSwipe()) {
                        onTouchStarted(child, event);
                    }
                    // The down event is never intercepted, so children still receive it.
                    return false;

                case MotionEvent.ACTION_MOVE:
                    // Positive dy means the finger moved up; once movement reaches the touch slop,
                    // the gesture is taken over and restarted from the current y so the panel does
                    // not jump by the slop distance.
                    float dy = mLastTouch - event.getY();

                    if (Math.abs(dy) >= mTouchSlop) {
                        onTouchStarted(child, event);
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    onTouchEnded();
                    break;
            }
        }
        return false;
    }

    private VelocityTracker ensureVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        return mVelocityTracker;
    }

    /**
     * Hits only within the peek strip, from the child's translated top down by the peek height.
     */
    private boolean hitTest(@NonNull View view, @NonNull MotionEvent motion) {
        float y = motion.getY();
        float top = view.getTop() + view.getTranslationY();
        return y >= top && y < (top + mFragment.getPeekHeight());
    }

    private boolean canSwipe() {
        // Swiping is blocked only when both the arrival view and the expansion are at least half
        // shown, e.g. 0.6 and 0.7 give false.
        return mFragment.getPercentArrivalShown() < 0.5f || mFragment.getPercentExpanded() < 0.5f;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, MotionEvent event) {
        if (mIsTouching || event.getAction() == MotionEvent.ACTION_DOWN) {
            // Covers the case where the down event reaches this method directly without going
            // through interception.
            ensureVelocityTracker().addMovement(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (hitTest(child, event) && canSwipe()) {
                        onTouchStarted(child, event);
                        return true;
                    }
                    return false;

                case MotionEvent.ACTION_MOVE:
                    // A downward finger move gives a positive delta, which increases translation
                    // and collapses the panel.
                    scroll(child, event.getY() - mLastTouch);
                    mLastTouch = event.getY();
                    return true;

                case MotionEvent.ACTION_UP:
                    float yVelocity = 0f;
                    if (mVelocityTracker != null) {
                        // Velocity in pixels per second; negative means the fling went up.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        yVelocity = mVelocityTracker.getYVelocity();
                    }
                    endScrolling(child, yVelocity);
                    return true;

                case MotionEvent.ACTION_CANCEL:
                    endScrolling(child, 0f);
                    return true;
            }
        }
        return false;
    }

    private void onTouchStarted(View child, MotionEvent event) {
        ensureVelocityTracker().addMovement(event);
        mLastTouch = event.getY();
        mIsTouching = true;

        stopAnimation();
        startScrolling(child);
    }

    private void startScrolling(View view) {
        mUnconstrainedTranslation = view.getTranslationY();
    }

    /**
     * With an effective offset of 1000 and an unconstrained translation of 250, the percent is 1 -
     * 0.25 = 0.75; values past either end are clamped to 0..1.
     */
    private void scroll(View view, float deltaY) {
        mUnconstrainedTranslation = mUnconstrainedTranslation + deltaY;

        float percentExpanded = 1f - (mUnconstrainedTranslation / getMaxContentOffset());
        percentExpanded = RangesKt.coerceIn(percentExpanded, 0f, 1f);
        mFragment.setPercentExpanded(percentExpanded);

        syncTranslationWithPercentExpanded(view);
    }

    /**
     * A slow release snaps to whichever end is nearer (translation under half the offset expands);
     * a fling goes its own way, upward expanding, with the decelerating curve.
     */
    private void endScrolling(View view, float yVelocity) {
        boolean targetVisible;
        boolean decelerate;
        if (Math.abs(yVelocity) < mMinimumFlingVelocity) {
            targetVisible = view.getTranslationY() < getMaxContentOffset() * 0.5f;
            decelerate = false;
        } else {
            targetVisible = yVelocity < 0f;
            decelerate = true;
        }

        animateToVisibility(targetVisible, decelerate);
    }

    /**
     * Clearing the target after cancelling detaches the fragment; animateToVisibility sets it
     * again before the next start.
     */
    private void stopAnimation() {
        if (mAnimator != null) {
            Animators.cancelSafely(mAnimator);
        }

        if (mAnimator != null) {
            mAnimator.setTarget(null);
        }
    }

    /**
     * Resets all drag state; startScrolling reloads the unconstrained translation from the view
     * when the next drag begins.
     */
    private void onTouchEnded() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mLastTouch = Float.MAX_VALUE;
        mUnconstrainedTranslation = 0f;

        mIsTouching = false;
    }

    private void animateToVisibility(boolean visible, boolean decelerate) {
        onTouchEnded();

        float targetPercentExpanded = visible ? 1f : 0f;

        // Nothing to animate when already at the target, so a zero-length animation is not
        // started.
        if (mFragment.getPercentExpanded() == targetPercentExpanded) {
            return;
        }

        TimeInterpolator interpolator = decelerate ? DecelerationCurve.INSTANCE : StandardCurve.INSTANCE;
        long duration = (long) (ANIMATION_DURATION * Math.abs(targetPercentExpanded - mFragment.getPercentExpanded()));

        ObjectAnimator animator = getAnimator();
        animator.setTarget(mFragment);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        // With one value, the animator runs from the property's current value to the target.
        animator.setFloatValues(targetPercentExpanded);
        animator.start();
    }

    /**
     * With an effective offset of 1000 and 0.25 expanded, translation is 1000 * 0.75 = 750;
     * returns true only when that differs from the current translation.
     */
    private boolean syncTranslationWithPercentExpanded(View view) {
        float translationY = getMaxContentOffset() * (1f - mFragment.getPercentExpanded());
        if (view.getTranslationY() == translationY) {
            return false;
        }
        view.setTranslationY(translationY);
        return true;
    }

    private float getMaxContentOffset() {
        // Subtracting the visible part of the peek view keeps it on screen when collapsed, e.g.
        // 1640 - 120 * 0.5 = 1580.
        return mMaxContentOffset - mFragment.getPeekHeight() * mFragment.getPeekViewPercentVisible();
    }

    /**
     * Public entry points animate with the standard curve and also end any drag in progress.
     */
    public void showInTravelMode() {
        animateToVisibility(true, false);
    }

    public void hideInTravelMode() {
        animateToVisibility(false, false);
    }

    /**
     * Called by the fragment after it changes its values outside this behavior; requireView throws
     * when the fragment has no view.
     */
    public void onInTravelModeFragmentPercentExpandedChanged() {
        syncTranslationWithPercentExpanded(mFragment.requireView());
    }

    public void onInTravelModeFragmentPeekViewPercentVisibleChanged() {
        syncTranslationWithPercentExpanded(mFragment.requireView());
    }
}
