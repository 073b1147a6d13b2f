/*
 * Wraps the item_price_details_divider layout, whose root is a plain View with no bound children.
 * inflate builds it, optionally adds it to the parent, and passes it to bind, which only rejects
 * null.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemPriceDetailsDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemPriceDetailsDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as View, so no cast is needed and any root view type is accepted.
    return rootView;
  }

  @NonNull
  public static ItemPriceDetailsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceDetailsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_details_divider, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceDetailsDividerBinding bind(@NonNull View rootView) {
    // The only validation bind performs, since there are no children to look up; the message is
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPriceDetailsDividerBinding(rootView);
  }
}
