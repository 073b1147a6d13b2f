/*
 * Binds the help_fragment_search layout: a coordinator root with collapsing toolbar, progress bar,
 * result list, an app bar and three included subtrees for the empty result, the error and the
 * search field. inflate creates the tree and hands it to bind. bind resolves ten fields, wrapping
 * each included subtree in its own binding type. The first id it cannot find ends the lookups and
 * raises a NullPointerException that carries that id's resource name. The constructor is private,
 * so every instance comes from bind with all references present.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

public final class HelpFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * The root itself under a second name, not a separate child; it equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * Binding over the no-result subtree, used for the empty state.
   */
  @NonNull
  public final HelpViewQuestionsNoResultBinding questionsEmptyState;

  /**
   * Binding over the error subtree, of the same type the questions screen uses for its error view.
   */
  @NonNull
  public final HelpViewQuestionsErrorBinding questionsErrorState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarLayout searchAppBarLayout;

  /**
   * A search-field binding rather than a Toolbar, even though the name says toolbar. The plain
   * toolbar field below is a different view.
   */
  @NonNull
  public final LayoutSearchFieldBinding searchToolbar;

  @NonNull
  public final Toolbar toolbar;

  private HelpFragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressBar progress,
      @NonNull HelpViewQuestionsNoResultBinding questionsEmptyState,
      @NonNull HelpViewQuestionsErrorBinding questionsErrorState,
      @NonNull RecyclerView recyclerView, @NonNull AppBarLayout searchAppBarLayout,
      @NonNull LayoutSearchFieldBinding searchToolbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.progress = progress;
    this.questionsEmptyState = questionsEmptyState;
    this.questionsErrorState = questionsErrorState;
    this.recyclerView = recyclerView;
    this.searchAppBarLayout = searchAppBarLayout;
    this.searchToolbar = searchToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false. Adding to parent is done by
    // hand, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.help_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The label marks the error path: every null check breaks here with id set to the view that
    // was missing.
    missingId: {
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Unchecked cast: a tree whose root is not a CoordinatorLayout fails with ClassCastException
      // before any later lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questions_empty_state;
      // The included view is first found as a plain View and null-checked here. A missing include
      // is therefore reported under its own id by this method, before its binding is built.
      View questionsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (questionsEmptyState == null) {
        break missingId;
      }
      HelpViewQuestionsNoResultBinding binding_questionsEmptyState = HelpViewQuestionsNoResultBinding.bind(questionsEmptyState);

      id = R.id.questions_error_state;
      View questionsErrorState = ViewBindings.findChildViewById(rootView, id);
      if (questionsErrorState == null) {
        break missingId;
      }
      HelpViewQuestionsErrorBinding binding_questionsErrorState = HelpViewQuestionsErrorBinding.bind(questionsErrorState);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchAppBarLayout;
      AppBarLayout searchAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchAppBarLayout == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      // Located by search_toolbar and wrapped in LayoutSearchFieldBinding. It is not the same view
      // as the one found by R.id.toolbar below.
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      LayoutSearchFieldBinding binding_searchToolbar = LayoutSearchFieldBinding.bind(searchToolbar);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HelpFragmentSearchBinding((CoordinatorLayout) rootView, collapsingToolbarLayout,
          coordinatorLayout, progress, binding_questionsEmptyState, binding_questionsErrorState,
          recyclerView, searchAppBarLayout, binding_searchToolbar, toolbar);
    }
    // id holds the last id assigned before the break. For example, if progress is missing,
    // collapsingToolbarLayout was found first and the message names progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
