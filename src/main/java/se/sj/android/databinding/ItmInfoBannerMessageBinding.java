/*
 * Wraps the FrameLayout from R.layout.itm_info_banner_message and exposes its action Button and
 * message TextView. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up action, then message, and throws naming the first one missing.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItmInfoBannerMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as Button, so the view under R.id.action must be a Button or a subclass of it.
   */
  @NonNull
  public final Button action;

  @NonNull
  public final TextView message;

  private ItmInfoBannerMessageBinding(@NonNull FrameLayout rootView, @NonNull Button action,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.action = action;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmInfoBannerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmInfoBannerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_info_banner_message, parent, false);
    // Attaching is done here rather than by inflate so the view passed to bind stays the
    // FrameLayout root; parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmInfoBannerMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // If action is missing, message is never looked up and the error names action.
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast to FrameLayout and must be one.
      return new ItmInfoBannerMessageBinding((FrameLayout) rootView, action, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
