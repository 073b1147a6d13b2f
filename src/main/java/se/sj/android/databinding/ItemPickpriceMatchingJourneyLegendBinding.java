/*
 * Binds an item_pickprice_matching_journey_legend view whose whole layout is a single TextView, so
 * the root and the text field refer to the same view. inflate creates the layout and passes its
 * root to bind, which casts rather than searching by ID.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemPickpriceMatchingJourneyLegendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemPickpriceMatchingJourneyLegendBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickpriceMatchingJourneyLegendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpriceMatchingJourneyLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pickprice_matching_journey_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickpriceMatchingJourneyLegendBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before either cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view. Both constructor arguments below are this one object, so
    // changing text also changes what getRoot returns.
    TextView textView = (TextView) rootView;

    return new ItemPickpriceMatchingJourneyLegendBinding((TextView) rootView, textView);
  }
}
