/*
 * Wraps a LinearLayout inflated from item_purchase_placement and holds its cart and seat
 * TextViews. inflate builds the tree and passes the root to bind; bind resolves cart, then seat,
 * and throws naming the first one missing, so a binding is only ever returned with both views
 * present.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchasePlacementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cart;

  @NonNull
  public final TextView seat;

  private ItemPurchasePlacementBinding(@NonNull LinearLayout rootView, @NonNull TextView cart,
      @NonNull TextView seat) {
    this.rootView = rootView;
    this.cart = cart;
    this.seat = seat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePlacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasePlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding the view separately keeps root
    // pointing at the inflated layout, and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_purchase_placement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePlacementBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cart;
      // The lookup searches the root's child subtrees; a view with this id but another type fails
      // with ClassCastException at this assignment instead of reaching the missing-id path.
      TextView cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.seat;
      TextView seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      return new ItemPurchasePlacementBinding((LinearLayout) rootView, cart, seat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
