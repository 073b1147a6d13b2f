/*
 * Binds the item_purchase_booking_traveller layout, a LinearLayout root with eleven child views,
 * to typed fields for one traveller's row. inflate creates the tree and passes its root to bind.
 * bind looks up the eleven ids in order and throws a NullPointerException naming the first one it
 * cannot find. Only when all eleven are present does the private constructor store them. The name
 * inputs are reached twice: the SJTextInputLayout fields and the TextInputEditText fields come
 * from separate ids.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;
import com.google.android.material.textfield.TextInputEditText;

import se.sj.android.R;
import se.sj.android.ui.DiscountView;
import se.sj.android.ui.input.SJTextInputLayout;

/**
 * Every view field is final and non-null once bind succeeds.
 */
public final class ItemPurchaseBookingTravellerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space center;

  @NonNull
  public final TextView consumerAge;

  @NonNull
  public final TextView consumerCategory;

  @NonNull
  public final DiscountView discount;

  /**
   * Container found under first_name; the editable text is firstNameInput, a separate view with
   * its own id, and both must be present.
   */
  @NonNull
  public final SJTextInputLayout firstName;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SJTextInputLayout lastName;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextView loyaltyCard;

  /**
   * Custom AdjustableFontSizeTextView; the view under name must be of that class, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final AdjustableFontSizeTextView name;

  /**
   * Private; only bind creates instances, passing views in the same order as the fields.
   */
  private ItemPurchaseBookingTravellerBinding(@NonNull LinearLayout rootView,
      @NonNull Space center, @NonNull TextView consumerAge, @NonNull TextView consumerCategory,
      @NonNull DiscountView discount, @NonNull SJTextInputLayout firstName,
      @NonNull TextInputEditText firstNameInput, @NonNull ImageView icon,
      @NonNull SJTextInputLayout lastName, @NonNull TextInputEditText lastNameInput,
      @NonNull TextView loyaltyCard, @NonNull AdjustableFontSizeTextView name) {
    this.rootView = rootView;
    this.center = center;
    this.consumerAge = consumerAge;
    this.consumerCategory = consumerCategory;
    this.discount = discount;
    this.firstName = firstName;
    this.firstNameInput = firstNameInput;
    this.icon = icon;
    this.lastName = lastName;
    this.lastNameInput = lastNameInput;
    this.loyaltyCard = loyaltyCard;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBookingTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; giving it to the inflater with attach
   * false only shapes the layout params, so bind gets the layout root and not parent.
   */
  @NonNull
  public static ItemPurchaseBookingTravellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_booking_traveller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ItemPurchaseBookingTravellerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the view being sought, so a break reports
      // that view; e.g. a layout lacking consumer_category stops with id = R.id.consumer_category,
      // and no later lookups run.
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

      id = R.id.first_name;
      SJTextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      // Looked up from rootView, not from firstName, so it only needs to be somewhere below the
      // root.
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.last_name;
      SJTextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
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

      // Reached only when all eleven lookups succeed; throws ClassCastException if the root is not
      // a LinearLayout.
      return new ItemPurchaseBookingTravellerBinding((LinearLayout) rootView, center, consumerAge,
          consumerCategory, discount, firstName, firstNameInput, icon, lastName, lastNameInput,
          loyaltyCard, name);
    }
    // Resolves the numeric id to its resource name for the message; an id without a resource entry
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
