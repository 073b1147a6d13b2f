/*
 * Shows a rule warning as a panel that slides up from a full panel height below its resting place,
 * and lets the user drag or fling it down to dismiss it. showWarning and hideWarning drive a
 * three-state machine (hidden, shown, hiding). A new warning waits until any hide animation ends.
 * It is then bound to the title and text while the panel is invisible, and it slides in only on
 * the next global layout, once the height is known. Touches reach the panel first through the
 * interceptor, which takes a vertical drag past the touch slop away from child views, and then
 * through onTouch, which moves the panel and on release snaps it back or hides it. A dismissal by
 * the user is reported to the presenter with the warning.
 */
package se.sj.android.purchase.journey.options;

import static java.lang.annotation.RetentionPolicy.SOURCE;

import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.melsanor.apputils.appcompat.ui.AccelerationCurve;
import com.melsanor.apputils.appcompat.ui.DecelerationCurve;
import com.melsanor.apputils.appcompat.ui.StandardCurve;
import com.melsanor.apputils.common.ui.BounceInterpolator;
import com.melsanor.apputils.common.ui.Contexts;
import com.melsanor.apputils.common.ui.LinearInterpolator;

import java.lang.annotation.Retention;

import se.sj.android.R;
import se.sj.android.ui.InterceptableViewGroup;
import se.sj.android.ui.NonStealingMovementMethod;
import se.sj.android.util.Preconditions;
import se.sj.android.util.SJContexts;

@SuppressWarnings("MemberNameCheck")
public class RuleWarningViewImpl implements RuleWarningView, ViewTreeObserver.OnGlobalLayoutListener,
        InterceptableViewGroup.TouchInterceptor, View.OnTouchListener {

    @Retention(SOURCE)
    @IntDef({STATE_HIDDEN, STATE_SHOWN, STATE_HIDING})
    public @interface State {}
    private static final int STATE_HIDDEN = 1;
    private static final int STATE_SHOWN = 2;
    private static final int STATE_HIDING = 3;

    /**
     * Only STATE_SHOWN lets touches drag the panel and lets hideRule animate; a new warning is
     * bound only in STATE_HIDDEN.
     */
    @State
    private int state = STATE_HIDDEN;
    private final RuleWarningPresenter mPresenter;
    private final View mRoot;
    private final TextView mTitle;
    private final TextView mText;
    /**
     * The warning currently wanted on screen, or null; it is cleared as soon as a hide starts, so
     * it can already hold the next warning while the old one is still animating away.
     */
    private Warning mWarning;

    private final int mTouchSlop;
    private final int mMinimumFlingVelocity;
    private final int mAnimationDuration;
    /**
     * Raw screen Y of the last reference point: set on down and reset when a drag is intercepted,
     * so drag offsets start from zero.
     */
    private float mTouchDown;
    private boolean mIsDragging;

    private VelocityTracker mVelocityTracker;

    public RuleWarningViewImpl(RuleWarningPresenter presenter, View root) {
        // The constructor registers this object as the root's touch interceptor below, so a root
        // that cannot intercept is rejected up front.
        Preconditions.checkArgument(root instanceof InterceptableViewGroup,
                "The root view must implement InterceptableViewGroup");

        mPresenter = presenter;
        mRoot = root;
        mTitle = Preconditions.requireNotNull((TextView) root.findViewById(R.id.title));
        mText = Preconditions.requireNotNull((TextView) root.findViewById(R.id.text));
        NonStealingMovementMethod.setUp(mText);

        ((InterceptableViewGroup) root).setTouchInterceptor(this);
        root.setOnTouchListener(this);

        final ViewConfiguration vc = ViewConfiguration.get(root.getContext());
        mTouchSlop = vc.getScaledTouchSlop();
        mMinimumFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mAnimationDuration = root.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    public void showWarning(Warning warning) {
        // Compared by reference, so setting the same warning instance again restarts nothing.
        if (mWarning == warning) {
            return;
        }

        // Hiding first clears the old warning and, if it is shown, starts its hide animation;
        // showCurrentWarning then returns early while hiding, and the hide's end action shows the
        // new warning.
        hideWarning();
        mWarning = warning;
        showCurrentWarning();
    }

    @Override
    public void hideWarning() {
        hideRule(false);
    }

    /**
     * When accelerationOptional is true the hide runs on a linear curve (the fling case in snap),
     * otherwise on an acceleration curve.
     */
    public void hideRule(boolean accelerationOptional) {
        if (mWarning == null) {
            return;
        }

        mWarning = null;

        // A warning still waiting for layout (state hidden) needs no animation; clearing mWarning
        // above makes onGlobalLayout skip it.
        if (state != STATE_SHOWN) {
            return;
        }
        state = STATE_HIDING;
        animateToVisibilityFromCurrentState(false,
                accelerationOptional ? LinearInterpolator.INSTANCE : AccelerationCurve.INSTANCE,
                () -> {
                    state = STATE_HIDDEN;
                    mRoot.setVisibility(View.GONE);
                    // Picks up any warning that was set while this hide was running.
                    showCurrentWarning();
                });
    }

    private void hideWarningNow() {
        mWarning = null;
        // Cancelling the animator means a pending hide end action does not run, so the state is
        // reset here directly.
        mRoot.animate().cancel();
        mRoot.setVisibility(View.GONE);
        state = STATE_HIDDEN;
    }

    private void showCurrentWarning() {
        if (mWarning == null) {
            return;
        }
        if (state != STATE_HIDDEN) {
            return; // I'm not ready yet
        }

        // We want the layout pass to occur where the view is actually
        // invisible, so no backgrounds/transition issues are visible
        mRoot.setVisibility(View.INVISIBLE);
        mTitle.setText(mWarning.getTitleRes());
        mText.setText(SJContexts.linkify(mRoot.getContext(), mWarning.getMessageRes(), Linkify.ALL));

        // Show on next layout pass
        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // One-shot listener: each show registers it afresh.
        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (mWarning == null) {
            return;
        }
        if (state != STATE_HIDDEN) {
            return; // We're not ready yet
        }

        // Move the view down as quickly as possible to avoid wrong layouts
        mRoot.setTranslationY(mRoot.getHeight());
        state = STATE_SHOWN;
        mRoot.setVisibility(View.VISIBLE);
        animateToVisibilityFromCurrentState(true, DecelerationCurve.INSTANCE, null);
    }

    private void animateToVisibilityFromCurrentState(boolean toShown,
                                                     Interpolator interpolator,
                                                     Runnable callback) {
        mRoot.animate().cancel();
        // Scale the duration by the distance left to travel
        final float target = toShown ? 0 : mRoot.getHeight();
        final float distance = Math.abs(mRoot.getTranslationY() - target);
        // Duration scales with the distance left: with a 400 ms base, a 200 px panel hiding from
        // translation 50 travels 150 px and gets 300 ms.
        final int duration = Math.round(mAnimationDuration * distance / mRoot.getHeight());
        mRoot.animate()
                .translationY(target)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withEndAction(callback);
    }

    @Override
    public boolean onInterceptTouchEvent(ViewGroup viewGroup, MotionEvent motionEvent) {
        final VelocityTracker vt = ensureVelocityTracker();
        vt.addMovement(motionEvent);
        // Returning true only on a qualifying move hands the rest of the gesture to onTouch; taps
        // and short moves still reach child views such as links in the text.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(mTouchDown - motionEvent.getRawY()) >= mTouchSlop
                        && shouldAcceptTouches(viewGroup)) {
                    // Rebases at the interception point so the panel does not jump by the slop
                    // distance.
                    mTouchDown = motionEvent.getRawY();
                    mRoot.animate().cancel();
                    mIsDragging = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mTouchDown = motionEvent.getRawY();
                break;
        }
        return false;
    }

    private boolean shouldAcceptTouches(View view) {
        // Touches are accepted only when the warning is shown and the view sits within 0.1 px of
        // its shown position, i.e. not mid-animation.
        return state == STATE_SHOWN && Math.abs(view.getTranslationY()) < 0.1f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final VelocityTracker vt = ensureVelocityTracker();
        final MotionEvent trackedEvent = MotionEvent.obtain(motionEvent);
        // The panel moves under the finger, so view-relative coordinates are shifted by its
        // translation to measure velocity in a fixed frame.
        trackedEvent.offsetLocation(view.getTranslationX(), view.getTranslationY());
        vt.addMovement(trackedEvent);
        trackedEvent.recycle();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    snap(view);
                } else {
                    mRoot.animate()
                            .translationY(Contexts.dp2pxOffset(mRoot.getContext(), 30f))
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(200)
                            .withEndAction(() -> mRoot.animate()
                                    .translationY(0)
                                    .setInterpolator(BounceInterpolator.INSTANCE)
                                    .setDuration(400));
                }
                mIsDragging = false;
                releaseVelocityTracker();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Offset from the reference point in pixels; positive means downward.
                final float raw = motionEvent.getRawY() - mTouchDown;
                if (Math.abs(raw) >= mTouchSlop) {
                    mIsDragging = true;
                }
                moveTo(view, raw);
                return true;
            case MotionEvent.ACTION_DOWN:
                // Declines the gesture while the panel is hidden, hiding or mid-animation.
                if (!shouldAcceptTouches(view)) {
                    return false;
                }
                mRoot.animate().cancel();
                mTouchDown = motionEvent.getRawY();
                return true;
        }
        return false;
    }

    private VelocityTracker ensureVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        return mVelocityTracker;
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void snap(View view) {
        // Scroll to appropriate position
        final float vel;
        if (mVelocityTracker != null) {
            // Velocity in pixels per second; a tracker that was already released counts as zero
            // velocity.
            mVelocityTracker.computeCurrentVelocity(1000);
            vel = mVelocityTracker.getYVelocity();
        } else {
            vel = 0;
        }
        boolean toShown;
        boolean shouldHaveAcceleration;
        if (Math.abs(vel) < mMinimumFlingVelocity) {
            // Determine direction from position
            toShown = view.getTranslationY() < view.getHeight() / 2f;
            shouldHaveAcceleration = false;
        } else {
            // Determine direction from velocity
            toShown = vel < 0;
            shouldHaveAcceleration = true;
        }
        if (toShown) {
            animateToVisibilityFromCurrentState(true,
                    shouldHaveAcceleration
                            ? DecelerationCurve.INSTANCE
                            : StandardCurve.INSTANCE,
                    null);
        } else {
            if (mWarning != null) {
                mPresenter.onRuleDimissed(mWarning);
            }
            hideRule(shouldHaveAcceleration);
        }
    }

    private void moveTo(View view, float fraction) {
        // Dragging the full height or more dismisses the panel at once without animation; upward
        // drags are clamped at the resting position 0.
        if (fraction >= view.getHeight()) {
            notifyDismissed();
            hideWarningNow();
            return;
        }
        view.setTranslationY(Math.max(0, fraction));
    }

    private void notifyDismissed() {
        if (mWarning != null) {
            mPresenter.onRuleDimissed(mWarning);
        }
    }
}
