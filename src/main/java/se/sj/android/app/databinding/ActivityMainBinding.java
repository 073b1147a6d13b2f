/*
 * Holds typed references to the views of the activity_main layout: the root coordinator layout, a
 * bottom navigation bar and a remarks flipper. Both inflate paths end in bind. bind looks up the
 * two children by ID and fails at once with the missing view's resource name, instead of returning
 * a half-filled binding.
 */
package se.sj.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import se.sj.android.app.R;
import se.sj.android.ui.WindowInsetsCoordinatorLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final WindowInsetsCoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bridgedBottomNavigationBar;

  @NonNull
  public final ViewFlipper bridgedRemarksFlipper;

  /**
   * Same object as rootView, because bind passes the one root view into both.
   */
  @NonNull
  public final WindowInsetsCoordinatorLayout root;

  private ActivityMainBinding(@NonNull WindowInsetsCoordinatorLayout rootView,
      @NonNull BottomNavigationView bridgedBottomNavigationBar,
      @NonNull ViewFlipper bridgedRemarksFlipper,
      @NonNull WindowInsetsCoordinatorLayout root) {
    this.rootView = rootView;
    this.bridgedBottomNavigationBar = bridgedBottomNavigationBar;
    this.bridgedRemarksFlipper = bridgedRemarksFlipper;
    this.root = root;
  }

  @Override
  @NonNull
  public WindowInsetsCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and bind
    // needs that root. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // so the code after the block can name it.
    missingId: {
      id = R.id.bridged_bottom_navigation_bar;
      BottomNavigationView bridgedBottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bridgedBottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.bridged_remarks_flipper;
      ViewFlipper bridgedRemarksFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bridgedRemarksFlipper == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here rather than the missing-view
      // error.
      WindowInsetsCoordinatorLayout root = (WindowInsetsCoordinatorLayout) rootView;

      return new ActivityMainBinding((WindowInsetsCoordinatorLayout) rootView,
          bridgedBottomNavigationBar, bridgedRemarksFlipper, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
