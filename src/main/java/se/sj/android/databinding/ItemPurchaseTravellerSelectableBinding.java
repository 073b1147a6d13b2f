/*
 * Binds the selectable purchase traveller row to typed fields: a ConstraintLayout root plus nine
 * children, including a MaterialCheckBox and the refund label and value texts. The inflate
 * overloads create the view tree from the layout and pass it to bind. bind resolves every child by
 * id in turn. It returns a binding only when all nine resolve, and otherwise throws a
 * NullPointerException naming the first id that failed. All fields are final, so a binding is
 * fixed to the views found when it was made, and the same view tree can be bound again to get a
 * new instance.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;
import com.google.android.material.checkbox.MaterialCheckBox;

import se.sj.android.R;

public final class ItemPurchaseTravellerSelectableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyCanceledLabel;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final TextView consumerAge;

  @NonNull
  public final TextView consumerCategory;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loyaltyCard;

  @NonNull
  public final AdjustableFontSizeTextView name;

  @NonNull
  public final TextView refundLabel;

  @NonNull
  public final TextView refundValue;

  private ItemPurchaseTravellerSelectableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyCanceledLabel, @NonNull MaterialCheckBox checkbox,
      @NonNull TextView consumerAge, @NonNull TextView consumerCategory, @NonNull ImageView icon,
      @NonNull TextView loyaltyCard, @NonNull AdjustableFontSizeTextView name,
      @NonNull TextView refundLabel, @NonNull TextView refundValue) {
    this.rootView = rootView;
    this.alreadyCanceledLabel = alreadyCanceledLabel;
    this.checkbox = checkbox;
    this.consumerAge = consumerAge;
    this.consumerCategory = consumerCategory;
    this.icon = icon;
    this.loyaltyCard = loyaltyCard;
    this.name = name;
    this.refundLabel = refundLabel;
    this.refundValue = refundValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTravellerSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and no
    // container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTravellerSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here lets the inflater build layout params for it while attach stays false.
    // The attachToParent branch below then adds the view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_traveller_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTravellerSelectableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so the code after the block always reports the
      // id that failed. For example, if only refund_value is missing, the eight earlier lookups
      // pass and the message names refund_value.
      id = R.id.already_canceled_label;
      TextView alreadyCanceledLabel = ViewBindings.findChildViewById(rootView, id);
      if (alreadyCanceledLabel == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      id = R.id.refund_label;
      TextView refundLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundLabel == null) {
        break missingId;
      }

      id = R.id.refund_value;
      TextView refundValue = ViewBindings.findChildViewById(rootView, id);
      if (refundValue == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top view is a ConstraintLayout. Otherwise
      // ClassCastException is thrown after all lookups have passed.
      return new ItemPurchaseTravellerSelectableBinding((ConstraintLayout) rootView,
          alreadyCanceledLabel, checkbox, consumerAge, consumerCategory, icon, loyaltyCard, name,
          refundLabel, refundValue);
    }
    // The int id is converted to its full resource name so the NullPointerException text
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
