/*
 * Binds the fragment_cancel_discount layout, whose CoordinatorLayout root holds eleven required
 * children: a cancel button, an app bar, a toolbar, several text views for the discount and its
 * prices, a divider and a progress bar. Callers get a binding from inflate, which inflates and
 * then calls bind, or from bind directly on an existing tree. bind checks the children one at a
 * time in a fixed order and fails on the first missing one, so no partly filled binding is ever
 * created. After construction the fields do not change.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentCancelDiscountBinding implements ViewBinding {
  /**
   * The tree's root; getRoot returns it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView discountDescription;

  @NonNull
  public final TextView discountTitle;

  /**
   * Typed as plain View, so any view type carrying the divider id is accepted without a cast
   * error.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView originalPrice;

  /**
   * A ProgressBar that sits next to the price text views in this layout.
   */
  @NonNull
  public final ProgressBar priceProgress;

  @NonNull
  public final TextView refundPrice;

  @NonNull
  public final TextView refundableDisclaimer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView validityPeriod;

  private FragmentCancelDiscountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionCancel,
      @NonNull AppBarLayout appbar,
      @NonNull TextView discountDescription,
      @NonNull TextView discountTitle,
      @NonNull View divider,
      @NonNull TextView originalPrice,
      @NonNull ProgressBar priceProgress,
      @NonNull TextView refundPrice,
      @NonNull TextView refundableDisclaimer,
      @NonNull Toolbar toolbar,
      @NonNull TextView validityPeriod) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.appbar = appbar;
    this.discountDescription = discountDescription;
    this.discountTitle = discountTitle;
    this.divider = divider;
    this.originalPrice = originalPrice;
    this.priceProgress = priceProgress;
    this.refundPrice = refundPrice;
    this.refundableDisclaimer = refundableDisclaimer;
    this.toolbar = toolbar;
    this.validityPeriod = validityPeriod;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the returned root is detached and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root instead of the parent.
    // Attachment follows only when requested, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_cancel_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelDiscountBinding bind(@NonNull View rootView) {
    // Updated before each of the eleven lookups, so after a break it holds the id that was not
    // found.
    int id;
    missingId: {
      // The order below matches the constructor's parameter order. A missing view stops the search
      // at once, so only the first gap in this order is ever reported.
      id = R.id.action_cancel;
      Button actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.discount_description;
      TextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // The lookup succeeds for a view of any class, because the target type is View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price_progress;
      // Assigning the lookup result to ProgressBar means a price_progress view of another class
      // ends in ClassCastException rather than in the missing-view path.
      ProgressBar priceProgress = ViewBindings.findChildViewById(rootView, id);
      if (priceProgress == null) {
        break missingId;
      }

      id = R.id.refund_price;
      TextView refundPrice = ViewBindings.findChildViewById(rootView, id);
      if (refundPrice == null) {
        break missingId;
      }

      id = R.id.refundable_disclaimer;
      TextView refundableDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (refundableDisclaimer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validity_period;
      TextView validityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (validityPeriod == null) {
        break missingId;
      }

      // All eleven views were found and are passed in field order; the cast to CoordinatorLayout
      // throws ClassCastException for another root type.
      return new FragmentCancelDiscountBinding((CoordinatorLayout) rootView, actionCancel, appbar, discountDescription, discountTitle, divider, originalPrice, priceProgress, refundPrice, refundableDisclaimer, toolbar, validityPeriod);
    }
    // If action_cancel through discount_title are found but divider is missing, id equals
    // R.id.divider, and the message names the divider entry even if views later in the order are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
