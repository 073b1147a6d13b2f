/*
 * Binds the confirm-payment button layout, a FrameLayout holding an icon ImageView and an
 * AdjustableFontSizeTextView. inflate builds the layout and bind resolves both children by ID
 * before casting the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;

public final class ItemPurchaseConfirmPaymentButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AdjustableFontSizeTextView text;

  private ItemPurchaseConfirmPaymentButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icon, @NonNull AdjustableFontSizeTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseConfirmPaymentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseConfirmPaymentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the call still returns
    // the inflated root.
    View root = inflater.inflate(R.layout.item_purchase_confirm_payment_button, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseConfirmPaymentButtonBinding bind(@NonNull View rootView) {
    int id;
    // icon is checked before text, so when both are absent the exception names icon. Whenever the
    // block is left by break, id holds the last ID tried.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      AdjustableFontSizeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed. A wrong root type therefore
      // throws ClassCastException, not the missing-view error.
      return new ItemPurchaseConfirmPaymentButtonBinding((FrameLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
