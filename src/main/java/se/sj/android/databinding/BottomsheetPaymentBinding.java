/*
 * Binds the bottomsheet_payment layout. bind looks up the cancel button, the pay button, two
 * ViewStub slots for payment and authentication content, the payment name texts and the receipt
 * switch, in that order. The pay button is an included layout, so its view is found by id and
 * wrapped in its own ItemPurchaseConfirmPaymentButtonBinding, which callers reach through
 * actionPay. inflate builds the RelativeLayout tree and delegates to bind, and the first view
 * found missing ends binding with a NullPointerException that names it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import se.sj.android.R;
import se.sj.android.ui.ViewStub;

public final class BottomsheetPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionCancel;

  /**
   * A nested binding, not a view; its root is the view with id action_pay.
   */
  @NonNull
  public final ItemPurchaseConfirmPaymentButtonBinding actionPay;

  /**
   * This ViewStub type is imported from the app's ui package, not android.view.ViewStub.
   */
  @NonNull
  public final ViewStub authenticationContent;

  @NonNull
  public final ViewStub paymentContent;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final AdjustableFontSizeTextView paymentNameDetails;

  @NonNull
  public final SwitchMaterial receiveReceipt;

  private BottomsheetPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionCancel,
      @NonNull ItemPurchaseConfirmPaymentButtonBinding actionPay,
      @NonNull ViewStub authenticationContent, @NonNull ViewStub paymentContent,
      @NonNull TextView paymentName, @NonNull AdjustableFontSizeTextView paymentNameDetails,
      @NonNull SwitchMaterial receiveReceipt) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionPay = actionPay;
    this.authenticationContent = authenticationContent;
    this.paymentContent = paymentContent;
    this.paymentName = paymentName;
    this.paymentNameDetails = paymentNameDetails;
    this.receiveReceipt = receiveReceipt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached manually after inflating, so that bind, and through it the nested pay button
    // binding, always start from this layout's root.
    View root = inflater.inflate(R.layout.bottomsheet_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPaymentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_cancel;
      MaterialButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_pay;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // children are resolved by the nested bind below.
      View actionPay = ViewBindings.findChildViewById(rootView, id);
      if (actionPay == null) {
        break missingId;
      }
      // Runs before the remaining lookups and outside any handling here, so whatever it throws
      // passes straight to the caller before the later views are checked.
      ItemPurchaseConfirmPaymentButtonBinding binding_actionPay = ItemPurchaseConfirmPaymentButtonBinding.bind(actionPay);

      id = R.id.authentication_content;
      ViewStub authenticationContent = ViewBindings.findChildViewById(rootView, id);
      if (authenticationContent == null) {
        break missingId;
      }

      id = R.id.payment_content;
      ViewStub paymentContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentContent == null) {
        break missingId;
      }

      id = R.id.payment_name;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.payment_name_details;
      AdjustableFontSizeTextView paymentNameDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentNameDetails == null) {
        break missingId;
      }

      id = R.id.receive_receipt;
      SwitchMaterial receiveReceipt = ViewBindings.findChildViewById(rootView, id);
      if (receiveReceipt == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout, and binding_actionPay is stored in place of the
      // raw action_pay view.
      return new BottomsheetPaymentBinding((RelativeLayout) rootView, actionCancel,
          binding_actionPay, authenticationContent, paymentContent, paymentName, paymentNameDetails,
          receiveReceipt);
    }
    // For a missing action_pay, id names it; anything thrown inside the nested bind never reaches
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
