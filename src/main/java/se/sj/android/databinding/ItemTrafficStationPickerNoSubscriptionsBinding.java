/*
 * Binds item_traffic_station_picker_no_subscriptions, a single-TextView layout exposed both
 * through getRoot() and through the title field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemTrafficStationPickerNoSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * title is the root itself, not a child, so setting its text changes the view that getRoot()
   * returns.
   */
  @NonNull
  public final TextView title;

  private ItemTrafficStationPickerNoSubscriptionsBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficStationPickerNoSubscriptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficStationPickerNoSubscriptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the TextView itself is returned; attaching happens below
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_traffic_station_picker_no_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficStationPickerNoSubscriptionsBinding bind(@NonNull View rootView) {
    // Explicit null check with the message rootView, because no id lookup runs that could name a
    // missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    // The one cast reference fills both constructor arguments, so title and getRoot() are the same
    // object; a non-TextView root has already thrown ClassCastException at the cast.
    return new ItemTrafficStationPickerNoSubscriptionsBinding(title, title);
  }
}
