/*
 * Binds the rebooking_price_snackbar layout to fields for three rows (new journey, refund and
 * voucher) plus a refund divider. Each row is a LinearLayout with a label and a value TextView.
 * Callers create it through inflate, which passes the inflated root to bind, or call bind on an
 * existing view; the private constructor runs only after every lookup has succeeded. bind checks
 * the ten children in a fixed order and throws a NullPointerException naming the first absent id,
 * so a partly matching layout never yields a binding. The root must be a LinearLayout for the
 * final cast to pass.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class RebookingPriceSnackbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newJourneyLabel;

  @NonNull
  public final LinearLayout newJourneyLayout;

  @NonNull
  public final TextView newJourneyValue;

  /**
   * Typed as View, so the lookup accepts any view class carrying refund_divider.
   */
  @NonNull
  public final View refundDivider;

  @NonNull
  public final TextView refundLabel;

  @NonNull
  public final LinearLayout refundLayout;

  @NonNull
  public final TextView refundValue;

  @NonNull
  public final TextView voucherLabel;

  @NonNull
  public final LinearLayout voucherLayout;

  @NonNull
  public final TextView voucherValue;

  private RebookingPriceSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newJourneyLabel, @NonNull LinearLayout newJourneyLayout,
      @NonNull TextView newJourneyValue, @NonNull View refundDivider, @NonNull TextView refundLabel,
      @NonNull LinearLayout refundLayout, @NonNull TextView refundValue,
      @NonNull TextView voucherLabel, @NonNull LinearLayout voucherLayout,
      @NonNull TextView voucherValue) {
    this.rootView = rootView;
    this.newJourneyLabel = newJourneyLabel;
    this.newJourneyLayout = newJourneyLayout;
    this.newJourneyValue = newJourneyValue;
    this.refundDivider = refundDivider;
    this.refundLabel = refundLabel;
    this.refundLayout = refundLayout;
    this.refundValue = refundValue;
    this.voucherLabel = voucherLabel;
    this.voucherLayout = voucherLayout;
    this.voucherValue = voucherValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebookingPriceSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebookingPriceSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view detached, so bind sees the layout's own root. It is added
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rebooking_price_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebookingPriceSnackbarBinding bind(@NonNull View rootView) {
    // When a child is missing, the block is left early and id names the missing view.
    int id;
    // The ten lookups run in field order. If refund_layout and voucher_value are both missing, the
    // message names refund_layout, because its check comes first.
    missingId: {
      id = R.id.new_journey_label;
      TextView newJourneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (newJourneyLabel == null) {
        break missingId;
      }

      id = R.id.new_journey_layout;
      LinearLayout newJourneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (newJourneyLayout == null) {
        break missingId;
      }

      id = R.id.new_journey_value;
      TextView newJourneyValue = ViewBindings.findChildViewById(rootView, id);
      if (newJourneyValue == null) {
        break missingId;
      }

      id = R.id.refund_divider;
      View refundDivider = ViewBindings.findChildViewById(rootView, id);
      if (refundDivider == null) {
        break missingId;
      }

      id = R.id.refund_label;
      TextView refundLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundLabel == null) {
        break missingId;
      }

      id = R.id.refund_layout;
      LinearLayout refundLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundLayout == null) {
        break missingId;
      }

      id = R.id.refund_value;
      TextView refundValue = ViewBindings.findChildViewById(rootView, id);
      if (refundValue == null) {
        break missingId;
      }

      id = R.id.voucher_label;
      TextView voucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherLabel == null) {
        break missingId;
      }

      id = R.id.voucher_layout;
      LinearLayout voucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherLayout == null) {
        break missingId;
      }

      id = R.id.voucher_value;
      TextView voucherValue = ViewBindings.findChildViewById(rootView, id);
      if (voucherValue == null) {
        break missingId;
      }

      // Reached only with all ten children found. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new RebookingPriceSnackbarBinding((LinearLayout) rootView, newJourneyLabel,
          newJourneyLayout, newJourneyValue, refundDivider, refundLabel, refundLayout, refundValue,
          voucherLabel, voucherLayout, voucherValue);
    }
    // id still holds the value from the failed lookup, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
