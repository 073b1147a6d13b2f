/*
 * Binds the item_price_details_total_price layout: a ConstraintLayout root with four TextViews and
 * a FamilyDiscountInfoView child. inflate builds the tree without attaching, attaches it only when
 * asked, and passes the root to bind. bind looks up the five children in a fixed order. It throws
 * a NullPointerException carrying the resource name of the first one not found, so the binding is
 * either complete or not created.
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
import se.sj.android.purchase2.ui.FamilyDiscountInfoView;

public final class ItemPriceDetailsTotalPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingFeeLabel;

  @NonNull
  public final TextView bookingFeeValue;

  /**
   * Typed as the FamilyDiscountInfoView class; the binding stores the instance it finds and calls
   * none of its methods.
   */
  @NonNull
  public final FamilyDiscountInfoView familyDiscount;

  @NonNull
  public final TextView totalPriceLabel;

  @NonNull
  public final TextView totalPriceValue;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private ItemPriceDetailsTotalPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingFeeLabel, @NonNull TextView bookingFeeValue,
      @NonNull FamilyDiscountInfoView familyDiscount, @NonNull TextView totalPriceLabel,
      @NonNull TextView totalPriceValue) {
    this.rootView = rootView;
    this.bookingFeeLabel = bookingFeeLabel;
    this.bookingFeeValue = bookingFeeValue;
    this.familyDiscount = familyDiscount;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceValue = totalPriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceDetailsTotalPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root's layout_* attributes are not applied until it gets a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceDetailsTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_details_total_price, parent, false);
    // Attaching requires a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceDetailsTotalPriceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first child missing
    // in the order below.
    missingId: {
      id = R.id.booking_fee_label;
      TextView bookingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingFeeLabel == null) {
        break missingId;
      }

      id = R.id.booking_fee_value;
      TextView bookingFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (bookingFeeValue == null) {
        break missingId;
      }

      id = R.id.family_discount;
      // The return type is inferred as FamilyDiscountInfoView. A view with this ID of a different
      // class throws ClassCastException, not the missing-ID error.
      FamilyDiscountInfoView familyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (familyDiscount == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      TextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      id = R.id.total_price_value;
      // Last lookup. If only total_price_value is missing, the four earlier views are found and
      // this ID is the one reported.
      TextView totalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPriceDetailsTotalPriceBinding((ConstraintLayout) rootView, bookingFeeLabel,
          bookingFeeValue, familyDiscount, totalPriceLabel, totalPriceValue);
    }
    // Converts the numeric ID left in id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
