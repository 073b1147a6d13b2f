/*
 * Gives typed access to the help_activity_contact layout, where the root FrameLayout itself serves
 * as fragmentContainer. As a result, getRoot() and fragmentContainer return the same instance.
 * Inflation always goes through bind, which looks up no children.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.help.R;

public final class HelpActivityContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private HelpActivityContactBinding(@NonNull FrameLayout rootView,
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
  public static HelpActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. With attachToParent true the root is
    // then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.help_activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityContactBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the cast root, not an id lookup, so the only ways bind can fail are a null
    // root or a root that is not a FrameLayout.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new HelpActivityContactBinding((FrameLayout) rootView, fragmentContainer);
  }
}
