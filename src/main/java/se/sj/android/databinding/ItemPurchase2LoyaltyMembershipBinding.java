/*
 * Binds the loyalty-membership item in the purchase flow: a LinearLayout root holding an info
 * text, a pay-with-points switch, a top divider and a warning text. inflate builds the view tree
 * and passes it to bind, which resolves the four children in order and throws with the name of the
 * first missing one. Callers keep the binding to read or set the switch, fill both texts and show
 * or hide the divider.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import se.sj.android.R;

public final class ItemPurchase2LoyaltyMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final SwitchMaterial payWithPointsSwitch;

  /**
   * Typed as a plain View, so the binding itself only exposes general View operations on it, such
   * as visibility.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView warning;

  private ItemPurchase2LoyaltyMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView info, @NonNull SwitchMaterial payWithPointsSwitch,
      @NonNull View topDivider, @NonNull TextView warning) {
    this.rootView = rootView;
    this.info = info;
    this.payWithPointsSwitch = payWithPointsSwitch;
    this.topDivider = topDivider;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2LoyaltyMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2LoyaltyMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.item_purchase2_loyalty_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2LoyaltyMembershipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as info, switch, divider, warning, and each one sets id before searching. For
    // example, if info is present but pay_with_points_switch is absent, id stays at that switch id
    // and the divider and warning are never looked up.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.pay_with_points_switch;
      SwitchMaterial payWithPointsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (payWithPointsSwitch == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new ItemPurchase2LoyaltyMembershipBinding((LinearLayout) rootView, info,
          payWithPointsSwitch, topDivider, warning);
    }
    // The failed id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
