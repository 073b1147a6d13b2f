/*
 * Inflates the route-subscription layout and binds an app bar, an empty-state container and its
 * text, a list, a swipe-refresh container, a toolbar and a nested RemarksBannerBinding. The
 * inflate overloads send the inflated root into bind. bind resolves the seven IDs in declaration
 * order, wraps the traffic remarks view with RemarksBannerBinding.bind, and constructs the holder.
 * A missing ID aborts bind with a NullPointerException naming it, and the root has to be a
 * CoordinatorLayout.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentRouteSubscriptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the result of RemarksBannerBinding.bind on the included view, not the View itself.
   */
  @NonNull
  public final RemarksBannerBinding trafficRemarksBar;

  private FragmentRouteSubscriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout emptyState,
      @NonNull TextView emptyStateText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull RemarksBannerBinding trafficRemarksBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.trafficRemarksBar = trafficRemarksBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params. When attachToParent is
    // true, addView attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_route_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup. id is rewritten before each search. For example, a
    // layout missing swipe_refresh_layout but having the four earlier IDs ends up reporting
    // swipe_refresh_layout.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.traffic_remarks_bar;
      View trafficRemarksBar = ViewBindings.findChildViewById(rootView, id);
      if (trafficRemarksBar == null) {
        break missingId;
      }
      // The view is wrapped only after its presence is confirmed. This is the last step, so a
      // missing earlier view is reported before RemarksBannerBinding.bind ever runs.
      RemarksBannerBinding binding_trafficRemarksBar = RemarksBannerBinding.bind(trafficRemarksBar);

      // The root is cast last, so a root that is not a CoordinatorLayout throws ClassCastException
      // rather than the missing-view error.
      return new FragmentRouteSubscriptionBinding((CoordinatorLayout) rootView, appBarLayout,
          emptyState, emptyStateText, recyclerView, swipeRefreshLayout, toolbar,
          binding_trafficRemarksBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
