/*
 * Gives typed access to a linear layout root and its two AdjustableFontSizeTextView children,
 * details and name. The inflate methods create the tree and pass it to bind. bind finds details
 * before name and throws with the resource name of whichever is missing first. Only when both
 * exist is the root cast and the binding built.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_payment_button.xml} layout.
 */
public final class ItemPurchasePaymentButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdjustableFontSizeTextView details;

  @NonNull
  public final AdjustableFontSizeTextView name;

  private ItemPurchasePaymentButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AdjustableFontSizeTextView details, @NonNull AdjustableFontSizeTextView name) {
    this.rootView = rootView;
    this.details = details;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePaymentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasePaymentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_payment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePaymentButtonBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.details;
      // The lookup result is assigned to AdjustableFontSizeTextView, so a view of another type
      // with this id throws ClassCastException instead of yielding null.
      AdjustableFontSizeTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // If details and name are both absent, only details is reported, since the block is left at
      // the first break.
      id = R.id.name;
      AdjustableFontSizeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemPurchasePaymentButtonBinding((LinearLayout) rootView, details, name);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
