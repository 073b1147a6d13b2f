/*
 * Exposes the fragment_planned_disturbance_info layout as typed fields: a CoordinatorLayout root
 * with an app bar, toolbar, title TextView and a MarkdownView. inflate creates the views and
 * passes the root to bind. bind searches for the four children one by one and throws
 * NullPointerException naming the first absent id. When all four are found it builds an instance
 * whose fields are fixed for its lifetime.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;
import se.sj.android.markdown.MarkdownView;

public final class FragmentPlannedDisturbanceInfoBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The view found under R.id.markdownView, assigned to the MarkdownView type; it is not
   * configured here.
   */
  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlannedDisturbanceInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull MarkdownView markdownView,
      @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.markdownView = markdownView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlannedDisturbanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannedDisturbanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes layout params, and
    // the root is attached below when requested.
    View root = inflater.inflate(R.layout.fragment_planned_disturbance_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannedDisturbanceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each search sets id first, so leaving the block by break keeps the id of the view that was
    // not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.markdownView;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast to CoordinatorLayout is the last check before
      // construction.
      return new FragmentPlannedDisturbanceInfoBinding((CoordinatorLayout) rootView, appbar, markdownView, title, toolbar);
    }
    // The message carries the resource name of the failed id, e.g. the name for R.id.title when
    // the title view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
