/*
 * Holds the root view of the about_activity_license layout, which has no child views bound by id.
 * Callers either go through inflate, which builds the view and hands it to bind, or pass a view
 * they already have straight to bind.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.about.R;

public final class AboutActivityLicenseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AboutActivityLicenseBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // the view is added by hand just below, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.about_activity_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityLicenseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AboutActivityLicenseBinding(rootView);
  }
}
