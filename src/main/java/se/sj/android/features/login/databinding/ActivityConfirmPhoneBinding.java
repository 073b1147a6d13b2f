/*
 * Binds the activity_confirm_phone layout, which consists of a single FrameLayout. inflate creates
 * the view detached and adds it to parent only when attachToParent is true, then passes it to
 * bind. bind checks for null and stores the same FrameLayout as both the root and
 * fragmentContainer.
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

public final class ActivityConfirmPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field aliases rootView, because bind supplies the root view for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityConfirmPhoneBinding(@NonNull FrameLayout rootView,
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
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirm_phone, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPhoneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a FrameLayout, or this cast throws ClassCastException.
    FrameLayout view = (FrameLayout) rootView;

    return new ActivityConfirmPhoneBinding((FrameLayout) rootView, view);
  }
}
