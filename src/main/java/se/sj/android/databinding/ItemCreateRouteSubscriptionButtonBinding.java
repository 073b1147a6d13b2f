/*
 * Binds the item_create_route_subscription_button layout, whose root is itself a Button; bind does
 * no child lookup and passes that one view to both the root and actionCreateRouteSubscription
 * fields.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemCreateRouteSubscriptionButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button actionCreateRouteSubscription;

  private ItemCreateRouteSubscriptionButtonBinding(@NonNull Button rootView,
      @NonNull Button actionCreateRouteSubscription) {
    this.rootView = rootView;
    this.actionCreateRouteSubscription = actionCreateRouteSubscription;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateRouteSubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateRouteSubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives layout params from it; the addView
    // below attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_create_route_subscription_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateRouteSubscriptionButtonBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, because the cast below would accept
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException here.
    Button actionCreateRouteSubscription = (Button) rootView;
    return new ItemCreateRouteSubscriptionButtonBinding(actionCreateRouteSubscription,
        actionCreateRouteSubscription);
  }
}
