/*
 * Wraps a layout whose root is a single TextView, exposed both through getRoot and as
 * purchaseOriginDestination. inflate creates the view and bind casts it without any child lookup.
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

public final class ItemPurchaseOriginDestinationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView purchaseOriginDestination;

  private ItemPurchaseOriginDestinationBinding(@NonNull TextView rootView,
      @NonNull TextView purchaseOriginDestination) {
    this.rootView = rootView;
    this.purchaseOriginDestination = purchaseOriginDestination;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseOriginDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseOriginDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params and returns the root
    // itself.
    View root = inflater.inflate(R.layout.item_purchase_origin_destination, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseOriginDestinationBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently, so null is rejected here with a message naming the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView purchaseOriginDestination = (TextView) rootView;

    return new ItemPurchaseOriginDestinationBinding((TextView) rootView,
        purchaseOriginDestination);
  }
}
