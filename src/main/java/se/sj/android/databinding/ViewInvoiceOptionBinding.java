/*
 * Binds the view_invoice_option layout to typed fields, so callers reach its twelve named children
 * without findViewById calls. Callers start from either inflate overload, which inflates the
 * layout and hands its root to bind; bind can also be called on a view inflated elsewhere. bind
 * looks up every child below the root, fails fast with the resource name of the first one missing,
 * and casts the root to ConstraintLayout. The resulting object only holds references and keeps no
 * other state.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import se.sj.android.R;
import se.sj.android.purchase.payment.nativeinvoice.PaymentPlanTable;

/**
 * Every public field is final and non-null once constructed, because bind reaches the constructor
 * only after all twelve lookups succeed.
 */
public final class ViewInvoiceOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final ConstraintLayout paymentPlan;

  @NonNull
  public final PaymentPlanTable paymentPlanTable;

  @NonNull
  public final TextView priceHeader;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final MaterialButton showLessButton;

  @NonNull
  public final MaterialButton showMoreButton;

  @NonNull
  public final MaterialButton termsButtonGeneral;

  @NonNull
  public final MaterialButton termsButtonPda;

  @NonNull
  public final MaterialButton termsButtonSeki;

  @NonNull
  public final LinearLayout termsContainer;

  /**
   * Private, so bind is the only way to build an instance; the arguments are stored as given, in
   * the same order they were looked up.
   */
  private ViewInvoiceOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView descriptionHeader,
      @NonNull ConstraintLayout paymentPlan, @NonNull PaymentPlanTable paymentPlanTable,
      @NonNull TextView priceHeader, @NonNull MaterialRadioButton radioButton,
      @NonNull MaterialButton showLessButton, @NonNull MaterialButton showMoreButton,
      @NonNull MaterialButton termsButtonGeneral, @NonNull MaterialButton termsButtonPda,
      @NonNull MaterialButton termsButtonSeki, @NonNull LinearLayout termsContainer) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionHeader = descriptionHeader;
    this.paymentPlan = paymentPlan;
    this.paymentPlanTable = paymentPlanTable;
    this.priceHeader = priceHeader;
    this.radioButton = radioButton;
    this.showLessButton = showLessButton;
    this.showMoreButton = showMoreButton;
    this.termsButtonGeneral = termsButtonGeneral;
    this.termsButtonPda = termsButtonPda;
    this.termsButtonSeki = termsButtonSeki;
    this.termsContainer = termsContainer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewInvoiceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvoiceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params for the root;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.view_invoice_option, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from either inflate overload or from any other source, as long as it is a
   * ConstraintLayout with all twelve children beneath it.
   */
  @NonNull
  public static ViewInvoiceOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, not the root itself; the
    // labeled block lets any miss jump to the shared error path with id still set to the failed
    // id, so the lookups after it are skipped.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_header;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.payment_plan;
      ConstraintLayout paymentPlan = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlan == null) {
        break missingId;
      }

      id = R.id.payment_plan_table;
      PaymentPlanTable paymentPlanTable = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanTable == null) {
        break missingId;
      }

      id = R.id.price_header;
      TextView priceHeader = ViewBindings.findChildViewById(rootView, id);
      if (priceHeader == null) {
        break missingId;
      }

      id = R.id.radio_button;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.show_less_button;
      MaterialButton showLessButton = ViewBindings.findChildViewById(rootView, id);
      if (showLessButton == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.terms_button_general;
      MaterialButton termsButtonGeneral = ViewBindings.findChildViewById(rootView, id);
      if (termsButtonGeneral == null) {
        break missingId;
      }

      id = R.id.terms_button_pda;
      MaterialButton termsButtonPda = ViewBindings.findChildViewById(rootView, id);
      if (termsButtonPda == null) {
        break missingId;
      }

      id = R.id.terms_button_seki;
      MaterialButton termsButtonSeki = ViewBindings.findChildViewById(rootView, id);
      if (termsButtonSeki == null) {
        break missingId;
      }

      id = R.id.terms_container;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, which can only
      // happen once every child was found.
      return new ViewInvoiceOptionBinding((ConstraintLayout) rootView, description,
          descriptionHeader, paymentPlan, paymentPlanTable, priceHeader, radioButton,
          showLessButton, showMoreButton, termsButtonGeneral, termsButtonPda, termsButtonSeki,
          termsContainer);
    }
    // For example, if the first five lookups succeed but radio_button is missing, id holds
    // R.id.radio_button and the message ends with a name of the form package:id/radio_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
