/*
 * Binds the use-current-location item, a LinearLayout root holding an explanation TextView. Either
 * inflate overload builds the view and passes it to bind, which searches the root's children for
 * the explanation by id and throws with that id's name when it is absent. Callers keep the binding
 * to update the explanation text and reach the root through getRoot.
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

public final class ItemPickStationUseCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explanation;

  private ItemPickStationUseCurrentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explanation) {
    this.rootView = rootView;
    this.explanation = explanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickStationUseCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickStationUseCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params here; the explicit addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pick_station_use_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickStationUseCurrentLocationBinding bind(@NonNull View rootView) {
    int id;
    // There is one required child, so a break always leaves id at R.id.explanation, and the code
    // after the block reports that name.
    missingId: {
      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new ItemPickStationUseCurrentLocationBinding((LinearLayout) rootView, explanation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
