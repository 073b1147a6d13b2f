/*
 * Wraps the view_invoice_option_divider layout, whose root view itself is exposed as divider2.
 * inflate inflates the layout and optionally attaches it, then bind builds the binding without any
 * child lookup.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ViewInvoiceOptionDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider2;

  private ViewInvoiceOptionDividerBinding(@NonNull View rootView, @NonNull View divider2) {
    this.rootView = rootView;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvoiceOptionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvoiceOptionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_invoice_option_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvoiceOptionDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens: the root itself is the bound view, so divider2 and getRoot() return the
    // same object, and any View type is accepted.
    View divider2 = rootView;
    return new ViewInvoiceOptionDividerBinding(rootView, divider2);
  }
}
