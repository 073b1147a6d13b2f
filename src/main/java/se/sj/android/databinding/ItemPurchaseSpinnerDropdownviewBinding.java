/*
 * Wraps a dropdown item layout whose root is a single TextView, exposed both through getRoot and
 * as value. bind casts the root directly, with no child lookup.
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

public final class ItemPurchaseSpinnerDropdownviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView value;

  private ItemPurchaseSpinnerDropdownviewBinding(@NonNull TextView rootView,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSpinnerDropdownviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSpinnerDropdownviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_purchase_spinner_dropdownview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSpinnerDropdownviewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so null is rejected here with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView value = (TextView) rootView;

    return new ItemPurchaseSpinnerDropdownviewBinding((TextView) rootView, value);
  }
}
