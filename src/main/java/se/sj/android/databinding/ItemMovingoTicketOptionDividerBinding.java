/*
 * Wraps the item_movingo_ticket_option_divider layout, whose FrameLayout root has no child views
 * bound, so callers reach the inflated root through getRoot. Both inflate methods end in bind,
 * which only checks the root and casts it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemMovingoTicketOptionDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMovingoTicketOptionDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovingoTicketOptionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovingoTicketOptionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_movingo_ticket_option_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovingoTicketOptionDividerBinding bind(@NonNull View rootView) {
    // No child lookups are made, so this check and the cast below are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new ItemMovingoTicketOptionDividerBinding((FrameLayout) rootView);
  }
}
