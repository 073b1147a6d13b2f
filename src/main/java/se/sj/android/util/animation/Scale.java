package se.sj.android.util.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import com.melsanor.apputils.appcompat.animation.HardwareLayerAnimatorListener;
import com.melsanor.apputils.common.animation.SimpleTransitionListener;
import com.melsanor.apputils.common.ui.AnticipateInterpolator;
import com.melsanor.apputils.common.ui.OvershootInterpolator;
import com.melsanor.apputils.common.util.MathFunctions;

/**
 * A scale transition.
 *
 * The transition animates from the scale captured in
 * {@link #captureStartValues(TransitionValues)} to the end scale, which defaults to 1 when
 * appearing and 0 when disappearing. A start scale of 1 is treated as 0 when appearing, and an end
 * scale of 1 is treated as 0 when disappearing, so that the view is invisible when a disappearing
 * transition has finished.
 */
public class Scale extends Visibility {
    private static final String PROPNAME_TRANSITION_SCALE_X = "scaleX";
    private static final String PROPNAME_TRANSITION_SCALE_Y = "scaleY";

    public Scale(int mode) {
        setMode(mode);

        if (mode == MODE_IN) {
            setInterpolator(OvershootInterpolator.INSTANCE);
        } else {
            setInterpolator(AnticipateInterpolator.INSTANCE);
        }

        setDuration(600);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
        transitionValues.values.put(PROPNAME_TRANSITION_SCALE_X, transitionValues.view.getScaleX());
        transitionValues.values.put(PROPNAME_TRANSITION_SCALE_Y, transitionValues.view.getScaleY());
    }

    private Animator createAnimation(
        final View target,
        final float startScaleX,
        final float startScaleY,
        final float endScaleX,
        final float endScaleY
    ) {
        // Equal start and end scales give no animator, so the transition skips the view.
        if (startScaleX == endScaleX && startScaleY == endScaleY) {
            return null;
        }

        // The start scale is applied right away so the first frame does not flash the view at its
        // old scale.
        target.setScaleX(startScaleX);
        target.setScaleY(startScaleY);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(a -> {
            target.setScaleX(MathFunctions.lerp(startScaleX, endScaleX, a.getAnimatedFraction()));
            target.setScaleY(MathFunctions.lerp(startScaleY, endScaleY, a.getAnimatedFraction()));
        });
        animator.addListener(new HardwareLayerAnimatorListener(target));
        // The scale is reset to 1 on both animation end and transition end, so a view reused after
        // a disappear or a cancelled animation is not left scaled. The transition listener is
        // added on every call and removes itself when the transition ends.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                target.setScaleX(1f);
                target.setScaleY(1f);
            }
        });
        addListener(new SimpleTransitionListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
                target.setScaleX(1f);
                target.setScaleY(1f);
            }
        });
        return animator;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // Missing captured values default to 0 to 1 for appear, and 1 to 0 for disappear.
        float startScaleX = getValue(startValues, PROPNAME_TRANSITION_SCALE_X, 0);
        float startScaleY = getValue(startValues, PROPNAME_TRANSITION_SCALE_Y, 0);
        float endScaleX = getValue(endValues, PROPNAME_TRANSITION_SCALE_X, 1);
        float endScaleY = getValue(endValues, PROPNAME_TRANSITION_SCALE_Y, 1);

        // A start of 1 usually means the view was never scaled, so it grows from 0 instead of
        // skipping. For example, 1 becomes 0, then 0 animates to 1.
        if (startScaleX == 1) {
            startScaleX = 0;
        }
        if (startScaleY == 1) {
            startScaleY = 0;
        }
        return createAnimation(view, startScaleX, startScaleY, endScaleX, endScaleY);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        float startScaleX = getValue(startValues, PROPNAME_TRANSITION_SCALE_X, 1);
        float startScaleY = getValue(startValues, PROPNAME_TRANSITION_SCALE_Y, 1);
        float endScaleX = getValue(endValues, PROPNAME_TRANSITION_SCALE_X, 0);
        float endScaleY = getValue(endValues, PROPNAME_TRANSITION_SCALE_Y, 0);

        // This keeps the view invisible after it disappears. The reset to 1 on end then relies on
        // the visibility change to hide it.
        if (endScaleX == 1) {
            endScaleX = 0;
        }
        if (endScaleY == 1) {
            endScaleY = 0;
        }
        return createAnimation(view, startScaleX, startScaleY, endScaleX, endScaleY);
    }

    private static float getValue(TransitionValues values, String key, float defaultValue) {
        if (values != null) {
            // The cast relies on captureStartValues storing boxed floats.
            Float value = (Float) values.values.get(key);
            if (value != null) {
                defaultValue = value;
            }
        }
        return defaultValue;
    }
}
