/*
 * Binds item_traffic_station_picker_no_favourites, whose only view is a TextView root. There are
 * no child fields, so getRoot() is the only handle on the inflated view.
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

public final class ItemTrafficStationPickerNoFavouritesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTrafficStationPickerNoFavouritesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficStationPickerNoFavouritesBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficStationPickerNoFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the TextView is added to parent only when asked, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_traffic_station_picker_no_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficStationPickerNoFavouritesBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView, since there is no id lookup whose failure
    // could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    return new ItemTrafficStationPickerNoFavouritesBinding((TextView) rootView);
  }
}
