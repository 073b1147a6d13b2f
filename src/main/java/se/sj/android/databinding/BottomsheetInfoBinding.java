/*
 * Binds the bottomsheet_info layout, a NestedScrollView root holding a LinearLayout of paragraphs.
 * inflate builds the tree, and bind checks that the paragraphs container exists before wrapping
 * both views.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class BottomsheetInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Container found by R.id.paragraphs; this binding exposes it but adds nothing to it.
   */
  @NonNull
  public final LinearLayout paragraphs;

  private BottomsheetInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout paragraphs) {
    this.rootView = rootView;
    this.paragraphs = paragraphs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so the returned root is the scroll view even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.paragraphs;
      LinearLayout paragraphs = ViewBindings.findChildViewById(rootView, id);
      if (paragraphs == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new BottomsheetInfoBinding((NestedScrollView) rootView, paragraphs);
    }
    // Only R.id.paragraphs can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
