/*
 * Binds the fragment_add_subscription_departure layout: a CoordinatorLayout root holding an app
 * bar, a toolbar, a RecyclerView and two buttons for the start and end locations. inflate creates
 * the tree and passes it to bind. bind resolves each child by id, fills the final fields once
 * through the private constructor and throws as soon as a child is missing. Callers then work with
 * the typed fields and getRoot instead of calling findViewById.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentAddSubscriptionDepartureBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout; getRoot returns it with that type, so callers
   * need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button endLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button startLocation;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAddSubscriptionDepartureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button endLocation,
      @NonNull RecyclerView recyclerView, @NonNull Button startLocation,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.endLocation = endLocation;
    this.recyclerView = recyclerView;
    this.startLocation = startLocation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSubscriptionDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot turn the root's layout attributes into params;
    // the caller attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSubscriptionDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is never asked to attach, because with attachment it would return the parent and
    // bind would search the wrong tree; addView on the next lines does the attaching, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_subscription_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSubscriptionDepartureBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so that after a break the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns null when nothing with this id exists under the root; that null
      // is what the checks below test.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.end_location;
      Button endLocation = ViewBindings.findChildViewById(rootView, id);
      if (endLocation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_location;
      Button startLocation = ViewBindings.findChildViewById(rootView, id);
      if (startLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentAddSubscriptionDepartureBinding((CoordinatorLayout) rootView, appBarLayout,
          endLocation, recyclerView, startLocation, toolbar);
    }
    // Example: if end_location is missing, the break happens right after that lookup with id equal
    // to R.id.end_location. The view's resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
