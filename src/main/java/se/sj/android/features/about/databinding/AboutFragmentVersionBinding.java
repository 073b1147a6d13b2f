/*
 * Binds the five required views of the about_fragment_version layout: an app bar, a collapsing
 * toolbar, a toolbar and two ListItem2 views. Either inflate overload builds the tree and
 * delegates to bind. bind resolves each ID in order and throws NullPointerException naming the
 * first one it cannot find, so a returned instance holds only non-null references under a
 * CoordinatorLayout root.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import se.sj.android.features.about.R;
import se.sj.android.features.about.ui.ListItem2;

public final class AboutFragmentVersionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout versionAppBarLayout;

  /**
   * Declared as ListItem2, so the view carrying this ID must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListItem2 versionDeviceId;

  @NonNull
  public final ListItem2 versionItem;

  private AboutFragmentVersionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull MaterialToolbar toolbar, @NonNull AppBarLayout versionAppBarLayout,
      @NonNull ListItem2 versionDeviceId, @NonNull ListItem2 versionItem) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.toolbar = toolbar;
    this.versionAppBarLayout = versionAppBarLayout;
    this.versionDeviceId = versionDeviceId;
    this.versionItem = versionItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout's own top view even when parent is
    // given.
    View root = inflater.inflate(R.layout.about_fragment_version, parent, false);
    // Attaching is explicit here. A true flag with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentVersionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the exception below; success returns from inside
    // it.
    missingId: {
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionAppBarLayout;
      AppBarLayout versionAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionAppBarLayout == null) {
        break missingId;
      }

      id = R.id.versionDeviceId;
      ListItem2 versionDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (versionDeviceId == null) {
        break missingId;
      }

      id = R.id.versionItem;
      ListItem2 versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast requires a CoordinatorLayout root,
      // or ClassCastException is thrown.
      return new AboutFragmentVersionBinding((CoordinatorLayout) rootView, collapsingToolbarLayout,
          toolbar, versionAppBarLayout, versionDeviceId, versionItem);
    }
    // Resolves the ID that failed into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
