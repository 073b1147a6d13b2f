/*
 * Binds the item_price_details_journey_header layout: a LinearLayout root, also exposed as
 * container, and stations and times TextViews. inflate inflates without attaching, attaches by
 * hand if asked, and calls bind. bind resolves the two TextViews in order and throws a
 * NullPointerException naming the first one not found.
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

public final class ItemPriceDetailsJourneyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root LinearLayout, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView stations;

  @NonNull
  public final TextView times;

  private ItemPriceDetailsJourneyHeaderBinding(@NonNull LinearLayout rootView,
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
  public static ItemPriceDetailsJourneyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it stays detached and its layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceDetailsJourneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_details_journey_header, parent, false);
    // Needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceDetailsJourneyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException rather
      // than a missing-ID error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.stations;
      // A matching view of a class other than TextView makes this assignment throw
      // ClassCastException.
      TextView stations = ViewBindings.findChildViewById(rootView, id);
      if (stations == null) {
        break missingId;
      }

      id = R.id.times;
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      return new ItemPriceDetailsJourneyHeaderBinding((LinearLayout) rootView, container, stations,
          times);
    }
    // If stations is missing, the lookup of times never runs and the message names stations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
