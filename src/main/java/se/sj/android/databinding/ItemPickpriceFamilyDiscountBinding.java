/*
 * Binds the item_pickprice_family_discount layout, whose root is itself a FamilyDiscountInfoView.
 * The inflate overloads create that view and pass it to bind. bind casts the root and exposes it
 * both through getRoot and the familyDiscount field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;
import se.sj.android.purchase2.ui.FamilyDiscountInfoView;

public final class ItemPickpriceFamilyDiscountBinding implements ViewBinding {
  @NonNull
  private final FamilyDiscountInfoView rootView;

  @NonNull
  public final FamilyDiscountInfoView familyDiscount;

  private ItemPickpriceFamilyDiscountBinding(@NonNull FamilyDiscountInfoView rootView,
      @NonNull FamilyDiscountInfoView familyDiscount) {
    this.rootView = rootView;
    this.familyDiscount = familyDiscount;
  }

  @Override
  @NonNull
  public FamilyDiscountInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickpriceFamilyDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpriceFamilyDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The view is added only when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_pickprice_family_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickpriceFamilyDiscountBinding bind(@NonNull View rootView) {
    // bind performs no child lookups, so this check is the only guard turning a null argument into
    // a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // familyDiscount and rootView refer to one instance. A root that is not a
    // FamilyDiscountInfoView fails with ClassCastException.
    FamilyDiscountInfoView familyDiscount = (FamilyDiscountInfoView) rootView;

    return new ItemPickpriceFamilyDiscountBinding((FamilyDiscountInfoView) rootView, familyDiscount);
  }
}
