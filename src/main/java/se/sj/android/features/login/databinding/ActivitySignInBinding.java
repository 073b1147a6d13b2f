/*
 * Binds the activity_sign_in layout, a single FrameLayout that acts as both root and fragment
 * container. inflate inflates without attaching, adds the root to parent only when attachToParent
 * is true, and then calls bind. bind throws on null and casts the view for both fields.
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

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and rootView are the same view, because bind passes the root for both constructor
   * parameters.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySignInBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // Attaching needs a non-null parent; a null parent here throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout's root is a FrameLayout.
    FrameLayout view = (FrameLayout) rootView;

    return new ActivitySignInBinding((FrameLayout) rootView, view);
  }
}
