/*
 * Binds the item_purchase_button layout, whose root is itself an AdjustableFontSizeButton, and
 * exposes that one view both through getRoot and as button. No child lookups are made, so bind
 * only checks for null and casts.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeButton;

import se.sj.android.R;

public final class ItemPurchaseButtonBinding implements ViewBinding {
  @NonNull
  private final AdjustableFontSizeButton rootView;

  @NonNull
  public final AdjustableFontSizeButton button;

  private ItemPurchaseButtonBinding(@NonNull AdjustableFontSizeButton rootView,
      @NonNull AdjustableFontSizeButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public AdjustableFontSizeButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ItemPurchaseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // button and rootView refer to the same object; any other root type throws ClassCastException
    // here.
    AdjustableFontSizeButton button = (AdjustableFontSizeButton) rootView;

    return new ItemPurchaseButtonBinding((AdjustableFontSizeButton) rootView, button);
  }
}
