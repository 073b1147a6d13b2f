/*
 * Binds item_traffic_info_is_down_with_padding, whose root is a FrameLayout, with a separate
 * ConstraintLayout banner found by id. It exposes the same action, banner, message and title field
 * names and types as ItemTrafficInfoIsDownBinding. bind resolves all four under the root before
 * constructing, and throws on the first one missing.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTrafficInfoIsDownWithPaddingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView action;

  /**
   * Unlike in the unpadded binding, banner and getRoot() are different objects here, and banner
   * must exist as a child with R.id.banner.
   */
  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ItemTrafficInfoIsDownWithPaddingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView action, @NonNull ConstraintLayout banner, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.banner = banner;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficInfoIsDownWithPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficInfoIsDownWithPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the FrameLayout itself is returned; it is added to
    // parent only on request.
    View root = inflater.inflate(R.layout.item_traffic_info_is_down_with_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficInfoIsDownWithPaddingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Four lookups run in the order action, banner, message, title; the first null ends the search
    // and is the one reported.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.banner;
      // The generic lookup is unchecked. A view at R.id.banner that is not a ConstraintLayout
      // throws ClassCastException here, rather than being reported as missing.
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, otherwise the cast throws.
      return new ItemTrafficInfoIsDownWithPaddingBinding((FrameLayout) rootView, action, banner,
          message, title);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
