/*
 * Binds the itm_second_class_calm_info_banner_item layout, a FrameLayout root holding an action
 * image, a ConstraintLayout banner, and title and message text views, to typed references. The
 * inflate overloads produce the view tree and pass its root to bind. bind checks the four children
 * in the order action, banner, message, title and constructs the binding only when all are
 * present. A missing child ends binding with a NullPointerException that names the first absent
 * ID.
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

public final class ItmSecondClassCalmInfoBannerItemBinding implements ViewBinding {
  /**
   * Outer FrameLayout returned by getRoot; banner is a separate view found beneath it.
   */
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

  private ItmSecondClassCalmInfoBannerItemBinding(@NonNull FrameLayout rootView,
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
  public static ItmSecondClassCalmInfoBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the returned root detached
    // and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmSecondClassCalmInfoBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.itm_second_class_calm_info_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmSecondClassCalmInfoBannerItemBinding bind(@NonNull View rootView) {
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

      // The FrameLayout cast throws ClassCastException if the layout's root has another type.
      return new ItmSecondClassCalmInfoBannerItemBinding((FrameLayout) rootView, action, banner,
          message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
