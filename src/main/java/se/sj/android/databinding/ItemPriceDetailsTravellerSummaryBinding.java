/*
 * Binds the three text views of the traveller summary layout to typed fields so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind, which looks up each child by
 * id and returns a binding only when all three exist. If one is missing, bind throws instead and
 * names the first missing id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPriceDetailsTravellerSummaryBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sjPrioLabel;

  @NonNull
  public final TextView travellerCategory;

  @NonNull
  public final TextView travellerName;

  private ItemPriceDetailsTravellerSummaryBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull TextView sjPrioLabel,
    @NonNull TextView travellerCategory,
    @NonNull TextView travellerName
  ) {
    this.rootView = rootView;
    this.sjPrioLabel = sjPrioLabel;
    this.travellerCategory = travellerCategory;
    this.travellerName = travellerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceDetailsTravellerSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceDetailsTravellerSummaryBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // Inflation always passes false, so the parent only supplies layout params and attaching
    // happens separately below; a null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_price_details_traveller_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceDetailsTravellerSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.sj_prio_label;
      TextView sjPrioLabel = ViewBindings.findChildViewById(rootView, id);
      if (sjPrioLabel == null) {
        break missingId;
      }

      id = R.id.traveller_category;
      TextView travellerCategory = ViewBindings.findChildViewById(rootView, id);
      if (travellerCategory == null) {
        break missingId;
      }

      id = R.id.traveller_name;
      TextView travellerName = ViewBindings.findChildViewById(rootView, id);
      if (travellerName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a ConstraintLayout.
      return new ItemPriceDetailsTravellerSummaryBinding((ConstraintLayout) rootView, sjPrioLabel,
          travellerCategory, travellerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
