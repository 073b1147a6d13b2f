/*
 * Wraps the item_ticket_discount_used layout, whose root is a MaterialCardView with no children
 * exposed. Either inflate overload builds it and defers to bind, which checks the root for null
 * and casts it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItemTicketDiscountUsedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemTicketDiscountUsedBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketDiscountUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketDiscountUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below. An
    // attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_discount_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketDiscountUsedBinding bind(@NonNull View rootView) {
    // A null root throws under the name rootView. Any root other than a MaterialCardView fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTicketDiscountUsedBinding((MaterialCardView) rootView);
  }
}
