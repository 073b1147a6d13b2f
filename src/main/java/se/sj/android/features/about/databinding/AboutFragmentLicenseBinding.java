/*
 * Binds the about_fragment_license layout: a CoordinatorLayout root holding an app bar, a
 * collapsing toolbar, a toolbar and a RecyclerView for license attributions. inflate creates the
 * view tree and passes it to bind, which looks up each required child by id and fails as a whole
 * if any is absent, so a returned binding has every public field set. The root doubles as
 * aboutFragmentCoordinatorLayout, so getRoot and that field give the same view.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import se.sj.android.features.about.R;

public final class AboutFragmentLicenseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout aboutFragmentAppBarLayout;

  @NonNull
  public final CoordinatorLayout aboutFragmentCoordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView licenseAttributionRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private AboutFragmentLicenseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout aboutFragmentAppBarLayout,
      @NonNull CoordinatorLayout aboutFragmentCoordinatorLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RecyclerView licenseAttributionRecyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.aboutFragmentAppBarLayout = aboutFragmentAppBarLayout;
    this.aboutFragmentCoordinatorLayout = aboutFragmentCoordinatorLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.licenseAttributionRecyclerView = licenseAttributionRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so parent only provides layout
    // parameters; the explicit addView after it does the attaching and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.about_fragment_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentLicenseBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so only that one is named
      // in the error even if several are absent.
      id = R.id.aboutFragmentAppBarLayout;
      AppBarLayout aboutFragmentAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentAppBarLayout == null) {
        break missingId;
      }

      // Taken from the root rather than searched for; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      CoordinatorLayout aboutFragmentCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.licenseAttributionRecyclerView;
      RecyclerView licenseAttributionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (licenseAttributionRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AboutFragmentLicenseBinding((CoordinatorLayout) rootView,
          aboutFragmentAppBarLayout, aboutFragmentCoordinatorLayout, collapsingToolbarLayout,
          licenseAttributionRecyclerView, toolbar);
    }
    // getResourceName turns the int id back into its full resource name; for example a missing
    // toolbar leaves id at R.id.toolbar and yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
