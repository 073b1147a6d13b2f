/*
 * Looks up the four named children of the transition information layout and holds them, with its
 * FrameLayout root, for direct access. Both inflate overloads end in bind, which checks each id in
 * a fixed order and stops at the first child it cannot find. That id is turned into a resource
 * name for the error.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTransitionInformationBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout banner;

  public final TextView message;

  public final TextView readMore;

  public final TextView title;

  private ItemTransitionInformationBinding(FrameLayout rootView, LinearLayout banner,
      TextView message, TextView readMore, TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.message = message;
    this.readMore = readMore;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemTransitionInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTransitionInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to inflate; the view is added by hand so that bind sees the
    // same root either way.
    View root = inflater.inflate(R.layout.item_transition_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTransitionInformationBinding bind(View rootView) {
    // Holds the id being checked so that, after a break, the error names the exact missing view.
    int id;
    // A break skips the return and falls through to the error below; the block returns only when
    // all four lookups succeed.
    missingId: {
      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTransitionInformationBinding((FrameLayout) rootView, banner, message, readMore,
          title);
    }
    // For example, if title is absent, id still holds R.id.title and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
