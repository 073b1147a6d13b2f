/*
 * Binds the activity_code_not_received layout, a lone FrameLayout that serves as both root and
 * fragment container. The three-argument inflate inflates detached and then optionally attaches
 * the root to parent. bind rejects a null view and then casts it to FrameLayout for both fields.
 */
package se.sj.android.features.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.login.R;

public final class ActivityCodeNotReceivedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds the very object held by rootView, since bind passes the root for both
   * arguments.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityCodeNotReceivedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeNotReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeNotReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that inflation never attaches the view; attaching is done only by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_code_not_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeNotReceivedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    FrameLayout view = (FrameLayout) rootView;

    return new ActivityCodeNotReceivedBinding((FrameLayout) rootView, view);
  }
}
