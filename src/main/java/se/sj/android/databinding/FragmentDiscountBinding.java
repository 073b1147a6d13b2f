/*
 * Binds the discount card screen under a CoordinatorLayout root, which is also exposed as the
 * coordinatorLayout field. It covers an app bar and toolbar, a background image and an icon, and
 * text views for consumer name, card number, discount name, validity with its label, and a
 * disclaimer. inflate builds the tree from fragment_discount and passes it to bind. bind checks
 * ten child ids in order and constructs the binding only when all are found. The binding only
 * holds references; whoever uses it fills the texts and images.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentDiscountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView background;

  /**
   * Its resource id is written consumerName, not in snake case like the others, so renaming it in
   * the layout means renaming R.id.consumerName below.
   */
  @NonNull
  public final TextView consumerName;

  /**
   * The same object as rootView; bind assigns it from the root without any lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView discountCardNumber;

  @NonNull
  public final TextView discountName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView validity;

  @NonNull
  public final TextView validityLabel;

  /**
   * Twelve parameters in field order. bind must pass them in exactly this order, because several
   * share the TextView type and a swap would still compile.
   */
  private FragmentDiscountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull ImageView background,
      @NonNull TextView consumerName,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView disclaimer,
      @NonNull TextView discountCardNumber,
      @NonNull TextView discountName,
      @NonNull ImageView icon,
      @NonNull Toolbar toolbar,
      @NonNull TextView validity,
      @NonNull TextView validityLabel) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.background = background;
    this.consumerName = consumerName;
    this.coordinatorLayout = coordinatorLayout;
    this.disclaimer = disclaimer;
    this.discountCardNumber = discountCardNumber;
    this.discountName = discountName;
    this.icon = icon;
    this.toolbar = toolbar;
    this.validity = validity;
    this.validityLabel = validityLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null, and the caller adds the returned root later.
    View root = inflater.inflate(R.layout.fragment_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.consumerName;
      TextView consumerName = ViewBindings.findChildViewById(rootView, id);
      if (consumerName == null) {
        break missingId;
      }

      // Taken from the root directly, between the consumerName and disclaimer lookups. It leaves
      // id unchanged and cannot break out.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.discount_card_number;
      TextView discountCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (discountCardNumber == null) {
        break missingId;
      }

      id = R.id.discount_name;
      TextView discountName = ViewBindings.findChildViewById(rootView, id);
      if (discountName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validity;
      TextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      // validity_label is the last check, so it is reported only when all nine earlier views
      // exist.
      id = R.id.validity_label;
      TextView validityLabel = ViewBindings.findChildViewById(rootView, id);
      if (validityLabel == null) {
        break missingId;
      }

      // The first and fifth arguments are both the root as a CoordinatorLayout; a root of another
      // type has already thrown ClassCastException at the earlier cast.
      return new FragmentDiscountBinding((CoordinatorLayout) rootView, appbar, background, consumerName, coordinatorLayout, disclaimer, discountCardNumber, discountName, icon, toolbar, validity, validityLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example one ending in id/validity when
    // only the validity view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
