/*
 * Wraps the rebook divider layout, whose whole content is a single TextView root, behind
 * ViewBinding. inflate feeds the view to bind, which checks for null and casts.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemTicketSegmentDividerRebookBinding implements ViewBinding {
  private final TextView rootView;

  private ItemTicketSegmentDividerRebookBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTicketSegmentDividerRebookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTicketSegmentDividerRebookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and the parent, if given, only shapes layout params.
    // The code below attaches the view when asked, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.item_ticket_segment_divider_rebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTicketSegmentDividerRebookBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a TextView.
    return new ItemTicketSegmentDividerRebookBinding((TextView) rootView);
  }
}
