/*
 * Gives typed access to a card root and its description, icon, name and price views. The static
 * inflate methods create the tree from the layout resource and hand it to bind. bind returns a
 * binding only once all four children are found, and it keeps the root private behind getRoot.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_discount_card.xml} layout.
 */
public final class ItemPurchaseDiscountCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private ItemPurchaseDiscountCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDiscountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDiscountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed when attachToParent is false, as the one-argument inflate does. The
    // inflater then has no parent from which to build layout parameters for the new root.
    View root = inflater.inflate(R.layout.item_purchase_discount_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDiscountCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order (description, icon, name, price), and only the first missing
      // view is reported even if several are absent.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root cast comes last, so a layout missing a child reports that id before any
      // ClassCastException for a wrong root type could occur.
      return new ItemPurchaseDiscountCardBinding((MaterialCardView) rootView, description, icon,
          name, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
