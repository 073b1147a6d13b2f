/*
 * Binds the item_pick_station_fuzzy_filter_result layout, a ConstraintLayout root with distance
 * and station text views. The inflate overloads build the view and pass it to bind. bind resolves
 * the two children in order and exposes them as final fields, throwing on the first that is
 * absent.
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

public final class ItemPickStationFuzzyFilterResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView station;

  private ItemPickStationFuzzyFilterResultBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPickStationFuzzyFilterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickStationFuzzyFilterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pick_station_fuzzy_filter_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickStationFuzzyFilterResultBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the shared error path while id still holds the ID being searched.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // station is checked second. If both children are missing, the error names distance.
      id = R.id.station;
      TextView station = ViewBindings.findChildViewById(rootView, id);
      if (station == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout for the cast
      // to pass.
      return new ItemPickStationFuzzyFilterResultBinding((ConstraintLayout) rootView, distance,
          station);
    }
    // The error message carries the resource name of the missing view, derived from the ID left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
