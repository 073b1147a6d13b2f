/*
 * Binds the help_item_question layout: a ConstraintLayout root holding a ShimmerFrameLayout
 * loading placeholder and a title TextView. inflate creates the tree and passes it to bind. bind
 * searches for the two children in order, loading view first. It returns a binding only when both
 * are present and the root is a ConstraintLayout; otherwise it throws.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import se.sj.android.features.help.R;

public final class HelpItemQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The shimmer placeholder found by item_question_loading. It sits alongside the title inside the
   * same root.
   */
  @NonNull
  public final ShimmerFrameLayout itemQuestionLoading;

  @NonNull
  public final TextView itemQuestionTitle;

  private HelpItemQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout itemQuestionLoading, @NonNull TextView itemQuestionTitle) {
    this.rootView = rootView;
    this.itemQuestionLoading = itemQuestionLoading;
    this.itemQuestionTitle = itemQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.help_item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each search writes id first, so breaking out leaves the id that failed for the message
    // below.
    missingId: {
      id = R.id.item_question_loading;
      ShimmerFrameLayout itemQuestionLoading =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionLoading == null) {
        break missingId;
      }

      id = R.id.item_question_title;
      TextView itemQuestionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionTitle == null) {
        break missingId;
      }

      // Unchecked cast of the root: another root type throws ClassCastException.
      return new HelpItemQuestionBinding((ConstraintLayout) rootView, itemQuestionLoading,
          itemQuestionTitle);
    }
    // Reached only when a child is missing. The id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
