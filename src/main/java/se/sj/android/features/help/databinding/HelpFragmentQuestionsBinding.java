/*
 * Binds the help_fragment_questions layout to typed fields, so callers can reach its collapsing
 * toolbar, app bar, list, toolbar and nested error view without searching by id each time. Both
 * inflate overloads build the view tree and then pass it to bind. bind looks up each required
 * child by id in a fixed order and wraps the error subtree in its own binding. It throws a
 * NullPointerException naming the first id it cannot find, so a returned instance has every field
 * set.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class HelpFragmentQuestionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds a binding over the error subtree rather than the raw view, so the error view's children
   * are reached through this object.
   */
  @NonNull
  public final HelpViewQuestionsErrorBinding errorState;

  @NonNull
  public final AppBarLayout questionsAppbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private HelpFragmentQuestionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull HelpViewQuestionsErrorBinding errorState,
      @NonNull AppBarLayout questionsAppbarLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.errorState = errorState;
    this.questionsAppbarLayout = questionsAppbarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // false and attaching is done on the next lines. With attachToParent true, a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.help_fragment_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentQuestionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step assigns id before its search, so a break leaves id holding the missing view.
    // Searches run in the order listed: if both recyclerView and toolbar are absent, the message
    // names recyclerView.
    missingId: {
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree passed in has a root of another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      HelpViewQuestionsErrorBinding binding_errorState = HelpViewQuestionsErrorBinding.bind(errorState);

      id = R.id.questionsAppbarLayout;
      AppBarLayout questionsAppbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionsAppbarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HelpFragmentQuestionsBinding((CoordinatorLayout) rootView,
          collapsingToolbarLayout, coordinatorLayout, binding_errorState, questionsAppbarLayout,
          recyclerView, toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
