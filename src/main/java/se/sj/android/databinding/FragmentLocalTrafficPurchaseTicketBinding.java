/*
 * Binds the views of the fragment_local_traffic_purchase_ticket layout, whose root is a
 * LinearLayout, to typed fields. inflate builds the tree and passes it to bind, which looks up
 * each child by id in a fixed order. It stops at the first absent one with a NullPointerException
 * naming that id. Two entries, dataProtectionPolicy and termsSwitch, are included layouts: bind
 * finds their root views and wraps each in its own binding class, so their children are reached
 * through those nested objects. contentContainer is not looked up at all; it is the root itself.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.R;

public final class FragmentLocalTrafficPurchaseTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionRetry;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bookingFee;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * The same object as rootView, because bind assigns the root to it. The layout's content
   * container is therefore the LinearLayout root, not a child.
   */
  @NonNull
  public final LinearLayout contentContainer;

  /**
   * A nested binding for an included layout, not a View. The views inside it are reached through
   * this object's own members.
   */
  @NonNull
  public final ItemDataProtectionPolicyInformationInlineLinkBinding dataProtectionPolicy;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final GridLayout paymentButtons;

  @NonNull
  public final FrameLayout paymentContainer;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * A nested binding, like dataProtectionPolicy, built from the included view with id
   * terms_switch.
   */
  @NonNull
  public final ItemSwitchTermsBinding termsSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final LinearLayout travellerContainer;

  /**
   * Private and called only from bind. Several parameters share a type, so the argument order
   * there must match this list exactly.
   */
  private FragmentLocalTrafficPurchaseTicketBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionRetry, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView bookingFee, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout contentContainer,
      @NonNull ItemDataProtectionPolicyInformationInlineLinkBinding dataProtectionPolicy,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull GridLayout paymentButtons, @NonNull FrameLayout paymentContainer,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneLayout,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollContainer,
      @NonNull ItemSwitchTermsBinding termsSwitch, @NonNull Toolbar toolbar,
      @NonNull TextView totalPrice, @NonNull LinearLayout travellerContainer) {
    this.rootView = rootView;
    this.actionRetry = actionRetry;
    this.appBarLayout = appBarLayout;
    this.bookingFee = bookingFee;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentContainer = contentContainer;
    this.dataProtectionPolicy = dataProtectionPolicy;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.paymentButtons = paymentButtons;
    this.paymentContainer = paymentContainer;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.termsSwitch = termsSwitch;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.travellerContainer = travellerContainer;
  }

  /**
   * Returns the LinearLayout root, which is also the object held in contentContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalTrafficPurchaseTicketBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalTrafficPurchaseTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the call returns the inflated root. The
    // parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_local_traffic_purchase_ticket, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalTrafficPurchaseTicketBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view. For example, if
    // email_input is absent, the lookups have already passed collapsing_toolbar_layout and
    // data_protection_policy, and the error names email_input.
    missingId: {
      id = R.id.action_retry;
      Button actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.booking_fee;
      TextView bookingFee = ViewBindings.findChildViewById(rootView, id);
      if (bookingFee == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used as contentContainer. If the root is
      // not a LinearLayout, this cast throws ClassCastException before the remaining lookups run.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.data_protection_policy;
      // Found as a plain View because the id marks an included layout. The view is null-checked
      // first, then handed to its binding class below.
      View dataProtectionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionPolicy == null) {
        break missingId;
      }
      // The constructor stores this wrapped binding, not the raw view found above.
      ItemDataProtectionPolicyInformationInlineLinkBinding binding_dataProtectionPolicy = ItemDataProtectionPolicyInformationInlineLinkBinding.bind(dataProtectionPolicy);

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.payment_buttons;
      GridLayout paymentButtons = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtons == null) {
        break missingId;
      }

      id = R.id.payment_container;
      FrameLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.terms_switch;
      // Same pattern as data_protection_policy: the included view is found as a plain View,
      // checked for null, then wrapped in its binding on the next step.
      View termsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (termsSwitch == null) {
        break missingId;
      }
      ItemSwitchTermsBinding binding_termsSwitch = ItemSwitchTermsBinding.bind(termsSwitch);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.traveller_container;
      LinearLayout travellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (travellerContainer == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again and is also passed as contentContainer, so both
      // fields refer to one object.
      return new FragmentLocalTrafficPurchaseTicketBinding((LinearLayout) rootView, actionRetry,
          appBarLayout, bookingFee, collapsingToolbarLayout, contentContainer,
          binding_dataProtectionPolicy, emailInput, emailLayout, paymentButtons, paymentContainer,
          phoneInput, phoneLayout, progressBar, scrollContainer, binding_termsSwitch, toolbar,
          totalPrice, travellerContainer);
    }
    // getResourceName gives the failed id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
