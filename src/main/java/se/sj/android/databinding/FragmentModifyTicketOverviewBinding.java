/*
 * Binds the fragment_modify_ticket_overview layout to typed public fields: toolbar, app bar, item
 * list, price labels and values, and the continue-to-payment button. Callers can then reach these
 * views without repeated lookups. Either inflate overload produces the root view and hands it to
 * bind. bind looks up eleven child views by id and passes them, with the root, to the private
 * constructor. A holder is built only when every lookup succeeds, so each field is non-null for
 * the holder's lifetime.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentModifyTicketOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button continueToPaymentButton;

  @NonNull
  public final TextView newJourneyPriceLabel;

  @NonNull
  public final TextView newJourneyPriceValue;

  @NonNull
  public final ConstraintLayout pricesContainer;

  @NonNull
  public final TextView rebookLabel;

  @NonNull
  public final TextView rebookValue;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refundLabel;

  @NonNull
  public final TextView refundValue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already rejected any missing view before
   * calling here.
   */
  private FragmentModifyTicketOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button continueToPaymentButton,
      @NonNull TextView newJourneyPriceLabel, @NonNull TextView newJourneyPriceValue,
      @NonNull ConstraintLayout pricesContainer, @NonNull TextView rebookLabel,
      @NonNull TextView rebookValue, @NonNull RecyclerView recyclerView,
      @NonNull TextView refundLabel, @NonNull TextView refundValue, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.continueToPaymentButton = continueToPaymentButton;
    this.newJourneyPriceLabel = newJourneyPriceLabel;
    this.newJourneyPriceValue = newJourneyPriceValue;
    this.pricesContainer = pricesContainer;
    this.rebookLabel = rebookLabel;
    this.rebookValue = rebookValue;
    this.recyclerView = recyclerView;
    this.refundLabel = refundLabel;
    this.refundValue = refundValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is detached and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentModifyTicketOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyTicketOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the root is added manually below. Passing parent
    // still lets the inflater build layout parameters for it. If attachToParent is true, parent
    // must not be null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_modify_ticket_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyTicketOverviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside this block, so falling out of it means id holds the first
    // missing view. For example, if rebook_value is absent, the first six lookups succeed and the
    // error names rebook_value, even if later views are missing too.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.continue_to_payment_button;
      Button continueToPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (continueToPaymentButton == null) {
        break missingId;
      }

      id = R.id.new_journey_price_label;
      TextView newJourneyPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (newJourneyPriceLabel == null) {
        break missingId;
      }

      id = R.id.new_journey_price_value;
      TextView newJourneyPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (newJourneyPriceValue == null) {
        break missingId;
      }

      id = R.id.prices_container;
      ConstraintLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesContainer == null) {
        break missingId;
      }

      id = R.id.rebook_label;
      TextView rebookLabel = ViewBindings.findChildViewById(rootView, id);
      if (rebookLabel == null) {
        break missingId;
      }

      id = R.id.rebook_value;
      TextView rebookValue = ViewBindings.findChildViewById(rootView, id);
      if (rebookValue == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentModifyTicketOverviewBinding((ConstraintLayout) rootView, appBarLayout,
          continueToPaymentButton, newJourneyPriceLabel, newJourneyPriceValue, pricesContainer,
          rebookLabel, rebookValue, recyclerView, refundLabel, refundValue, toolbar);
    }
    // Turns the numeric id into its resource name for the message, so a layout that lacks a
    // required view fails at binding time with a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
