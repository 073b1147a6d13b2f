/*
 * Binds a layout whose single view is a text view, used both as the root and as the text field.
 * The inflate methods inflate that view and pass it to bind, which rejects null and casts the
 * root.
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
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_journey_warning.xml} layout.
 */
public final class ItemPurchaseJourneyWarningBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemPurchaseJourneyWarningBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseJourneyWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseJourneyWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent would fail at addView, so callers that
    // attach must pass a parent.
    View root = inflater.inflate(R.layout.item_purchase_journey_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseJourneyWarningBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check of the layout's shape: any root other than a TextView throws
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new ItemPurchaseJourneyWarningBinding((TextView) rootView, text);
  }
}
