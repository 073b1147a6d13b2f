/*
 * Binds the editable traveller card, with its first and last name inputs, save switch, status
 * texts and header views, to fifteen typed fields under a MaterialCardView root. inflate creates
 * the view from the layout and hands it to bind. bind resolves each child by id in a fixed order,
 * and only when every one is found does it call the private constructor. Otherwise it throws a
 * NullPointerException naming the first id that has no view. This way, any binding a caller holds
 * has every field non-null.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.R;

public final class ItemPurchase2CheckoutEditTravellerBinding implements ViewBinding {

  /**
   * Kept private; getRoot exposes it with the narrower MaterialCardView type instead of plain
   * View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView consumerCategory;

  @NonNull
  public final LinearLayout content;

  /**
   * Each name input and the TextInputLayout around it are bound under separate ids, so the layout
   * must carry both for bind to succeed.
   */
  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchMaterial saveTraveller;

  /**
   * Plain View, so this id may sit on a widget of any class.
   */
  @NonNull
  public final View saveTravellerDivider;

  @NonNull
  public final TextView sjPrio;

  @NonNull
  public final ConstraintLayout traveller;

  @NonNull
  public final TextView travellerNameRequired;

  @NonNull
  public final TextView travellerWillBeSaved;

  @NonNull
  public final TextView travellerWontBeSaved;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemPurchase2CheckoutEditTravellerBinding(
    @NonNull MaterialCardView rootView,
    @NonNull TextView consumerCategory,
    @NonNull LinearLayout content,
    @NonNull TextInputEditText firstName,
    @NonNull TextInputLayout firstNameLayout,
    @NonNull ImageView image,
    @NonNull TextInputEditText lastName,
    @NonNull TextInputLayout lastNameLayout,
    @NonNull TextView name,
    @NonNull SwitchMaterial saveTraveller,
    @NonNull View saveTravellerDivider,
    @NonNull TextView sjPrio,
    @NonNull ConstraintLayout traveller,
    @NonNull TextView travellerNameRequired,
    @NonNull TextView travellerWillBeSaved,
    @NonNull TextView travellerWontBeSaved
  ) {
    this.rootView = rootView;
    this.consumerCategory = consumerCategory;
    this.content = content;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.image = image;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.name = name;
    this.saveTraveller = saveTraveller;
    this.saveTravellerDivider = saveTravellerDivider;
    this.sjPrio = sjPrio;
    this.traveller = traveller;
    this.travellerNameRequired = travellerNameRequired;
    this.travellerWillBeSaved = travellerWillBeSaved;
    this.travellerWontBeSaved = travellerWontBeSaved;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2CheckoutEditTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2CheckoutEditTravellerBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // The false argument keeps the inflater from attaching the view; the parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.item_purchase2_checkout_edit_traveller, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2CheckoutEditTravellerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this labelled block; id keeps the value set just before
    // that check, so the message names the view actually missing.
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

      id = R.id.first_name;
      // The lookup's result type follows the assignment, so a view of another class under this id
      // throws ClassCastException here rather than breaking out.
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save_traveller;
      SwitchMaterial saveTraveller = ViewBindings.findChildViewById(rootView, id);
      if (saveTraveller == null) {
        break missingId;
      }

      id = R.id.save_traveller_divider;
      View saveTravellerDivider = ViewBindings.findChildViewById(rootView, id);
      if (saveTravellerDivider == null) {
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

      id = R.id.traveller_name_required;
      TextView travellerNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (travellerNameRequired == null) {
        break missingId;
      }

      id = R.id.traveller_will_be_saved;
      TextView travellerWillBeSaved = ViewBindings.findChildViewById(rootView, id);
      if (travellerWillBeSaved == null) {
        break missingId;
      }

      id = R.id.traveller_wont_be_saved;
      TextView travellerWontBeSaved = ViewBindings.findChildViewById(rootView, id);
      if (travellerWontBeSaved == null) {
        break missingId;
      }

      // The cast requires the root of the inflated or supplied view to be a MaterialCardView, or
      // it throws ClassCastException.
      return new ItemPurchase2CheckoutEditTravellerBinding((MaterialCardView) rootView,
          consumerCategory, content, firstName, firstNameLayout, image, lastName, lastNameLayout,
          name, saveTraveller, saveTravellerDivider, sjPrio, traveller, travellerNameRequired,
          travellerWillBeSaved, travellerWontBeSaved);
    }
    // Example: if both first_name and name are absent, the break happens at first_name because it
    // is checked earlier, so id holds first_name and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
