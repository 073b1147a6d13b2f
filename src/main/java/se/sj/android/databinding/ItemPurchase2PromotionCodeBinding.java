/*
 * Wraps a layout whose root is a single Button, exposing it through both getRoot and button.
 * inflate builds the view from R.layout.item_purchase2_promotion_code and hands it to bind, which
 * casts the root without looking up any children.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemPurchase2PromotionCodeBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button button;

  /**
   * Both fields end up holding the same Button, because bind passes the root for each one.
   */
  private ItemPurchase2PromotionCodeBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2PromotionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2PromotionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets parent supply layout params to the root,
    // and the call returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.item_purchase2_promotion_code, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2PromotionCodeBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently and leave both fields null, so null is rejected here
    // with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    Button button = (Button) rootView;

    return new ItemPurchase2PromotionCodeBinding((Button) rootView, button);
  }
}
