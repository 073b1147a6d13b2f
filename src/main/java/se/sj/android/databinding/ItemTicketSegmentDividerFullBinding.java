/*
 * Wraps the full-width divider layout, whose root is a LinearLayout, behind ViewBinding. inflate
 * passes the view through bind, which checks for null and then casts the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemTicketSegmentDividerFullBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ItemTicketSegmentDividerFullBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTicketSegmentDividerFullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTicketSegmentDividerFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the view here, so the addView below runs at most once; a null parent
    // is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_ticket_segment_divider_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTicketSegmentDividerFullBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ItemTicketSegmentDividerFullBinding((LinearLayout) rootView);
  }
}
