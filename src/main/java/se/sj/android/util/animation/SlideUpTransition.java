package se.sj.android.util.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import com.melsanor.apputils.appcompat.ui.AccelerationCurve;
import com.melsanor.apputils.appcompat.ui.DecelerationCurve;
import com.melsanor.apputils.appcompat.ui.StandardCurve;

public class SlideUpTransition extends Visibility {

    /**
     * Slides a view into its final position.
     */
    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // Both paths end at translationY 0, the layout position.
        final float startY, endY;
        final TimeInterpolator interpolator;

        // See if the view was visible before this transition.
        if (startValues != null && view.getVisibility() == View.VISIBLE) {
            // Slide from the current TranslationY
            startY = startValues.view.getTranslationY();
            endY = 0;
            interpolator = StandardCurve.INSTANCE;
        } else {
            // Start one view height above the final position
            startY = -endValues.view.getHeight();
            endY = 0;
            interpolator = DecelerationCurve.INSTANCE;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(endValues.view, View.TRANSLATION_Y, startY, endY);
        animator.setInterpolator(interpolator);
        return animator;
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        final float startY, endY;

        // The end values may be null on disappear, so the given view is animated. The view slides up by its own
        // height while accelerating.
        startY = view.getTranslationY();
        endY = -view.getHeight();

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startY, endY);
        animator.setInterpolator(AccelerationCurve.INSTANCE);
        return animator;
    }
}
