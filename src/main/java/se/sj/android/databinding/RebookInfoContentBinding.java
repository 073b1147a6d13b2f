/*
 * Wraps the rebook_info_content layout, whose root is a LinearLayout, in a ViewBinding that
 * exposes only that root. No child views are bound. inflate creates the view and bind wraps it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class RebookInfoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RebookInfoContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebookInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebookInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, it is then added to parent, which must not
    // be null.
    View root = inflater.inflate(R.layout.rebook_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebookInfoContentBinding bind(@NonNull View rootView) {
    // An explicit check despite the annotation. Casting null would succeed, so without it the
    // binding would silently hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new RebookInfoContentBinding((LinearLayout) rootView);
  }
}
