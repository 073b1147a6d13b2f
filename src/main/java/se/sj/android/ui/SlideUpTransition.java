/*
 * A Visibility transition that moves a view vertically. Appearing views slide down to translation
 * zero, and disappearing views slide up by their own height. An appearing view that is already
 * visible starts from its current translation with a standard curve; otherwise it starts one
 * height above its position and decelerates. Disappearing views accelerate away.
 */
package se.sj.android.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.melsanor.apputils.appcompat.util.AnimationUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SlideUpTransition extends Visibility {

    public SlideUpTransition() {
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {

        float startY;
        Interpolator interpolator;
        if (view.getVisibility() == View.VISIBLE) {
            // Continue from the View's current translation
            startY = startValues.view.getTranslationY();
            interpolator = AnimationUtils.STANDARD_CURVE;
        } else {
            // Slide in from above, one view height up
            startY = -endValues.view.getHeight();
            interpolator = AnimationUtils.DECELERATION_CURVE;
        }
        // Always ends at translation 0, the view's laid-out position. For a 120 px view appearing
        // from hidden, this animates from -120 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(endValues.view, View.TRANSLATION_Y, startY, 0);
        animator.setInterpolator(interpolator);
        return animator;
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // Slide up out of view from the current translation
        float startY = startValues.view.getTranslationY();
        // The view ends one height above its position, so a 120 px view moves from its current
        // translation to -120.
        float endY = -view.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startY, endY);
        animator.setInterpolator(AnimationUtils.ACCELERATION_CURVE);
        return animator;
    }
}
