/*
 * Binds the price block layout, a LinearLayout root holding an adjustable font size price text and
 * a priceInfo text. It can be inflated alone, and the timetable row binding also calls bind on
 * each included copy of it. priceLayout is not a child but the root itself, so it and getRoot
 * return the same object.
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

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;

public final class ItemPurchaseTimetablePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdjustableFontSizeTextView price;

  @NonNull
  public final TextView priceInfo;

  @NonNull
  public final LinearLayout priceLayout;

  private ItemPurchaseTimetablePriceBinding(@NonNull LinearLayout rootView,
      @NonNull AdjustableFontSizeTextView price, @NonNull TextView priceInfo,
      @NonNull LinearLayout priceLayout) {
    this.rootView = rootView;
    this.price = price;
    this.priceInfo = priceInfo;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTimetablePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTimetablePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true the view is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_timetable_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTimetablePriceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.price;
      AdjustableFontSizeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_info;
      TextView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      // The root doubles as priceLayout. This cast runs only after both children are found, so a
      // root that is not a LinearLayout throws ClassCastException rather than the missing id
      // error.
      LinearLayout priceLayout = (LinearLayout) rootView;

      return new ItemPurchaseTimetablePriceBinding((LinearLayout) rootView, price, priceInfo,
          priceLayout);
    }
    // id names price if price is absent, otherwise price_info, since lookups stop at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
