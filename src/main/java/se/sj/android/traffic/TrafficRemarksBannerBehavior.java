package se.sj.android.traffic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

/**
 * A scrolling view behavior that also depends on the traffic remarks bar and gives the scrolling
 * child a bottom padding equal to the part of the visible bar that has moved up over it.
 */
public class TrafficRemarksBannerBehavior extends AppBarLayout.ScrollingViewBehavior {

   public TrafficRemarksBannerBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
      // Adds the traffic remarks bar to the base dependencies, so changes to the bar also reach
      // this behavior.
      return super.layoutDependsOn(parent, child, dependency)
            || dependency.getId() == R.id.traffic_remarks_bar;
   }

   @Override
   public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
      super.onDependentViewRemoved(parent, child, dependency);
      // Clears the padding set for the bar so none is left once the dependency is gone.
      child.setPadding(0, 0, 0, 0);
   }

   @Override
   public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
      boolean touched = super.onDependentViewChanged(parent, child, dependency);
      if (dependency.getId() == R.id.traffic_remarks_bar) {
         // With translationY 40 and height 100, heightDiff is -60 and the padding is 60; once
         // translationY reaches the height, heightDiff is 0 or more and the padding is 0.
         float heightDiff = dependency.getTranslationY() - dependency.getHeight();
         float clipped = -Math.min(0, heightDiff);
         // The cast truncates toward zero, so a clipped value of 59.8 gives 59 pixels of padding.
         int intClipped = (int) clipped;
         boolean visible = dependency.getVisibility() == View.VISIBLE;
         // A bar that is gone or invisible leaves no padding, whatever its translation.
         child.setPadding(0, 0, 0, visible ? intClipped : 0);
         // Report a change for the bar even when the base behavior did not, so the padding change
         // is laid out.
         touched = true;
      }
      return touched;
   }
}
