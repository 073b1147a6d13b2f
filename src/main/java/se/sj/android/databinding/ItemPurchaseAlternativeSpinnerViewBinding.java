/*
 * Wraps the item_purchase_alternative_spinner_view layout, whose root is a single TextView, in a
 * binding. inflate builds the view, and bind casts the root and exposes it both through getRoot
 * and as value.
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

public final class ItemPurchaseAlternativeSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView value;

  private ItemPurchaseAlternativeSpinnerViewBinding(@NonNull TextView rootView,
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
  public static ItemPurchaseAlternativeSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true; otherwise it only supplies layout params to
   * the inflater.
   */
  @NonNull
  public static ItemPurchaseAlternativeSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_alternative_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseAlternativeSpinnerViewBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView", before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // value and rootView are the same object, so changing value's text changes the root; a root
    // that is not a TextView throws ClassCastException here.
    TextView value = (TextView) rootView;

    return new ItemPurchaseAlternativeSpinnerViewBinding((TextView) rootView, value);
  }
}
