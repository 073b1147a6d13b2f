/*
 * Binds the fragment_discount_purchase_completed layout, rooted in a FrameLayout, to a done
 * button, a thank-you text and a nested ItemPurchaseDccInformationBinding built from the included
 * dcc_information view. inflate builds the tree and calls bind. bind checks action_done,
 * dcc_information and thank_you in that order before constructing the binding.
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

public final class FragmentDiscountPurchaseCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionDone;

  /**
   * Stores the nested binding rather than the View found under dcc_information, so that view's
   * contents are reached through this object.
   */
  @NonNull
  public final ItemPurchaseDccInformationBinding dccInformation;

  @NonNull
  public final TextView thankYou;

  private FragmentDiscountPurchaseCompletedBinding(@NonNull FrameLayout rootView,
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
  public static FragmentDiscountPurchaseCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountPurchaseCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the root itself and attaching is done
    // by addView only when requested.
    View root = inflater.inflate(R.layout.fragment_discount_purchase_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountPurchaseCompletedBinding bind(@NonNull View rootView) {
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
      // Built before thank_you is looked up, while id still equals dcc_information. An exception
      // from the nested bind escapes directly instead of reaching the missing-id message below.
      ItemPurchaseDccInformationBinding binding_dccInformation = ItemPurchaseDccInformationBinding.bind(dccInformation);

      id = R.id.thank_you;
      TextView thankYou = ViewBindings.findChildViewById(rootView, id);
      if (thankYou == null) {
        break missingId;
      }

      return new FragmentDiscountPurchaseCompletedBinding((FrameLayout) rootView, actionDone,
          binding_dccInformation, thankYou);
    }
    // Turns the id of the first absent view into its resource name. With action_done present but
    // dcc_information absent, the message names dcc_information.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
