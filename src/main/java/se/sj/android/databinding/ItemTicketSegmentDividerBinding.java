/*
 * Wraps the divider layout's root view behind the ViewBinding interface. Both inflate overloads
 * inflate the layout and end in bind, which only rejects null because the layout exposes no child
 * views.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemTicketSegmentDividerBinding implements ViewBinding {
  private final View rootView;

  private ItemTicketSegmentDividerBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemTicketSegmentDividerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTicketSegmentDividerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_segment_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTicketSegmentDividerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTicketSegmentDividerBinding(rootView);
  }
}
