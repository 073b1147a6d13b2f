/*
 * Binds a layout whose root is one text view, exposed both through getRoot and as the text field,
 * which refer to the same object. bind null-checks and casts the root, and the inflate methods
 * create the view and delegate to it.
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

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_journey_not_found.xml} layout.
 */
public final class ItemPurchaseJourneyNotFoundBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemPurchaseJourneyNotFoundBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseJourneyNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseJourneyNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_journey_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseJourneyNotFoundBinding bind(@NonNull View rootView) {
    // Needed because a null reference would pass the casts below and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id because the root itself is the text view, so a root of any other
    // type throws ClassCastException here.
    TextView text = (TextView) rootView;

    return new ItemPurchaseJourneyNotFoundBinding((TextView) rootView, text);
  }
}
