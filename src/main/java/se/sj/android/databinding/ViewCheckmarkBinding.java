/*
 * Binds the view_checkmark layout: a LinearLayout root holding two ImageView children, one for the
 * checked state and one for the unchecked state. inflate creates the root detached, attaches it
 * only on request, and passes it to bind. bind finds each image by ID and throws on the first one
 * missing.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ViewCheckmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkedImageView;

  @NonNull
  public final ImageView uncheckedImageView;

  private ViewCheckmarkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkedImageView, @NonNull ImageView uncheckedImageView) {
    this.rootView = rootView;
    this.checkedImageView = checkedImageView;
    this.uncheckedImageView = uncheckedImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. With attachToParent true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_checkmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckmarkBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the ID that was not found.
    int id;
    missingId: {
      // The checked image is looked up first, so if neither image exists the error names
      // checked_image_view.
      id = R.id.checked_image_view;
      ImageView checkedImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkedImageView == null) {
        break missingId;
      }

      id = R.id.unchecked_image_view;
      ImageView uncheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedImageView == null) {
        break missingId;
      }

      // Both images were found here. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ViewCheckmarkBinding((LinearLayout) rootView, checkedImageView,
          uncheckedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
