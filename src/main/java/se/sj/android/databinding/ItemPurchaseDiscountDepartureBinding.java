/*
 * Gives typed access to a constraint layout root and five text views that hold times, duration,
 * changes and transport for one departure row. Both inflate methods end in bind. bind looks up
 * each child and stops at the first one that is missing, throwing with that view's resource name.
 * Otherwise it wraps all five together with the root.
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

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_discount_departure.xml} layout.
 */
public final class ItemPurchaseDiscountDepartureBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, held with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView trainChanges;

  @NonNull
  public final TextView transportation;

  private ItemPurchaseDiscountDepartureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalTime, @NonNull TextView departureTime, @NonNull TextView duration,
      @NonNull TextView trainChanges, @NonNull TextView transportation) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.departureTime = departureTime;
    this.duration = duration;
    this.trainChanges = trainChanges;
    this.transportation = transportation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDiscountDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and nothing attaches it, so the caller must
    // add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDiscountDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_discount_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDiscountDepartureBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // Every lookup overwrites id first, so at a break id is the lookup that returned null. For
      // example, it is R.id.duration when arrival_time and departure_time were found but duration
      // was not.
      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.train_changes;
      TextView trainChanges = ViewBindings.findChildViewById(rootView, id);
      if (trainChanges == null) {
        break missingId;
      }

      id = R.id.transportation;
      TextView transportation = ViewBindings.findChildViewById(rootView, id);
      if (transportation == null) {
        break missingId;
      }

      return new ItemPurchaseDiscountDepartureBinding((ConstraintLayout) rootView, arrivalTime,
          departureTime, duration, trainChanges, transportation);
    }
    // getResourceName turns the int id into a readable resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
