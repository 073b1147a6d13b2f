/*
 * Static helpers that keep at most one Animator per View, stored in the view's R.id.tag_animator
 * tag, plus shared interpolator instances. setAnimator swaps in a new animator and cancels the
 * previous one if it has started. cancelAnimator clears the tag the same way. endAnimator instead
 * jumps the old animator to its end before clearing. getAnimator reads the tag back and logs a
 * warning when it holds something other than an Animator.
 */
package com.melsanor.apputils.common.util;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.melsanor.apputils.common.R;

import timber.log.Timber;

public class AnimationUtils {

    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    public static final OvershootInterpolator OVERSHOOT = new OvershootInterpolator();

    public static final AnticipateInterpolator ANTICIPATE = new AnticipateInterpolator();
    public static final AnticipateOvershootInterpolator ANTICIPATE_OVERSHOOT = new AnticipateOvershootInterpolator();

    public static final BounceInterpolator BOUNCE = new BounceInterpolator();

    /**
     * end and cancel do nothing for null or not-yet-started animators, so callers can pass
     * whatever getAnimator returned.
     */
    public static void end(Animator animator) {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }

    public static void cancel(Animator animator) {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    public static Animator getAnimator(View view) {
        Animator animator = null;
        if (view != null) {
            Object tag = view.getTag(R.id.tag_animator);
            if (tag instanceof Animator) {
                animator = (Animator) tag;
            } else if (tag != null) {
                Timber.w("Non animator set with tag R.id.tag_animator");
            }
        }
        return animator;
    }

    public static void setAnimator(View view, Animator animator) {
        Animator current = getAnimator(view);
        // Setting the animator that is already stored does nothing, so it is not cancelled. A
        // non-Animator tag reads as null here, so it is overwritten without any cancel call.
        if (view != null && current != animator) {
            cancel(current);
            view.setTag(R.id.tag_animator, animator);
        }
    }

    public static void cancelAnimator(View view) {
        setAnimator(view, null);
    }

    public static void endAnimator(View view) {
        // Ending first moves the animator to its final values rather than leaving them mid-way as
        // cancel would; clearing the tag afterwards makes later getAnimator calls return null.
        if (view != null) {
            end(getAnimator(view));
            view.setTag(R.id.tag_animator, null);
        }
    }

    protected AnimationUtils() {}
}
