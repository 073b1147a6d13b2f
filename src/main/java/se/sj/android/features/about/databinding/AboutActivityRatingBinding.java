/*
 * Holds the root view of the about_activity_rating layout and binds no children by id. inflate
 * creates the view and passes it on to bind, which only checks for null before wrapping it, so
 * bind also works on a view inflated elsewhere.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.about.R;

public final class AboutActivityRatingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AboutActivityRatingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters because attaching is left to the explicit
    // addView below, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.about_activity_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityRatingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AboutActivityRatingBinding(rootView);
  }
}
