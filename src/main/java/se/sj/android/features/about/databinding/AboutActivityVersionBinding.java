/*
 * Holds the root view of the about_activity_version layout and binds no children. inflate creates
 * the view and delegates to bind, which rejects a null view with a NullPointerException naming
 * rootView and otherwise wraps it unchanged.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.about.R;

public final class AboutActivityVersionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AboutActivityVersionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout parameters because the inflater is told not to attach; the
    // explicit addView after it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.about_activity_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityVersionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AboutActivityVersionBinding(rootView);
  }
}
