/*
 * Binds the views of the fragment_local_traffic_select_travellers layout, whose root is a
 * CoordinatorLayout, to typed fields. Both inflate overloads inflate the layout and call bind.
 * bind resolves 16 children by id in a fixed order and either returns a complete binding or throws
 * a NullPointerException naming the first id it could not find. Unlike the purchase-ticket
 * binding, contentContainer here is a separate ConstraintLayout found by id, not the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.sj.android.R;

public final class FragmentLocalTrafficSelectTravellersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionRetry;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Looked up by id like every other child, so the layout must give a ConstraintLayout the id
   * content_container below the root.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * The ContentLoadingProgressBar from the melsanor apputils library, not the androidx class of
   * the same name. The layout must use that class for this type to match.
   */
  @NonNull
  public final ContentLoadingProgressBar contentProgress;

  /**
   * Despite the name, the view with this id must be a LinearLayout. A Button there would fail the
   * implicit cast in bind.
   */
  @NonNull
  public final LinearLayout continueToPaymentButton;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView operatorLogo;

  @NonNull
  public final TextView priceText;

  /**
   * A plain ProgressBar, distinct from contentProgress. Both ids must be present for bind to
   * succeed.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout travellerContainer;

  @NonNull
  public final TextView travellersHeader;

  @NonNull
  public final TextView zoneDescription;

  @NonNull
  public final TextView zoneTitle;

  /**
   * Private and called only from bind. Many parameters are TextViews, so a swapped argument would
   * compile but put views in the wrong fields.
   */
  private FragmentLocalTrafficSelectTravellersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionRetry, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout contentContainer,
      @NonNull ContentLoadingProgressBar contentProgress,
      @NonNull LinearLayout continueToPaymentButton, @NonNull TextView emptyStateText,
      @NonNull TextView label, @NonNull ImageView operatorLogo, @NonNull TextView priceText,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull LinearLayout travellerContainer, @NonNull TextView travellersHeader,
      @NonNull TextView zoneDescription, @NonNull TextView zoneTitle) {
    this.rootView = rootView;
    this.actionRetry = actionRetry;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentContainer = contentContainer;
    this.contentProgress = contentProgress;
    this.continueToPaymentButton = continueToPaymentButton;
    this.emptyStateText = emptyStateText;
    this.label = label;
    this.operatorLogo = operatorLogo;
    this.priceText = priceText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.travellerContainer = travellerContainer;
    this.travellersHeader = travellersHeader;
    this.zoneDescription = zoneDescription;
    this.zoneTitle = zoneTitle;
  }

  /**
   * Narrows the return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalTrafficSelectTravellersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalTrafficSelectTravellersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the inflated root is returned. The parent only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_local_traffic_select_travellers, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalTrafficSelectTravellersBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // id is set before each lookup, so a break leaves it holding the failed id. For example, with
    // zone_title the only absent view, all 15 earlier lookups succeed and the error names
    // zone_title.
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

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_progress;
      // The declared type drives an implicit cast. An androidx ContentLoadingProgressBar with this
      // id would throw ClassCastException here rather than break out.
      ContentLoadingProgressBar contentProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentProgress == null) {
        break missingId;
      }

      id = R.id.continue_to_payment_button;
      LinearLayout continueToPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (continueToPaymentButton == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.operator_logo;
      ImageView operatorLogo = ViewBindings.findChildViewById(rootView, id);
      if (operatorLogo == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.traveller_container;
      LinearLayout travellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (travellerContainer == null) {
        break missingId;
      }

      id = R.id.travellers_header;
      TextView travellersHeader = ViewBindings.findChildViewById(rootView, id);
      if (travellersHeader == null) {
        break missingId;
      }

      id = R.id.zone_description;
      TextView zoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (zoneDescription == null) {
        break missingId;
      }

      id = R.id.zone_title;
      TextView zoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (zoneTitle == null) {
        break missingId;
      }

      // Reached only after all 16 lookups succeed. The cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new FragmentLocalTrafficSelectTravellersBinding((CoordinatorLayout) rootView,
          actionRetry, appBarLayout, collapsingToolbarLayout, contentContainer, contentProgress,
          continueToPaymentButton, emptyStateText, label, operatorLogo, priceText, progressBar,
          toolbar, travellerContainer, travellersHeader, zoneDescription, zoneTitle);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate and bind therefore yield either a fully populated binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
