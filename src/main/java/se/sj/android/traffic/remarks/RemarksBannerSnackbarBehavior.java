/*
 * Keeps a banner clear of any Snackbar in a CoordinatorLayout. It follows the snackbar's visible
 * height while the snackbar moves, and settles back once the snackbar is removed.
 */
package se.sj.android.traffic.remarks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melsanor.apputils.appcompat.ui.StandardCurve;
import com.google.android.material.snackbar.Snackbar;

public class RemarksBannerSnackbarBehavior extends CoordinatorLayout.Behavior<ViewGroup> {
  public RemarksBannerSnackbarBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
    return dependency instanceof Snackbar.SnackbarLayout;
  }

  @Override public void onDependentViewRemoved(CoordinatorLayout parent, ViewGroup child, View dependency) {
    super.onDependentViewRemoved(parent, child, dependency);

    boolean visible = child.getVisibility() == View.VISIBLE;
    if (visible) {
      child.animate()
          .setInterpolator(StandardCurve.INSTANCE)
          .translationY(0f);
    }
    else {
      // Cancel first so a running animation cannot overwrite the jump to the hidden offset.
      child.animate().cancel();
      child.setTranslationY(child.getHeight());
    }
  }

  @Override public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
    boolean visible = child.getVisibility() == View.VISIBLE;
    float hiddenOffset = visible ? 0f : child.getHeight();

    child.animate().cancel();
    // For example, a 100px snackbar at translationY 0 gives -100 for a visible banner; a hidden
    // 50px banner gives 50 - 100 = -50.
    child.setTranslationY(hiddenOffset - (dependency.getHeight() - dependency.getTranslationY()));
    return true;
  }
}
