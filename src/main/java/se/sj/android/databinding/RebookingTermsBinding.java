/*
 * Binds the rebooking_terms layout, a LinearLayout holding three label and description TextView
 * pairs for remaining voucher, repay and voucher. inflate builds the view and hands its root to
 * bind, the only path to the private constructor. bind resolves the six children by id in a fixed
 * order. It returns a binding only when all are present and otherwise throws with the resource
 * name of the first missing one.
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

public final class RebookingTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainingVoucherDesc;

  @NonNull
  public final TextView remainingVoucherLabel;

  @NonNull
  public final TextView repayDesc;

  @NonNull
  public final TextView repayLabel;

  @NonNull
  public final TextView voucherDesc;

  @NonNull
  public final TextView voucherLabel;

  private RebookingTermsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remainingVoucherDesc, @NonNull TextView remainingVoucherLabel,
      @NonNull TextView repayDesc, @NonNull TextView repayLabel, @NonNull TextView voucherDesc,
      @NonNull TextView voucherLabel) {
    this.rootView = rootView;
    this.remainingVoucherDesc = remainingVoucherDesc;
    this.remainingVoucherLabel = remainingVoucherLabel;
    this.repayDesc = repayDesc;
    this.repayLabel = repayLabel;
    this.voucherDesc = voucherDesc;
    this.voucherLabel = voucherLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebookingTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with null and false, leaving the view unattached with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebookingTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The root is added to parent separately, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.rebooking_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebookingTermsBinding bind(@NonNull View rootView) {
    // When a child is missing, the block is left early and id names the missing view.
    int id;
    // Checks run in the order remaining_voucher_desc, remaining_voucher_label, repay_desc,
    // repay_label, voucher_desc, voucher_label. A layout lacking both repay_label and voucher_desc
    // reports repay_label.
    missingId: {
      id = R.id.remaining_voucher_desc;
      TextView remainingVoucherDesc = ViewBindings.findChildViewById(rootView, id);
      if (remainingVoucherDesc == null) {
        break missingId;
      }

      id = R.id.remaining_voucher_label;
      TextView remainingVoucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingVoucherLabel == null) {
        break missingId;
      }

      id = R.id.repay_desc;
      TextView repayDesc = ViewBindings.findChildViewById(rootView, id);
      if (repayDesc == null) {
        break missingId;
      }

      id = R.id.repay_label;
      TextView repayLabel = ViewBindings.findChildViewById(rootView, id);
      if (repayLabel == null) {
        break missingId;
      }

      id = R.id.voucher_desc;
      TextView voucherDesc = ViewBindings.findChildViewById(rootView, id);
      if (voucherDesc == null) {
        break missingId;
      }

      id = R.id.voucher_label;
      TextView voucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new RebookingTermsBinding((LinearLayout) rootView, remainingVoucherDesc,
          remainingVoucherLabel, repayDesc, repayLabel, voucherDesc, voucherLabel);
    }
    // getResourceName converts the int id into package:type/entry form, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
