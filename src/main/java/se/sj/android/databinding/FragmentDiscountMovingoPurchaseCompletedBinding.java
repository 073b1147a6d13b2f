/*
 * Binds the fragment_discount_movingo_purchase_completed layout, rooted in a FrameLayout, to a
 * done button, a thank-you text and a nested ItemPurchaseDccInformationBinding for the included
 * dcc_information view. bind checks the children in order. For the included view, it hands the
 * found View to ItemPurchaseDccInformationBinding.bind, so callers get typed access to its
 * contents through one field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class FragmentDiscountMovingoPurchaseCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionDone;

  /**
   * Only this nested binding is kept; the View found under dcc_information is not stored
   * separately.
   */
  @NonNull
  public final ItemPurchaseDccInformationBinding dccInformation;

  @NonNull
  public final TextView thankYou;

  private FragmentDiscountMovingoPurchaseCompletedBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionDone,
      @NonNull ItemPurchaseDccInformationBinding dccInformation, @NonNull TextView thankYou) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.dccInformation = dccInformation;
    this.thankYou = thankYou;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountMovingoPurchaseCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountMovingoPurchaseCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back from the inflater unattached because false is passed; parent only
    // supplies layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_discount_movingo_purchase_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountMovingoPurchaseCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_done;
      MaterialButton actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.dcc_information;
      View dccInformation = ViewBindings.findChildViewById(rootView, id);
      if (dccInformation == null) {
        break missingId;
      }
      // The nested bind runs before thank_you is checked, while id is still set to
      // dcc_information. Any exception it throws propagates directly rather than through this
      // method's missing-id message.
      ItemPurchaseDccInformationBinding binding_dccInformation = ItemPurchaseDccInformationBinding.bind(dccInformation);

      id = R.id.thank_you;
      TextView thankYou = ViewBindings.findChildViewById(rootView, id);
      if (thankYou == null) {
        break missingId;
      }

      return new FragmentDiscountMovingoPurchaseCompletedBinding((FrameLayout) rootView, actionDone,
          binding_dccInformation, thankYou);
    }
    // Reports the id assigned last before the break; for example, when only thank_you is absent,
    // the message names thank_you.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
