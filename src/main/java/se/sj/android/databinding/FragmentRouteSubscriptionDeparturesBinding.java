/*
 * Inflates the route-subscription departures layout and holds typed views for its retry button,
 * app bar, empty, error and progress states, list and toolbar. inflate creates the view tree and
 * passes its root to bind, which resolves eight IDs in order and builds the holder. The first ID
 * that cannot be found is turned into its resource name and thrown in a NullPointerException. A
 * root that is not a CoordinatorLayout fails the final cast.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentRouteSubscriptionDeparturesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionRetry;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final LinearLayout errorState;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after each argument was found non-null, so every public field is
   * non-null by construction.
   */
  private FragmentRouteSubscriptionDeparturesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionRetry,
      @NonNull AppBarLayout appbar,
      @NonNull TextView emptyState,
      @NonNull LinearLayout errorState,
      @NonNull TextView errorText,
      @NonNull ProgressBar progressState,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionRetry = actionRetry;
    this.appbar = appbar;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.errorText = errorText;
    this.progressState = progressState;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentRouteSubscriptionDeparturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteSubscriptionDeparturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so root is always the layout root; parent
    // supplies layout params only. addView attaches the root afterwards when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_route_subscription_departures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteSubscriptionDeparturesBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out of this labelled block. Since id is assigned before every search,
    // after a break it holds the ID that came back null. For instance, a layout lacking both
    // error_text and progress_state reports error_text, the earlier of the two.
    missingId: {
      id = R.id.action_retry;
      Button actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.error_state;
      LinearLayout errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress_state;
      ProgressBar progressState = ViewBindings.findChildViewById(rootView, id);
      if (progressState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight children exist by this point, so the cast of the root is the last thing that can
      // throw.
      return new FragmentRouteSubscriptionDeparturesBinding((CoordinatorLayout) rootView, actionRetry, appbar, emptyState, errorState, errorText, progressState, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
