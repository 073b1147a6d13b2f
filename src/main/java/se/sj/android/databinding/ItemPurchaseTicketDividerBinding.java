/*
 * Wraps the divider layout's root view with no child fields. The inflate overloads create the view
 * and optionally add it to the parent. bind then only checks the root for null, so any View type
 * is accepted and no cast can fail.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemPurchaseTicketDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemPurchaseTicketDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTicketDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTicketDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_ticket_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTicketDividerBinding bind(@NonNull View rootView) {
    // No child lookup happens, so a null root is the only failure bind reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPurchaseTicketDividerBinding(rootView);
  }
}
