/*
 * Binds the purchase_discount_overview layout, a card whose root is a MaterialCardView, to typed
 * fields for a change button, a divider and three text views. The inflate overloads build the view
 * and pass its root to bind. bind is the single factory, because the constructor is private. Each
 * required child is looked up by id, and the first missing one stops binding with a
 * NullPointerException carrying its resource name.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class PurchaseDiscountOverviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionChange;

  @NonNull
  public final TextView subtitle;

  /**
   * Held as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View ticketDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView validUntil;

  private PurchaseDiscountOverviewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionChange, @NonNull TextView subtitle,
      @NonNull View ticketDivider, @NonNull TextView title, @NonNull TextView validUntil) {
    this.rootView = rootView;
    this.actionChange = actionChange;
    this.subtitle = subtitle;
    this.ticketDivider = ticketDivider;
    this.title = title;
    this.validUntil = validUntil;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseDiscountOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseDiscountOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params. Attaching happens separately
    // below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.purchase_discount_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseDiscountOverviewBinding bind(@NonNull View rootView) {
    // When a child is missing, the block is left early and id names the missing view.
    int id;
    // The lookup order decides which id is reported when several are absent: action_change is
    // checked first and valid_until last.
    missingId: {
      id = R.id.action_change;
      MaterialButton actionChange = ViewBindings.findChildViewById(rootView, id);
      if (actionChange == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.ticket_divider;
      View ticketDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.valid_until;
      TextView validUntil = ViewBindings.findChildViewById(rootView, id);
      if (validUntil == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's root is a MaterialCardView. Otherwise
      // ClassCastException is thrown, even though all lookups passed.
      return new PurchaseDiscountOverviewBinding((MaterialCardView) rootView, actionChange, subtitle,
          ticketDivider, title, validUntil);
    }
    // getResourceName renders the failed id as package:type/entry, so the exception message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
