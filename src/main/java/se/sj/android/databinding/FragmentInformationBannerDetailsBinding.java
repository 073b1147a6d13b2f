/*
 * Holds direct references to the views of the banner-details layout: an app bar, a markdown view
 * and a toolbar under a CoordinatorLayout root. Either inflate method builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by id and
 * builds the holder only when all of them are present. The constructor is private and bind is its
 * only caller, so every instance has all three views set; otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;
import se.sj.android.markdown.MarkdownView;

public final class FragmentInformationBannerDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentInformationBannerDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MarkdownView markdownView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.markdownView = markdownView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBannerDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params derived from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBannerDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build the root's layout params from it, while false keeps
    // the inflater from attaching it. Attaching is done below, so bind always receives the
    // layout's own root. When attachToParent is true, parent must be non-null.
    @NonNull View root = inflater.inflate(R.layout.fragment_information_banner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBannerDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentInformationBannerDetailsBinding((CoordinatorLayout) rootView, appbar,
          markdownView, toolbar);
    }
    // If appbar and markdownView are found but toolbar is not, id still holds R.id.toolbar on
    // exit, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
