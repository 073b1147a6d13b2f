/*
 * Holds typed references into the fragment_authenticator layout: the app bar, the toolbar, and a
 * progress container with its text. inflate produces the view tree and calls bind. bind finds the
 * four children in order, stops at the first one it cannot find, and turns that id into a readable
 * name in a NullPointerException. Once it succeeds, every field refers to a view in the same tree
 * under the CoordinatorLayout root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentAuthenticatorBinding implements ViewBinding {
  /**
   * Private root of the bound tree, exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthenticatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull LinearLayout progressContainer,
      @NonNull TextView progressText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached, and no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and attachToRoot false, so it returns the
    // layout's root. Attaching is then done by hand, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_authenticator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticatorBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; it is read after the labelled block when a lookup fails.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // progressContainer is a LinearLayout; a view with this id but of another type would fail
      // with a ClassCastException when assigned here.
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to CoordinatorLayout, so binding a tree with
      // another root type throws ClassCastException.
      return new FragmentAuthenticatorBinding((CoordinatorLayout) rootView, appBar, progressContainer, progressText, toolbar);
    }
    // For a layout with app_bar and progress_container but no progress_text, id is
    // R.id.progress_text here, and that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
