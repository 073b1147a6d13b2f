/*
 * Binds an item_pickprice_journey_interruption view whose root is a LinearLayout holding two
 * TextViews, header and info, found by ID. inflate creates the layout and passes its root to bind.
 * bind checks header before info and returns a binding only when both exist. Otherwise it throws
 * with the resource name of the first missing ID.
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

public final class ItemPickpriceJourneyInterruptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView info;

  private ItemPickpriceJourneyInterruptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header, @NonNull TextView info) {
    this.rootView = rootView;
    this.header = header;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickpriceJourneyInterruptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpriceJourneyInterruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps root pointing at the new
    // LinearLayout, which bind needs, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_pickprice_journey_interruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickpriceJourneyInterruptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new ItemPickpriceJourneyInterruptionBinding((LinearLayout) rootView, header, info);
    }
    // id still holds the last ID tried, so if header is absent the message names header and info
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
