/*
 * Binds the itm_traffic_info_is_down_item layout to typed references: a FrameLayout root and,
 * beneath it, an action image, a ConstraintLayout banner and title and message text views. Either
 * inflate overload creates the views and calls bind, which resolves action, banner, message and
 * title in that order. The constructor runs only when all four are found, so every public field of
 * a returned binding is non-null. The first failed lookup stops binding with a
 * NullPointerException carrying that view's resource name.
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

public final class ItmTrafficInfoIsDownItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ItmTrafficInfoIsDownItemBinding(@NonNull FrameLayout rootView,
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
  public static ItmTrafficInfoIsDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmTrafficInfoIsDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so bind gets the FrameLayout rather than the
    // parent; attaching with addView follows only when asked.
    View root = inflater.inflate(R.layout.itm_traffic_info_is_down_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmTrafficInfoIsDownItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.banner;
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

      return new ItmTrafficInfoIsDownItemBinding((FrameLayout) rootView, action, banner, message,
          title);
    }
    // For instance, if banner is absent, id equals R.id.banner, message and title are never
    // checked, and the message ends in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
