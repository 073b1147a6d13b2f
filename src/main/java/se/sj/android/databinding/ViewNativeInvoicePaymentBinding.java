/*
 * Binds the view_native_invoice_payment layout to typed fields: a LinearLayout holding a pay
 * button, e-mail input views, an invoice option container, a terms button and a terms approval
 * switch. inflate inflates the layout and hands its root to bind. bind looks up each child beneath
 * the root, reports the first missing id by resource name, and casts the root to LinearLayout. The
 * root appears twice, as rootView and as the public root field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import se.sj.android.R;
import se.sj.android.ui.input.SJTextInputLayout;

public final class ViewNativeInvoicePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionPay;

  @NonNull
  public final TextView bankIdInfo;

  /**
   * Typed as the app's SJTextInputLayout; inputEmail is looked up separately rather than taken
   * from it.
   */
  @NonNull
  public final SJTextInputLayout email;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextView emailHeader;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final LinearLayout invoiceOptionContainer;

  /**
   * Same object as rootView, exposed publicly.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton sjTermsButton;

  @NonNull
  public final SwitchMaterial termsApprovalSwitch;

  /**
   * Private; bind supplies rootView and root as the same LinearLayout.
   */
  private ViewNativeInvoicePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionPay, @NonNull TextView bankIdInfo, @NonNull SJTextInputLayout email,
      @NonNull LinearLayout emailContainer, @NonNull TextView emailHeader,
      @NonNull TextInputEditText inputEmail, @NonNull LinearLayout invoiceOptionContainer,
      @NonNull LinearLayout root, @NonNull MaterialButton sjTermsButton,
      @NonNull SwitchMaterial termsApprovalSwitch) {
    this.rootView = rootView;
    this.actionPay = actionPay;
    this.bankIdInfo = bankIdInfo;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailHeader = emailHeader;
    this.inputEmail = inputEmail;
    this.invoiceOptionContainer = invoiceOptionContainer;
    this.root = root;
    this.sjTermsButton = sjTermsButton;
    this.termsApprovalSwitch = termsApprovalSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeInvoicePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeInvoicePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; when attachToParent is true, addView needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_native_invoice_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child in lookup order, or
   * ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static ViewNativeInvoicePaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // findChildViewById searches below rootView and never matches rootView itself, which is why
    // root is not looked up by id.
    missingId: {
      id = R.id.action_pay;
      Button actionPay = ViewBindings.findChildViewById(rootView, id);
      if (actionPay == null) {
        break missingId;
      }

      id = R.id.bank_id_info;
      TextView bankIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (bankIdInfo == null) {
        break missingId;
      }

      id = R.id.email;
      SJTextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_header;
      TextView emailHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.invoice_option_container;
      LinearLayout invoiceOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceOptionContainer == null) {
        break missingId;
      }

      // Taken straight from rootView without a null check; if the root is not a LinearLayout, the
      // cast fails before the remaining two lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sj_terms_button;
      MaterialButton sjTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (sjTermsButton == null) {
        break missingId;
      }

      id = R.id.terms_approval_switch;
      SwitchMaterial termsApprovalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (termsApprovalSwitch == null) {
        break missingId;
      }

      return new ViewNativeInvoicePaymentBinding((LinearLayout) rootView, actionPay, bankIdInfo,
          email, emailContainer, emailHeader, inputEmail, invoiceOptionContainer, root,
          sjTermsButton, termsApprovalSwitch);
    }
    // For example, if every view up to invoice_option_container exists but sj_terms_button is
    // missing, id is R.id.sj_terms_button and the message names it as package:id/sj_terms_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
