/*
 * Gives typed access to a linear layout root and the text view inside it. The inflate methods
 * create the tree and pass it to bind. bind requires that text view as a descendant and throws
 * with its resource name if it is absent; otherwise it returns a binding holding both views.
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

import se.sj.android.R;

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_journey_date.xml} layout.
 */
public final class ItemPurchaseJourneyDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView journeyDate;

  private ItemPurchaseJourneyDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView journeyDate) {
    this.rootView = rootView;
    this.journeyDate = journeyDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseJourneyDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseJourneyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true to the inflater would make it return the parent instead of the new root, and
    // bind would then look up children of the parent.
    View root = inflater.inflate(R.layout.item_purchase_journey_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseJourneyDateBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.journey_date;
      TextView journeyDate = ViewBindings.findChildViewById(rootView, id);
      if (journeyDate == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after journey_date was found.
      return new ItemPurchaseJourneyDateBinding((LinearLayout) rootView, journeyDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
