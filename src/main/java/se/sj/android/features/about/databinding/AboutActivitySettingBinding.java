/*
 * Holds the root view of the about_activity_setting layout, with no child views bound by id.
 * inflate produces the view and forwards it to bind, and bind can also be called directly with a
 * view that was inflated by other means.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.about.R;

public final class AboutActivitySettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AboutActivitySettingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes parent a source of layout parameters only; the addView
    // below does the attaching, so a null parent with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.about_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivitySettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AboutActivitySettingBinding(rootView);
  }
}
