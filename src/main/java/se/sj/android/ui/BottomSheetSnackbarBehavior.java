/*
 * A CoordinatorLayout behaviour for a bottom sheet that moves the sheet up while a Snackbar is
 * visible and back afterwards. layoutDependsOn picks Snackbar layouts as dependencies,
 * onDependentViewChanged follows their position, and onDependentViewRemoved animates the sheet to
 * its resting offset.
 */
package se.sj.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melsanor.apputils.common.ui.Contexts;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

public class BottomSheetSnackbarBehavior extends BottomSheetBehavior<View> {

    /** @see BottomSheetBehavior#setPeekHeight(int) */
    public static final int BOTTOM_SHEET_PEEK_HEIGHT = 110;

    public BottomSheetSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Keep BottomSheet view above the Snackbar
        child.setTranslationY(Math.min(0f, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Move the BottomSheet back when the Snackbar was removed
        float translationY = Math.min(0, parent.getBottom() - Contexts.dp2px(parent.getContext(), BOTTOM_SHEET_PEEK_HEIGHT));
        child.animate().translationY(translationY).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(250L);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }
}
