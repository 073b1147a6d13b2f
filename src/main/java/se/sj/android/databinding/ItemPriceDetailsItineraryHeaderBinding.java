/*
 * Binds the item_price_details_itinerary_header layout: a LinearLayout root, also exposed as
 * container, and two TextViews, stations and times. inflate builds and optionally attaches the
 * tree before passing its root to bind. bind looks up stations and then times, and throws a
 * NullPointerException naming the first missing ID, so a binding is returned only when both exist.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPriceDetailsItineraryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the root LinearLayout itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView stations;

  @NonNull
  public final TextView times;

  private ItemPriceDetailsItineraryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView stations, @NonNull TextView times) {
    this.rootView = rootView;
    this.container = container;
    this.stations = stations;
    this.times = times;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceDetailsItineraryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceDetailsItineraryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_details_itinerary_header, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceDetailsItineraryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast up front; a non-LinearLayout root throws ClassCastException before either
      // TextView is searched for.
      LinearLayout container = (LinearLayout) rootView;

      // Stored before the lookup so that, on a break, id tells the code after the block which view
      // was absent.
      id = R.id.stations;
      TextView stations = ViewBindings.findChildViewById(rootView, id);
      if (stations == null) {
        break missingId;
      }

      id = R.id.times;
      // If stations exists but times does not, id now equals R.id.times and that is the ID
      // reported.
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      // The same root object fills both the rootView and container fields.
      return new ItemPriceDetailsItineraryHeaderBinding((LinearLayout) rootView, container, stations,
          times);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
