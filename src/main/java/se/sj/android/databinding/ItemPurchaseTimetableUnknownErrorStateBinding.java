/*
 * Wraps the unknown error state layout's LinearLayout root with no child fields. Inflation builds
 * the view, adds it to the parent when requested, and passes it to bind, which only null-checks
 * and casts the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemPurchaseTimetableUnknownErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPurchaseTimetableUnknownErrorStateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTimetableUnknownErrorStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTimetableUnknownErrorStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_timetable_unknown_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTimetableUnknownErrorStateBinding bind(@NonNull View rootView) {
    // Checked before the cast, so a null root yields a NullPointerException naming rootView. Any
    // non-null root that is not a LinearLayout throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPurchaseTimetableUnknownErrorStateBinding((LinearLayout) rootView);
  }
}
