/*
 * Holds the views of the permission-rationale layout under a ConstraintLayout root: accept and
 * deny buttons, an explanation text, an image, a title and a LinearLayout container. inflate
 * builds the tree from the layout resource and hands its root to bind. bind finds each view by id
 * and passes them to the private constructor only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class FragmentPermissionRationaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  /**
   * Unlike root-backed container fields, this LinearLayout is a separate child found by
   * R.id.container, so it is not the object getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button denyButton;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking every view for null. acceptButton and denyButton share a
   * type, as do explanation and title, so swapped arguments would compile but wire the wrong
   * views.
   */
  private FragmentPermissionRationaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull LinearLayout container, @NonNull Button denyButton,
      @NonNull TextView explanation, @NonNull ImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.container = container;
    this.denyButton = denyButton;
    this.explanation = explanation;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-derived layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater produce fitting layout params for the root, while false
    // leaves attaching to the step below. attachToParent true with a null parent calls addView on
    // null.
    @NonNull View root = inflater.inflate(R.layout.fragment_permission_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionRationaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order; a null result breaks out immediately, so only the first absent
      // view's id is reported.
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.container;
      // A view with this id must be a LinearLayout; assigning the generic result inserts a cast
      // that throws ClassCastException for other classes.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.deny_button;
      Button denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentPermissionRationaleBinding((ConstraintLayout) rootView, acceptButton,
          container, denyButton, explanation, imageView, title);
    }
    // If the first five views are found but title is not, id still holds R.id.title, and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
