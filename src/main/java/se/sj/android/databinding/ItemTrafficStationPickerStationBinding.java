/*
 * Binds a station-picker list row. It inflates the row layout or takes an already inflated root,
 * finds its two required text children by id, and keeps them with the root in one immutable
 * holder. Both inflate overloads end in bind, which either returns a complete binding or throws,
 * naming the first id it could not find.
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

public final class ItemTrafficStationPickerStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text view found under R.id.distance; it is never null once construction succeeds.
   */
  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView name;

  private ItemTrafficStationPickerStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distance, @NonNull TextView name) {
    this.rootView = rootView;
    this.distance = distance;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficStationPickerStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficStationPickerStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. Attachment,
    // if requested, happens in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_traffic_station_picker_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficStationPickerStationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break carries out the id that was
    // missing. For example, if distance is found but name is absent, id is left at R.id.name.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a wrong root
      // type surfaces here as a ClassCastException.
      return new ItemTrafficStationPickerStationBinding((ConstraintLayout) rootView, distance,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
