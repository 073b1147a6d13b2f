/*
 * Binds an item_pickprice_last_minute view that exposes no child views, so the binding holds only
 * its LinearLayout root. inflate builds the layout and hands it to bind, which only checks for
 * null and casts.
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

public final class ItemPickpriceLastMinuteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPickpriceLastMinuteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickpriceLastMinuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpriceLastMinuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pickprice_last_minute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickpriceLastMinuteBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this null check is the only validation before the cast. A
    // root that is not a LinearLayout fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPickpriceLastMinuteBinding((LinearLayout) rootView);
  }
}
