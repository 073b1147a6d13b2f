/*
 * Binds the views of the fragment_purchase2_checkout_mvk layout to typed fields so callers can
 * reach them without repeated lookups. Either inflate overload creates the view tree and passes it
 * to bind, which looks up each required id under the root and then hands all results to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. A binding
 * object exists only when every required view was found, so each field is non-null and never
 * changes after construction. The root must be a CoordinatorLayout, which getRoot returns and
 * contentContainer also holds.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.R;
import se.sj.android.ui.ContentLoadingLayout;

public final class FragmentPurchase2CheckoutMvkBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts it to
   * CoordinatorLayout, so once the earlier lookups pass, a root of another type makes bind throw
   * ClassCastException instead of returning a binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout contentContainer;

  @NonNull
  public final MaterialRadioButton distributionEmail;

  @NonNull
  public final RadioGroup distributionLayout;

  @NonNull
  public final MaterialRadioButton distributionSms;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final View focusDummy;

  @NonNull
  public final MaterialButton mvkSubmitOrderButton;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final ContentLoadingProgressBar progress;

  /**
   * Despite its name, this field holds a ContentLoadingLayout; the ContentLoadingProgressBar
   * instance is in the progress field.
   */
  @NonNull
  public final ContentLoadingLayout progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchMaterial saveContactInfoSwitch;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ConstraintLayout scrollContentContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup has
   * succeeded; it just stores the references, with no checks of its own.
   */
  private FragmentPurchase2CheckoutMvkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout contentContainer,
      @NonNull MaterialRadioButton distributionEmail, @NonNull RadioGroup distributionLayout,
      @NonNull MaterialRadioButton distributionSms, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull View focusDummy,
      @NonNull MaterialButton mvkSubmitOrderButton, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull ContentLoadingProgressBar progress,
      @NonNull ContentLoadingLayout progressBar, @NonNull TextView progressText,
      @NonNull RecyclerView recyclerView, @NonNull SwitchMaterial saveContactInfoSwitch,
      @NonNull NestedScrollView scrollContainer,
      @NonNull ConstraintLayout scrollContentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentContainer = contentContainer;
    this.distributionEmail = distributionEmail;
    this.distributionLayout = distributionLayout;
    this.distributionSms = distributionSms;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.focusDummy = focusDummy;
    this.mvkSubmitOrderButton = mvkSubmitOrderButton;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.saveContactInfoSwitch = saveContactInfoSwitch;
    this.scrollContainer = scrollContainer;
    this.scrollContentContainer = scrollContentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchase2CheckoutMvkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when there is no container: delegates with parent null and
    // attachToParent false, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchase2CheckoutMvkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. LayoutInflater would otherwise return
    // the parent, but bind needs the layout's own root. The parent, if given, still supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_purchase2_checkout_mvk, parent, false);
    // A true attachToParent requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchase2CheckoutMvkBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup just failed, which the error message below reports.
    int id;
    // Each lookup first sets id and then breaks out of this block on null. The lookups run
    // alphabetically by field name, so when several views are missing only the first in that order
    // is reported. For example, with both email_layout and toolbar absent, the message names
    // email_layout.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root itself serves as contentContainer. This cast does not go through the id check, so
      // a root of the wrong type raises ClassCastException rather than the missing-view error.
      CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

      id = R.id.distribution_email;
      MaterialRadioButton distributionEmail = ViewBindings.findChildViewById(rootView, id);
      if (distributionEmail == null) {
        break missingId;
      }

      id = R.id.distribution_layout;
      RadioGroup distributionLayout = ViewBindings.findChildViewById(rootView, id);
      if (distributionLayout == null) {
        break missingId;
      }

      id = R.id.distribution_sms;
      MaterialRadioButton distributionSms = ViewBindings.findChildViewById(rootView, id);
      if (distributionSms == null) {
        break missingId;
      }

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

      id = R.id.focusDummy;
      View focusDummy = ViewBindings.findChildViewById(rootView, id);
      if (focusDummy == null) {
        break missingId;
      }

      id = R.id.mvk_submit_order_button;
      MaterialButton mvkSubmitOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (mvkSubmitOrderButton == null) {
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

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_contact_info_switch;
      SwitchMaterial saveContactInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveContactInfoSwitch == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_content_container;
      ConstraintLayout scrollContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument passed here is non-null.
      return new FragmentPurchase2CheckoutMvkBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, contentContainer, distributionEmail, distributionLayout,
          distributionSms, emailInput, emailLayout, focusDummy, mvkSubmitOrderButton, phoneInput,
          phoneLayout, progress, progressBar, progressText, recyclerView, saveContactInfoSwitch,
          scrollContainer, scrollContentContainer, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // phone input gives a name ending in id/phone_input, which is easier to trace than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for any missing required view; this path never returns a
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
