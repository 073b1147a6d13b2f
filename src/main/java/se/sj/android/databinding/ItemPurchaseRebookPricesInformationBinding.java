/*
 * Wraps a LinearLayout inflated from item_purchase_rebook_prices_information and holds two label
 * and text pairs, one for repay and one for voucher. The inflate methods build the tree and pass
 * its root to bind, which resolves the four TextViews and throws on the first one absent, so
 * callers get either a complete binding or an exception.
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

public final class ItemPurchaseRebookPricesInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView repayLabel;

  @NonNull
  public final TextView repayText;

  @NonNull
  public final TextView voucherLabel;

  @NonNull
  public final TextView voucherText;

  private ItemPurchaseRebookPricesInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView repayLabel, @NonNull TextView repayText, @NonNull TextView voucherLabel,
      @NonNull TextView voucherText) {
    this.rootView = rootView;
    this.repayLabel = repayLabel;
    this.repayText = repayText;
    this.voucherLabel = voucherLabel;
    this.voucherText = voucherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseRebookPricesInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseRebookPricesInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching afterwards keeps
    // root as the layout itself and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_rebook_prices_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseRebookPricesInformationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order repay label, repay text, voucher label, voucher text; if both
      // repay_text and voucher_label are missing, only repay_text is reported.
      id = R.id.repay_label;
      TextView repayLabel = ViewBindings.findChildViewById(rootView, id);
      if (repayLabel == null) {
        break missingId;
      }

      id = R.id.repay_text;
      TextView repayText = ViewBindings.findChildViewById(rootView, id);
      if (repayText == null) {
        break missingId;
      }

      id = R.id.voucher_label;
      TextView voucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherLabel == null) {
        break missingId;
      }

      id = R.id.voucher_text;
      TextView voucherText = ViewBindings.findChildViewById(rootView, id);
      if (voucherText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemPurchaseRebookPricesInformationBinding((LinearLayout) rootView, repayLabel,
          repayText, voucherLabel, voucherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
