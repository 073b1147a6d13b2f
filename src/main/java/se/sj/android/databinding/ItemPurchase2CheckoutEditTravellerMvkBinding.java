/*
 * Binds a traveller card that has a phone input and a commuter ticket image in place of name
 * fields, exposing nine typed children under a MaterialCardView root. inflate creates the view and
 * passes it on to bind. bind looks up each child by id and builds the binding only when all of
 * them are present. If any is absent it throws a NullPointerException whose message carries the
 * resource name of the first missing id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.R;

public final class ItemPurchase2CheckoutEditTravellerMvkBinding implements ViewBinding {

  /**
   * Private; getRoot returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView commuterTicket;

  @NonNull
  public final TextView consumerCategory;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * The phone input and its surrounding TextInputLayout are separate lookups, and bind requires
   * both.
   */
  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView sjPrio;

  @NonNull
  public final ConstraintLayout traveller;

  /**
   * Private, so bind is the only way in, and it passes only views it found.
   */
  private ItemPurchase2CheckoutEditTravellerMvkBinding(
    @NonNull MaterialCardView rootView,
    @NonNull ImageView commuterTicket,
    @NonNull TextView consumerCategory,
    @NonNull LinearLayout content,
    @NonNull ImageView image,
    @NonNull TextView name,
    @NonNull TextInputEditText phoneInput,
    @NonNull TextInputLayout phoneLayout,
    @NonNull TextView sjPrio,
    @NonNull ConstraintLayout traveller
  ) {
    this.rootView = rootView;
    this.commuterTicket = commuterTicket;
    this.consumerCategory = consumerCategory;
    this.content = content;
    this.image = image;
    this.name = name;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.sjPrio = sjPrio;
    this.traveller = traveller;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2CheckoutEditTravellerMvkBinding inflate(
    @NonNull LayoutInflater inflater
  ) {
    // With a null parent, no layout params are derived from a container, so the root's layout
    // attributes wait until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2CheckoutEditTravellerMvkBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // The inflater never attaches the view itself; the parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_purchase2_checkout_edit_traveller_mvk, parent,
        false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2CheckoutEditTravellerMvkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break from any check leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.commuter_ticket;
      // A view under this id that is not an ImageView throws ClassCastException at this
      // assignment, because the lookup's type follows the target variable.
      ImageView commuterTicket = ViewBindings.findChildViewById(rootView, id);
      if (commuterTicket == null) {
        break missingId;
      }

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

      id = R.id.phone_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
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

      // Reached only after all nine lookups succeed; a root that is not a MaterialCardView throws
      // ClassCastException at this cast.
      return new ItemPurchase2CheckoutEditTravellerMvkBinding((MaterialCardView) rootView,
          commuterTicket, consumerCategory, content, image, name, phoneInput, phoneLayout, sjPrio,
          traveller);
    }
    // Example: with phone_input and traveller both absent, the check on phone_input breaks first,
    // so the message reports phone_input in the form package:id/phone_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
