/*
 * Binds the help_fragment_related_questions layout, exposing its app bar, collapsing toolbar,
 * progress container, question list and toolbar as final fields. inflate creates the tree from
 * that layout and delegates to bind. bind checks each child in turn and stops at the first one it
 * cannot find. Construction succeeds only when all five children exist and the root is a
 * CoordinatorLayout, because the constructor is private and only bind calls it.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.sj.android.features.help.R;

public final class HelpFragmentRelatedQuestionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not a separate child: it is the root cast to CoordinatorLayout, so it refers to the same view
   * as getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A FrameLayout found by the progressContainer id, which callers can show or hide around
   * loading.
   */
  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView questionsList;

  @NonNull
  public final Toolbar toolbar;

  private HelpFragmentRelatedQuestionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout progressContainer,
      @NonNull RecyclerView questionsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.progressContainer = progressContainer;
    this.questionsList = questionsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentRelatedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentRelatedQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root itself. Only then is it
    // added to parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.help_fragment_related_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentRelatedQuestionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Leaving this block early means a required child is absent. id still holds the id that
    // failed, because each search sets it first.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. In that case the break skips straight to the error below.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Needs no null check because it is the root, but a root of another type throws
      // ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progressContainer;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.questionsList;
      RecyclerView questionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HelpFragmentRelatedQuestionsBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, progressContainer, questionsList, toolbar);
    }
    // Example: if the layout lacks questionsList, id still holds R.id.questionsList, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
