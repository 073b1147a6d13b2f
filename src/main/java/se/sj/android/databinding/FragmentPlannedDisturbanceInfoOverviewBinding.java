/*
 * Binds the fragment_planned_disturbance_info_overview layout, a CoordinatorLayout with an app
 * bar, toolbar and a RecyclerView for the list. inflate builds the tree and delegates to bind.
 * bind resolves the three children in order and throws on the first id it cannot find, so a
 * returned instance always has all three.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentPlannedDisturbanceInfoOverviewBinding implements ViewBinding {
  /**
   * Root view, cast from the view handed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Only found and stored here; no adapter or layout manager is set on it in this binding.
   */
  @NonNull
  public final RecyclerView disturbancesList;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlannedDisturbanceInfoOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull RecyclerView disturbancesList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.disturbancesList = disturbancesList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlannedDisturbanceInfoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannedDisturbanceInfoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachment follows as a separate step.
    View root = inflater.inflate(R.layout.fragment_planned_disturbance_info_overview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannedDisturbanceInfoOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id that was not found, in the order
    // appbar, disturbancesList, toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.disturbancesList;
      RecyclerView disturbancesList = ViewBindings.findChildViewById(rootView, id);
      if (disturbancesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if every lookup returned a view.
      return new FragmentPlannedDisturbanceInfoOverviewBinding((CoordinatorLayout) rootView, appbar, disturbancesList, toolbar);
    }
    // Names the failing id in the message; a missing list, for example, reports the entry name of
    // R.id.disturbancesList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
