/*
 * Binds item_cancel_ticket_select_user_segment_divider, a layout whose root is a LinearLayout with
 * no bound children. The binding exposes only the root: bind checks the view for null, casts it,
 * and wraps it.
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

public final class ItemCancelTicketSelectUserSegmentDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes only the root, since the layout has no child views to bind.
   */
  private ItemCancelTicketSelectUserSegmentDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelTicketSelectUserSegmentDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelTicketSelectUserSegmentDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the following addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cancel_ticket_select_user_segment_divider, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelTicketSelectUserSegmentDividerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemCancelTicketSelectUserSegmentDividerBinding((LinearLayout) rootView);
  }
}
