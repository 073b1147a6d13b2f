/*
 * Wraps the item_stored_travellers_info layout, whose root is a LinearLayout with no children
 * exposed. Either inflate overload builds it from the resource, and bind only checks the root for
 * null and casts it.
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

public final class ItemStoredTravellersInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemStoredTravellersInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoredTravellersInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoredTravellersInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. An attachToParent of true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_stored_travellers_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoredTravellersInfoBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView. A root that is not a LinearLayout fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemStoredTravellersInfoBinding((LinearLayout) rootView);
  }
}
