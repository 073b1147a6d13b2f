/*
 * Wraps a RelativeLayout inflated from item_purchase_rebooking_summary and holds fifteen child
 * views: label and value TextView pairs for booking fee, new journey, repay, total price, unused
 * voucher amount and voucher amount, a repay divider, and explanation and terms buttons. Callers
 * inflate through one of the inflate methods or pass an existing root to bind; bind resolves every
 * child before constructing the binding, so no field is ever null. All fields are final and point
 * into one view tree, so a different tree needs a fresh bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchaseRebookingSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookingFeeLabel;

  @NonNull
  public final TextView bookingFeeValue;

  /**
   * Typed as Button, so the view under explanation_button must be a Button or a subclass of it.
   */
  @NonNull
  public final Button explanationButton;

  @NonNull
  public final TextView newJourneyLabel;

  @NonNull
  public final TextView newJourneyValue;

  /**
   * Held as a plain View, so any view type under repay_divider satisfies the lookup.
   */
  @NonNull
  public final View repayDivider;

  @NonNull
  public final TextView repayLabel;

  @NonNull
  public final TextView repayValue;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final TextView totalPriceLabel;

  @NonNull
  public final TextView totalPriceValue;

  @NonNull
  public final TextView unusedVoucherAmountLabel;

  @NonNull
  public final TextView unusedVoucherAmountValue;

  @NonNull
  public final TextView voucherAmountLabel;

  @NonNull
  public final TextView voucherAmountValue;

  /**
   * Receives views already checked non-null by bind; being private, it is reached only through
   * bind.
   */
  private ItemPurchaseRebookingSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookingFeeLabel, @NonNull TextView bookingFeeValue,
      @NonNull Button explanationButton, @NonNull TextView newJourneyLabel,
      @NonNull TextView newJourneyValue, @NonNull View repayDivider, @NonNull TextView repayLabel,
      @NonNull TextView repayValue, @NonNull Button termsButton, @NonNull TextView totalPriceLabel,
      @NonNull TextView totalPriceValue, @NonNull TextView unusedVoucherAmountLabel,
      @NonNull TextView unusedVoucherAmountValue, @NonNull TextView voucherAmountLabel,
      @NonNull TextView voucherAmountValue) {
    this.rootView = rootView;
    this.bookingFeeLabel = bookingFeeLabel;
    this.bookingFeeValue = bookingFeeValue;
    this.explanationButton = explanationButton;
    this.newJourneyLabel = newJourneyLabel;
    this.newJourneyValue = newJourneyValue;
    this.repayDivider = repayDivider;
    this.repayLabel = repayLabel;
    this.repayValue = repayValue;
    this.termsButton = termsButton;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceValue = totalPriceValue;
    this.unusedVoucherAmountLabel = unusedVoucherAmountLabel;
    this.unusedVoucherAmountValue = unusedVoucherAmountValue;
    this.voucherAmountLabel = voucherAmountLabel;
    this.voucherAmountValue = voucherAmountValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseRebookingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseRebookingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout itself, which bind needs; attaching manually
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_rebooking_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseRebookingSummaryBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      // Children are resolved alphabetically by id name, fifteen lookups in all; if both
      // repay_label and terms_button are missing, the error names repay_label because its check
      // runs first.
      id = R.id.booking_fee_label;
      TextView bookingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingFeeLabel == null) {
        break missingId;
      }

      id = R.id.booking_fee_value;
      TextView bookingFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (bookingFeeValue == null) {
        break missingId;
      }

      // A view found under this id that is not a Button throws ClassCastException at this
      // assignment rather than reaching the missing-id error.
      id = R.id.explanation_button;
      Button explanationButton = ViewBindings.findChildViewById(rootView, id);
      if (explanationButton == null) {
        break missingId;
      }

      id = R.id.new_journey_label;
      TextView newJourneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (newJourneyLabel == null) {
        break missingId;
      }

      id = R.id.new_journey_value;
      TextView newJourneyValue = ViewBindings.findChildViewById(rootView, id);
      if (newJourneyValue == null) {
        break missingId;
      }

      id = R.id.repay_divider;
      // Each lookup searches the root's child subtrees and returns null when none matches, which
      // is what sends control to the error path.
      View repayDivider = ViewBindings.findChildViewById(rootView, id);
      if (repayDivider == null) {
        break missingId;
      }

      id = R.id.repay_label;
      TextView repayLabel = ViewBindings.findChildViewById(rootView, id);
      if (repayLabel == null) {
        break missingId;
      }

      id = R.id.repay_value;
      TextView repayValue = ViewBindings.findChildViewById(rootView, id);
      if (repayValue == null) {
        break missingId;
      }

      // termsButton follows the same Button type rule as explanationButton.
      id = R.id.terms_button;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      TextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      id = R.id.total_price_value;
      TextView totalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceValue == null) {
        break missingId;
      }

      id = R.id.unused_voucher_amount_label;
      TextView unusedVoucherAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (unusedVoucherAmountLabel == null) {
        break missingId;
      }

      id = R.id.unused_voucher_amount_value;
      TextView unusedVoucherAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (unusedVoucherAmountValue == null) {
        break missingId;
      }

      id = R.id.voucher_amount_label;
      TextView voucherAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmountLabel == null) {
        break missingId;
      }

      id = R.id.voucher_amount_value;
      TextView voucherAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmountValue == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new ItemPurchaseRebookingSummaryBinding((RelativeLayout) rootView, bookingFeeLabel,
          bookingFeeValue, explanationButton, newJourneyLabel, newJourneyValue, repayDivider,
          repayLabel, repayValue, termsButton, totalPriceLabel, totalPriceValue,
          unusedVoucherAmountLabel, unusedVoucherAmountValue, voucherAmountLabel,
          voucherAmountValue);
    }
    // Converts the numeric id of the first missing child into its resource name, such as one
    // ending in id/voucher_amount_value, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
