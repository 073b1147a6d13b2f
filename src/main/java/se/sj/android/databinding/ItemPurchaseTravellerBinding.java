/*
 * Binds the purchase traveller row layout to typed fields: a RelativeLayout root and seven child
 * views. Both inflate overloads end in bind. bind looks up each child by id beneath the root and
 * builds the binding only when every child is found. Because the fields are final and set only in
 * the private constructor, a binding keeps the views that bind found. Callers can inflate a new
 * view tree or pass an existing one to bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;
import se.sj.android.ui.DiscountView;

public final class ItemPurchaseTravellerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space center;

  @NonNull
  public final TextView consumerAge;

  @NonNull
  public final TextView consumerCategory;

  @NonNull
  public final DiscountView discount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loyaltyCard;

  @NonNull
  public final AdjustableFontSizeTextView name;

  private ItemPurchaseTravellerBinding(@NonNull RelativeLayout rootView, @NonNull Space center,
      @NonNull TextView consumerAge, @NonNull TextView consumerCategory,
      @NonNull DiscountView discount, @NonNull ImageView icon, @NonNull TextView loyaltyCard,
      @NonNull AdjustableFontSizeTextView name) {
    this.rootView = rootView;
    this.center = center;
    this.consumerAge = consumerAge;
    this.consumerCategory = consumerCategory;
    this.discount = discount;
    this.icon = icon;
    this.loyaltyCard = loyaltyCard;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere, so the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTravellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from parent
    // without adding the view. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_purchase_traveller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTravellerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so the error names only the first missing view. For example,
      // if both consumer_age and name are absent, the message reports consumer_age.
      id = R.id.center;
      Space center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.consumer_age;
      TextView consumerAge = ViewBindings.findChildViewById(rootView, id);
      if (consumerAge == null) {
        break missingId;
      }

      id = R.id.consumer_category;
      TextView consumerCategory = ViewBindings.findChildViewById(rootView, id);
      if (consumerCategory == null) {
        break missingId;
      }

      id = R.id.discount;
      DiscountView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loyalty_card;
      TextView loyaltyCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCard == null) {
        break missingId;
      }

      id = R.id.name;
      AdjustableFontSizeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed view is not a RelativeLayout, even if
      // every child was found.
      return new ItemPurchaseTravellerBinding((RelativeLayout) rootView, center, consumerAge,
          consumerCategory, discount, icon, loyaltyCard, name);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
