/*
 * Binds the alternative route picker layout: a ConstraintLayout root with a Spinner, a Button, an
 * arrow image and a prefix text. Both inflate overloads end in bind, which finds the four children
 * in a fixed order and throws on the first absent one. Every returned instance therefore holds
 * non-null references for all fields. The instance keeps no other state and exposes the views only
 * through its final fields and getRoot.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchaseTravelAlternativeRoutePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner alternativeRoutePicker;

  @NonNull
  public final Button info;

  @NonNull
  public final ImageView pickerArrow;

  @NonNull
  public final TextView pickerPrefix;

  private ItemPurchaseTravelAlternativeRoutePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner alternativeRoutePicker, @NonNull Button info,
      @NonNull ImageView pickerArrow, @NonNull TextView pickerPrefix) {
    this.rootView = rootView;
    this.alternativeRoutePicker = alternativeRoutePicker;
    this.info = info;
    this.pickerArrow = pickerArrow;
    this.pickerPrefix = pickerPrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTravelAlternativeRoutePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTravelAlternativeRoutePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.item_purchase_travel_alternative_route_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTravelAlternativeRoutePickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.alternative_route_picker;
      Spinner alternativeRoutePicker = ViewBindings.findChildViewById(rootView, id);
      if (alternativeRoutePicker == null) {
        break missingId;
      }

      id = R.id.info;
      // The generic lookup is cast to Button on assignment, so a view with this id of another
      // class throws ClassCastException instead of reporting a missing id.
      Button info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.picker_arrow;
      ImageView pickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickerArrow == null) {
        break missingId;
      }

      id = R.id.picker_prefix;
      TextView pickerPrefix = ViewBindings.findChildViewById(rootView, id);
      if (pickerPrefix == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, after all four children were found.
      return new ItemPurchaseTravelAlternativeRoutePickerBinding((ConstraintLayout) rootView,
          alternativeRoutePicker, info, pickerArrow, pickerPrefix);
    }
    // Lookups run alternative_route_picker, info, picker_arrow, picker_prefix. If both info and
    // picker_prefix are absent, the message names only info, since bind stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
