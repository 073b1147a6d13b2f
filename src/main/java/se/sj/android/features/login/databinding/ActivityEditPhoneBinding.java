/*
 * Binds the activity_edit_phone layout, whose only view is a FrameLayout used as both root and
 * fragment container. inflate inflates detached, attaches to parent only when asked, and calls
 * bind. bind throws on a null view and casts the root for both fields.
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

public final class ActivityEditPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind passes the root view twice.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityEditPhoneBinding(@NonNull FrameLayout rootView,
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
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_phone, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root is not a FrameLayout, this cast throws ClassCastException.
    FrameLayout view = (FrameLayout) rootView;

    return new ActivityEditPhoneBinding((FrameLayout) rootView, view);
  }
}
