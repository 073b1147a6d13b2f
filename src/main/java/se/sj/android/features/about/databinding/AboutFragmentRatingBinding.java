/*
 * Binds the about_fragment_rating layout: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar, a toolbar and three IconTextItem rows for rating the app, reporting an issue and
 * sending feedback. Callers go through inflate, which builds the tree and calls bind, or call bind
 * on an existing view; bind resolves each child by id and either returns a binding with all public
 * fields filled or throws. The root is also exposed as coordinatorLayout, so that field and
 * getRoot refer to the same view.
 */
package se.sj.android.features.about.databinding;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.sj.android.features.about.R;
import se.sj.android.features.about.ui.IconTextItem;

public final class AboutFragmentRatingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final IconTextItem rateAppItem;

  @NonNull
  public final AppBarLayout ratingAppBarLayout;

  @NonNull
  public final IconTextItem reportIssueItem;

  @NonNull
  public final IconTextItem sendFeedbackItem;

  @NonNull
  public final Toolbar toolbar;

  private AboutFragmentRatingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull IconTextItem rateAppItem,
      @NonNull AppBarLayout ratingAppBarLayout, @NonNull IconTextItem reportIssueItem,
      @NonNull IconTextItem sendFeedbackItem, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.rateAppItem = rateAppItem;
    this.ratingAppBarLayout = ratingAppBarLayout;
    this.reportIssueItem = reportIssueItem;
    this.sendFeedbackItem = sendFeedbackItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes parent a source of layout parameters only; attaching is
    // done separately just after, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.about_fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentRatingBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id set for the error message.
    int id;
    missingId: {
      // Children are checked in this order: collapsing toolbar, rate-app row, app bar,
      // report-issue row, feedback row, then toolbar; the first one missing ends the search.
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // No lookup is needed, since the root itself serves as this field; the cast throws
      // ClassCastException for any other root type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.rateAppItem;
      // findChildViewById takes its return type from the variable, so an id that matches a view of
      // another class fails with ClassCastException here rather than reaching the null check.
      IconTextItem rateAppItem = ViewBindings.findChildViewById(rootView, id);
      if (rateAppItem == null) {
        break missingId;
      }

      id = R.id.ratingAppBarLayout;
      AppBarLayout ratingAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingAppBarLayout == null) {
        break missingId;
      }

      id = R.id.reportIssueItem;
      IconTextItem reportIssueItem = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueItem == null) {
        break missingId;
      }

      id = R.id.sendFeedbackItem;
      IconTextItem sendFeedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AboutFragmentRatingBinding((CoordinatorLayout) rootView, collapsingToolbarLayout,
          coordinatorLayout, rateAppItem, ratingAppBarLayout, reportIssueItem, sendFeedbackItem,
          toolbar);
    }
    // id still holds the lookup that failed, so if only the feedback row is absent it is
    // R.id.sendFeedbackItem and the message ends with id/sendFeedbackItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
