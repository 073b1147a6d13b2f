/*
 * Binds a ConstraintLayout-rooted row with four TextViews (excluded_trains, notification_status,
 * route, times) and exposes the root a second time as routeSubscriptionContainer. Both inflate
 * overloads feed into bind, which looks the TextViews up in that order and throws on the first one
 * missing.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemRouteSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView excludedTrains;

  @NonNull
  public final TextView notificationStatus;

  @NonNull
  public final TextView route;

  /**
   * Holds the same object as the root: bind assigns it from the root cast rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout routeSubscriptionContainer;

  @NonNull
  public final TextView times;

  private ItemRouteSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView excludedTrains, @NonNull TextView notificationStatus, @NonNull TextView route,
      @NonNull ConstraintLayout routeSubscriptionContainer, @NonNull TextView times) {
    this.rootView = rootView;
    this.excludedTrains = excludedTrains;
    this.notificationStatus = notificationStatus;
    this.route = route;
    this.routeSubscriptionContainer = routeSubscriptionContainer;
    this.times = times;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row root. Attaching, when asked, is done
    // afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_route_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteSubscriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // The order of lookups decides which id is reported. For example, if route and times are both
    // missing, the break happens at route.
    missingId: {
      id = R.id.excluded_trains;
      TextView excludedTrains = ViewBindings.findChildViewById(rootView, id);
      if (excludedTrains == null) {
        break missingId;
      }

      id = R.id.notification_status;
      TextView notificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (notificationStatus == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      // Sits between lookups but touches no id, so id still holds R.id.route here. A root that is
      // not a ConstraintLayout throws ClassCastException at this cast, before times is checked.
      ConstraintLayout routeSubscriptionContainer = (ConstraintLayout) rootView;

      id = R.id.times;
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      return new ItemRouteSubscriptionBinding((ConstraintLayout) rootView, excludedTrains,
          notificationStatus, route, routeSubscriptionContainer, times);
    }
    // Turns the id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
