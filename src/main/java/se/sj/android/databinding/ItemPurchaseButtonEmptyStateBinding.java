/*
 * Wraps the item_purchase_button_empty_state layout, a lone TextView root, in a binding with no
 * child fields; callers reach the text only through getRoot.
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

public final class ItemPurchaseButtonEmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPurchaseButtonEmptyStateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseButtonEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseButtonEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_button_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseButtonEmptyStateBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView"; there are no ids to check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    return new ItemPurchaseButtonEmptyStateBinding((TextView) rootView);
  }
}
