/*
 * Wraps the item_no_creditcards_saved layout, whose root is itself a TextView with no bound
 * children, so getRoot returns that TextView directly. Both inflate methods end in bind, which
 * only checks and casts the root.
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

public final class ItemNoCreditcardsSavedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemNoCreditcardsSavedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoCreditcardsSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoCreditcardsSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the layout's own root comes back. It is added to parent only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.item_no_creditcards_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoCreditcardsSavedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView. Any other view type throws ClassCastException.
    return new ItemNoCreditcardsSavedBinding((TextView) rootView);
  }
}
