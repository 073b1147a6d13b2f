/*
 * Binds the traveller card used in the purchase flow, which carries a discount view and a
 * sit-in-lap row with checkbox, info button, label and price, to twelve typed fields under a
 * MaterialCardView root. Callers inflate the layout, or pass an existing view, and bind does the
 * work. bind resolves each child by id in a fixed order. It returns a binding only when every
 * child is found, otherwise it throws a NullPointerException naming the first missing id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import se.sj.android.R;
import se.sj.android.ui.DiscountView;

public final class ItemPurchase2RootTravellerBinding implements ViewBinding {

  /**
   * Private; getRoot hands it out typed as MaterialCardView rather than View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView consumerCategory;

  @NonNull
  public final LinearLayout content;

  /**
   * Bound by id like the others, so the view under discount_view must be a DiscountView or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final DiscountView discountView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * The row container and each of its four parts are looked up by their own ids, and all five are
   * required even though they sit together.
   */
  @NonNull
  public final ConstraintLayout sitInLap;

  @NonNull
  public final MaterialCheckBox sitInLapCheckbox;

  @NonNull
  public final ImageButton sitInLapInfo;

  @NonNull
  public final TextView sitInLapLabel;

  @NonNull
  public final TextView sitInLapPrice;

  @NonNull
  public final TextView sjPrio;

  @NonNull
  public final ConstraintLayout traveller;

  /**
   * Private, so every instance comes from bind with all views already checked for null.
   */
  private ItemPurchase2RootTravellerBinding(
    @NonNull MaterialCardView rootView,
    @NonNull TextView consumerCategory,
    @NonNull LinearLayout content,
    @NonNull DiscountView discountView,
    @NonNull ImageView image,
    @NonNull TextView name,
    @NonNull ConstraintLayout sitInLap,
    @NonNull MaterialCheckBox sitInLapCheckbox,
    @NonNull ImageButton sitInLapInfo,
    @NonNull TextView sitInLapLabel,
    @NonNull TextView sitInLapPrice,
    @NonNull TextView sjPrio,
    @NonNull ConstraintLayout traveller
  ) {
    this.rootView = rootView;
    this.consumerCategory = consumerCategory;
    this.content = content;
    this.discountView = discountView;
    this.image = image;
    this.name = name;
    this.sitInLap = sitInLap;
    this.sitInLapCheckbox = sitInLapCheckbox;
    this.sitInLapInfo = sitInLapInfo;
    this.sitInLapLabel = sitInLapLabel;
    this.sitInLapPrice = sitInLapPrice;
    this.sjPrio = sjPrio;
    this.traveller = traveller;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2RootTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater cannot create layout params from a container, so
    // the root's layout attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2RootTravellerBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // Attaching is never done by the inflater; the parent is used only for layout params, and
    // adding it happens below when requested.
    View root = inflater.inflate(R.layout.item_purchase2_root_traveller, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2RootTravellerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed check breaks out of this block, and id still holds the value assigned just before
    // that check, which lets the code after it report the right view.
    missingId: {
      id = R.id.consumer_category;
      TextView consumerCategory = ViewBindings.findChildViewById(rootView, id);
      if (consumerCategory == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.discount_view;
      DiscountView discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sit_in_lap;
      ConstraintLayout sitInLap = ViewBindings.findChildViewById(rootView, id);
      if (sitInLap == null) {
        break missingId;
      }

      id = R.id.sit_in_lap_checkbox;
      // If the view under this id is not a MaterialCheckBox, the assignment throws
      // ClassCastException instead of breaking out.
      MaterialCheckBox sitInLapCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sitInLapCheckbox == null) {
        break missingId;
      }

      id = R.id.sit_in_lap_info;
      ImageButton sitInLapInfo = ViewBindings.findChildViewById(rootView, id);
      if (sitInLapInfo == null) {
        break missingId;
      }

      id = R.id.sit_in_lap_label;
      TextView sitInLapLabel = ViewBindings.findChildViewById(rootView, id);
      if (sitInLapLabel == null) {
        break missingId;
      }

      id = R.id.sit_in_lap_price;
      TextView sitInLapPrice = ViewBindings.findChildViewById(rootView, id);
      if (sitInLapPrice == null) {
        break missingId;
      }

      id = R.id.sj_prio;
      TextView sjPrio = ViewBindings.findChildViewById(rootView, id);
      if (sjPrio == null) {
        break missingId;
      }

      id = R.id.traveller;
      ConstraintLayout traveller = ViewBindings.findChildViewById(rootView, id);
      if (traveller == null) {
        break missingId;
      }

      // Runs only when all twelve lookups returned views; the cast throws ClassCastException if
      // the root is not a MaterialCardView.
      return new ItemPurchase2RootTravellerBinding((MaterialCardView) rootView, consumerCategory,
          content, discountView, image, name, sitInLap, sitInLapCheckbox, sitInLapInfo,
          sitInLapLabel, sitInLapPrice, sjPrio, traveller);
    }
    // Example: if sit_in_lap_info and sj_prio are both absent, the break happens at
    // sit_in_lap_info because it is checked first, so only that id, as package:id/sit_in_lap_info,
    // reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
