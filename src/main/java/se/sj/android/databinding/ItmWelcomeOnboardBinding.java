/*
 * Wraps the itm_welcome_onboard layout, which exposes no child views, in a binding that holds only
 * its FrameLayout root; inflate builds the layout and bind casts the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItmWelcomeOnboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItmWelcomeOnboardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmWelcomeOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmWelcomeOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_welcome_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmWelcomeOnboardBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check left is an explicit null test on rootView
    // itself, made before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItmWelcomeOnboardBinding((FrameLayout) rootView);
  }
}
