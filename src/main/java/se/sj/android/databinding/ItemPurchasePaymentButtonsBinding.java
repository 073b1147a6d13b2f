/*
 * Wraps a GridLayout inflated from item_purchase_payment_buttons and exposes it as the root,
 * looking up no child views. Both inflate methods end in bind, which can also wrap a view the
 * caller inflated itself.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemPurchasePaymentButtonsBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  private ItemPurchasePaymentButtonsBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePaymentButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasePaymentButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which bind needs, while the parent still supplies layout parameters; attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_payment_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePaymentButtonsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPurchasePaymentButtonsBinding((GridLayout) rootView);
  }
}
