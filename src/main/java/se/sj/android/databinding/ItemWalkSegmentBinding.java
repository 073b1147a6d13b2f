/*
 * Binds the walk segment layout: a LinearLayout root with a description TextView, a duration
 * TextView and an icon ImageView. inflate creates the view and hands it to bind, which finds the
 * three children in order and throws on the first one missing, naming its resource.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemWalkSegmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView description;

  public final TextView duration;

  public final ImageView icon;

  private ItemWalkSegmentBinding(LinearLayout rootView, TextView description, TextView duration,
      ImageView icon) {
    this.rootView = rootView;
    this.description = description;
    this.duration = duration;
    this.icon = icon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWalkSegmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWalkSegmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. The addView below attaches the view when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_walk_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWalkSegmentBinding bind(View rootView) {
    int id;
    // Breaking out skips the constructor call and reaches the error path with id set to the view
    // that failed.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemWalkSegmentBinding((LinearLayout) rootView, description, duration, icon);
    }
    // If icon were missing, description and duration would already be found but id would be
    // R.id.icon, so the message names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
