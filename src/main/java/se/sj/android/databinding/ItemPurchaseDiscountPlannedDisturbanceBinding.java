/*
 * Binds a layout whose root is itself a text view, so there are no child lookups. bind null-checks
 * and casts the root, then stores the same object twice, as rootView and as disturbanceInfo. The
 * inflate methods reach bind after creating the tree.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_discount_planned_disturbance.xml}
 * layout.
 */
public final class ItemPurchaseDiscountPlannedDisturbanceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView disturbanceInfo;

  private ItemPurchaseDiscountPlannedDisturbanceBinding(@NonNull TextView rootView,
      @NonNull TextView disturbanceInfo) {
    this.rootView = rootView;
    this.disturbanceInfo = disturbanceInfo;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDiscountPlannedDisturbanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDiscountPlannedDisturbanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_discount_planned_disturbance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDiscountPlannedDisturbanceBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a TextView.
    TextView disturbanceInfo = (TextView) rootView;

    return new ItemPurchaseDiscountPlannedDisturbanceBinding((TextView) rootView, disturbanceInfo);
  }
}
