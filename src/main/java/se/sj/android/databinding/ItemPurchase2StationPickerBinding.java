/*
 * Binds the station picker layout to typed fields. inflate builds the tree from
 * R.layout.item_purchase2_station_picker, then bind looks up each required child by ID and throws
 * if any is absent. The root ConstraintLayout is exposed both through getRoot and as
 * stationPicker, so the two names refer to one view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.purchase.LocationPickerView;

public final class ItemPurchase2StationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionReverse;

  @NonNull
  public final ConstraintLayout stationPicker;

  @NonNull
  public final View stationPickerCircle1;

  @NonNull
  public final View stationPickerCircle2;

  @NonNull
  public final View stationPickerLine;

  @NonNull
  public final LocationPickerView stationPickerView;

  /**
   * Private, so an instance exists only after bind has found every child, which is what makes each
   * field non-null.
   */
  private ItemPurchase2StationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionReverse, @NonNull ConstraintLayout stationPicker,
      @NonNull View stationPickerCircle1, @NonNull View stationPickerCircle2,
      @NonNull View stationPickerLine, @NonNull LocationPickerView stationPickerView) {
    this.rootView = rootView;
    this.actionReverse = actionReverse;
    this.stationPicker = stationPicker;
    this.stationPickerCircle1 = stationPickerCircle1;
    this.stationPickerCircle2 = stationPickerCircle2;
    this.stationPickerLine = stationPickerLine;
    this.stationPickerView = stationPickerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2StationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2StationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params while still returning
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_purchase2_station_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2StationPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block to the shared error path below. Reaching
    // the return means all five children were found.
    missingId: {
      id = R.id.action_reverse;
      ImageButton actionReverse = ViewBindings.findChildViewById(rootView, id);
      if (actionReverse == null) {
        break missingId;
      }

      // Not a lookup: this field is the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than a missing-view error.
      ConstraintLayout stationPicker = (ConstraintLayout) rootView;

      id = R.id.station_picker_circle1;
      View stationPickerCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (stationPickerCircle1 == null) {
        break missingId;
      }

      id = R.id.station_picker_circle2;
      View stationPickerCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (stationPickerCircle2 == null) {
        break missingId;
      }

      id = R.id.station_picker_line;
      View stationPickerLine = ViewBindings.findChildViewById(rootView, id);
      if (stationPickerLine == null) {
        break missingId;
      }

      id = R.id.station_picker_view;
      LocationPickerView stationPickerView = ViewBindings.findChildViewById(rootView, id);
      if (stationPickerView == null) {
        break missingId;
      }

      return new ItemPurchase2StationPickerBinding((ConstraintLayout) rootView, actionReverse,
          stationPicker, stationPickerCircle1, stationPickerCircle2, stationPickerLine,
          stationPickerView);
    }
    // For example, if station_picker_circle2 is absent, id still holds R.id.station_picker_circle2
    // and the later lookups are skipped. The message then carries the resource name that
    // getResourceName returns for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
