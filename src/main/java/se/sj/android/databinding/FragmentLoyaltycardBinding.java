/*
 * Wraps the loyalty-card layout: a CoordinatorLayout root with an app bar and toolbar, a content
 * area holding a logo, a barcode, card number, name, tier text, security text and a button to show
 * it. inflate turns the resource into a view tree and passes the root to bind. bind resolves each
 * child by id in field order, uses the root itself as the container, and constructs the holder
 * only once everything is found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.SquareImageView;
import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentLoyaltycardBinding implements ViewBinding {
  /**
   * The same CoordinatorLayout object as container: bind passes the root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SquareImageView barcode;

  /**
   * Not resolved by id; bind reuses the root view, so this field and getRoot() point at one view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView loyaltyCardNumber;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView securityText;

  @NonNull
  public final Button showSecurityButton;

  @NonNull
  public final TextView tier;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind, which has checked every argument for null, is the only caller. Several
   * parameters share the type TextView, so the argument order in bind must follow this list.
   */
  private FragmentLoyaltycardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SquareImageView barcode,
      @NonNull CoordinatorLayout container, @NonNull LinearLayout content, @NonNull ImageView logo,
      @NonNull TextView loyaltyCardNumber, @NonNull TextView name, @NonNull TextView securityText,
      @NonNull Button showSecurityButton, @NonNull TextView tier, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barcode = barcode;
    this.container = container;
    this.content = content;
    this.logo = logo;
    this.loyaltyCardNumber = loyaltyCardNumber;
    this.name = name;
    this.securityText = securityText;
    this.showSecurityButton = showSecurityButton;
    this.tier = tier;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltycardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltycardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets layout params be derived for the root, while false keeps the inflater
    // from attaching it; addView below attaches it when asked. With attachToParent true, parent
    // must not be null.
    @NonNull View root = inflater.inflate(R.layout.fragment_loyaltycard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltycardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A null result breaks out at the first absent view, so later ids are never checked and only
      // that one is reported.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.barcode;
      SquareImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout. It
      // assigns no id, so id still holds R.id.barcode at this point.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.loyaltyCardNumber;
      TextView loyaltyCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardNumber == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.securityText;
      TextView securityText = ViewBindings.findChildViewById(rootView, id);
      if (securityText == null) {
        break missingId;
      }

      id = R.id.showSecurityButton;
      // The result is assigned to Button, so a view of another class carrying this id throws
      // ClassCastException rather than being accepted.
      Button showSecurityButton = ViewBindings.findChildViewById(rootView, id);
      if (showSecurityButton == null) {
        break missingId;
      }

      id = R.id.tier;
      TextView tier = ViewBindings.findChildViewById(rootView, id);
      if (tier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLoyaltycardBinding((CoordinatorLayout) rootView, appbar, barcode,
          container, content, logo, loyaltyCardNumber, name, securityText, showSecurityButton, tier,
          toolbar);
    }
    // If every view up to tier is found but toolbar is not, id still holds R.id.toolbar, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
