/*
 * Binds the item_stops_segment layout: a LinearLayout root holding description and duration
 * TextViews and an expand_icon ImageView. Either inflate overload ends in bind, which looks up the
 * three children by ID in that order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first view that is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemStopsSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  /**
   * Found under the resource name expand_icon, the only ID in this layout whose spelling differs
   * from its field name.
   */
  @NonNull
  public final ImageView expandIcon;

  private ItemStopsSegmentBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView duration, @NonNull ImageView expandIcon) {
    this.rootView = rootView;
    this.description = description;
    this.duration = duration;
    this.expandIcon = expandIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopsSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopsSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below. An
    // attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stops_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopsSegmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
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

      // If this lookup finds a view that is not an ImageView, the cast on assignment throws
      // ClassCastException instead of the missing-ID error.
      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      return new ItemStopsSegmentBinding((LinearLayout) rootView, description, duration,
          expandIcon);
    }
    // For a layout that lacks only expand_icon, id is R.id.expand_icon here and the message ends
    // in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
