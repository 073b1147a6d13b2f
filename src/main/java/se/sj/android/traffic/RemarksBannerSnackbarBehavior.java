/*
 * Keeps a banner view clear of a Snackbar inside a CoordinatorLayout by shifting the banner's
 * translationY whenever a Snackbar layout moves or is removed.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import se.sj.android.util.AnimationUtils;

public class RemarksBannerSnackbarBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

    public RemarksBannerSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, ViewGroup child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);

        if (child.getVisibility() == View.VISIBLE) {
            child.animate().setInterpolator(AnimationUtils.STANDARD_CURVE).translationY(0);
        } else {
            child.setTranslationY(child.getHeight());
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
        // The banner rests at 0 when visible or at its own height when hidden, and is then lifted
        // by the visible part of the Snackbar. For example, a visible banner over a 48px Snackbar
        // with translationY 0 moves to -48.
        final float targetPosition = child.getVisibility() == View.VISIBLE ? 0 : child.getHeight();

        child.animate().cancel();

        float translationY = targetPosition - (dependency.getHeight() - dependency.getTranslationY());
        child.setTranslationY(translationY);
        return true;
    }

}
