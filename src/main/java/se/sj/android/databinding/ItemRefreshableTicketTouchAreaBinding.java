/*
 * Binds a layout whose binding keeps no child references, only the root as a plain View. As a
 * result, bind needs no lookups and accepts any view type.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemRefreshableTicketTouchAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemRefreshableTicketTouchAreaBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefreshableTicketTouchAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefreshableTicketTouchAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_refreshable_ticket_touch_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefreshableTicketTouchAreaBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView. This explicit check is what turns
    // a null argument into an immediate NullPointerException despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so any View is accepted here.
    return new ItemRefreshableTicketTouchAreaBinding(rootView);
  }
}
