/*
 * Binds a layout whose only view is an image button used as the root, with no child fields.
 * inflate creates it from the layout resource, and bind wraps it after checking for null and
 * casting it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_payment_button_swish.xml} layout.
 */
public final class ItemPurchasePaymentButtonSwishBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private ItemPurchasePaymentButtonSwishBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePaymentButtonSwishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasePaymentButtonSwishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the button itself rather than the parent, which the
    // cast in bind relies on.
    View root = inflater.inflate(R.layout.item_purchase_payment_button_swish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePaymentButtonSwishBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPurchasePaymentButtonSwishBinding((ImageButton) rootView);
  }
}
