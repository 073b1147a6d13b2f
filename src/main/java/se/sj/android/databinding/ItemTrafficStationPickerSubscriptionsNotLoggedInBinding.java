/*
 * Wraps a layout whose root view is itself the log-in-or-sign-up button, so the binding holds one
 * Button under two names and needs no id lookups.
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

public final class ItemTrafficStationPickerSubscriptionsNotLoggedInBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final Button actionLogInOrSignUp;

  private ItemTrafficStationPickerSubscriptionsNotLoggedInBinding(@NonNull Button rootView,
      @NonNull Button actionLogInOrSignUp) {
    this.rootView = rootView;
    this.actionLogInOrSignUp = actionLogInOrSignUp;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficStationPickerSubscriptionsNotLoggedInBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficStationPickerSubscriptionsNotLoggedInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_traffic_station_picker_subscriptions_not_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficStationPickerSubscriptionsNotLoggedInBinding bind(
      @NonNull View rootView) {
    // A null root fails fast with a NullPointerException whose message is "rootView", before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a Button, so the layout's top element
    // must stay a Button.
    Button actionLogInOrSignUp = (Button) rootView;

    return new ItemTrafficStationPickerSubscriptionsNotLoggedInBinding((Button) rootView,
        actionLogInOrSignUp);
  }
}
