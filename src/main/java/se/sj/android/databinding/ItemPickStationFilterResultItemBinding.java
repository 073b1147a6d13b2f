/*
 * Binds the item_pick_station_filter_result_item layout, a ConstraintLayout root with distance and
 * station text views. Both inflate overloads end in bind. bind resolves distance and then station,
 * and returns an object holding both plus the root. It throws naming the first absent view.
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

public final class ItemPickStationFilterResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView station;

  private ItemPickStationFilterResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distance, @NonNull TextView station) {
    this.rootView = rootView;
    this.distance = distance;
    this.station = station;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickStationFilterResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickStationFilterResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation. With attachToParent true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_pick_station_filter_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickStationFilterResultItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes both lookup failures to one exit, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // Checked after distance, so station is reported only when distance exists and station does
      // not.
      id = R.id.station;
      TextView station = ViewBindings.findChildViewById(rootView, id);
      if (station == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemPickStationFilterResultItemBinding((ConstraintLayout) rootView, distance,
          station);
    }
    // Converts the failing ID into its resource name so the error identifies the view rather than
    // an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
