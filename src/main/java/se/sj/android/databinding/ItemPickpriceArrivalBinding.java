/*
 * Binds the item_pickprice_arrival layout, a ConstraintLayout root with two circle views, a
 * matching indicator and two text views for location and time. The inflate overloads create the
 * root and delegate to bind. bind looks up the five children in a fixed order and returns them in
 * final fields. A missing child stops binding with a NullPointerException that names it.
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

public final class ItemPickpriceArrivalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final View circleYellow;

  @NonNull
  public final TextView location;

  @NonNull
  public final View matchingIndicator;

  @NonNull
  public final TextView time;

  private ItemPickpriceArrivalBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull View circleYellow, @NonNull TextView location, @NonNull View matchingIndicator,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.circle = circle;
    this.circleYellow = circleYellow;
    this.location = location;
    this.matchingIndicator = matchingIndicator;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickpriceArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpriceArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A true attachToParent triggers a manual add, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pickprice_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickpriceArrivalBinding bind(@NonNull View rootView) {
    int id;
    // All five lookups share this labeled block's failure exit. id is reassigned before each
    // lookup so the break always carries the current ID.
    missingId: {
      id = R.id.circle;
      // circle, circleYellow and matchingIndicator are typed as plain View. Any view class under
      // those IDs binds without a cast failure; only absence fails.
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle_yellow;
      View circleYellow = ViewBindings.findChildViewById(rootView, id);
      if (circleYellow == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.matching_indicator;
      View matchingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (matchingIndicator == null) {
        break missingId;
      }

      // time is checked last. For example, if circle_yellow and time are both missing, the break
      // at circle_yellow fires first and time is never examined.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Runs only after all five children are found. The root must be a ConstraintLayout or the
      // cast throws.
      return new ItemPickpriceArrivalBinding((ConstraintLayout) rootView, circle, circleYellow,
          location, matchingIndicator, time);
    }
    // The resource name of the ID left in id is what appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
