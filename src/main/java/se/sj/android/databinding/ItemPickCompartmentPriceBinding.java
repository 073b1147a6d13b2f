/*
 * Binds the item_pick_compartment_price layout: a LinearLayout root with a price button, a label
 * and a no-price text view. The inflate overloads produce the root and delegate to bind. bind
 * resolves the three children in a fixed order. It returns an object exposing them as final
 * fields, or throws naming the first missing one.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPickCompartmentPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPrice;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView noPrice;

  private ItemPickCompartmentPriceBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPrice, @NonNull TextView label, @NonNull TextView noPrice) {
    this.rootView = rootView;
    this.buttonPrice = buttonPrice;
    this.label = label;
    this.noPrice = noPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickCompartmentPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickCompartmentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation and only when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pick_compartment_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickCompartmentPriceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as button_price, label, no_price. With label and no_price both missing, the
    // exception names label because the break fires there first.
    missingId: {
      id = R.id.button_price;
      Button buttonPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrice == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // no_price is required just like the others. Even if the view is meant to be hidden at
      // times, the layout must still declare it or binding fails.
      id = R.id.no_price;
      TextView noPrice = ViewBindings.findChildViewById(rootView, id);
      if (noPrice == null) {
        break missingId;
      }

      // Only after all three children are found is the object built. The root must be a
      // LinearLayout or the cast throws.
      return new ItemPickCompartmentPriceBinding((LinearLayout) rootView, buttonPrice, label,
          noPrice);
    }
    // Turns the last assigned ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
