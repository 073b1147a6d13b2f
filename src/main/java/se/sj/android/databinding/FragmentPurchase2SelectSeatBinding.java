/*
 * Binds the fragment_purchase2_select_seat layout, a CoordinatorLayout root with an app bar,
 * collapsing toolbar, toolbar, RecyclerView, progress bar, empty-state text, done button and an
 * included rule-warning block. inflate builds the tree and passes its root to bind. bind resolves
 * the children in a fixed order and throws on the first missing id. The rule-warning child is
 * itself wrapped by RuleWarningBinding.bind, so that part is exposed as a nested binding. The root
 * is also exposed a second time as coordinatorLayout.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.sj.android.R;

public final class FragmentPurchase2SelectSeatBinding implements ViewBinding {
  /**
   * Root view; bind casts it to CoordinatorLayout twice, once for coordinatorLayout and once for
   * construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Same object as rootView, since bind takes it from the root by casting instead of searching for
   * a child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView emptyState;

  /**
   * A ContentLoadingProgressBar found by id; this binding only stores it.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a View. Its views are reached through this object, and it is
   * created by RuleWarningBinding.bind on the child with id rule_warning.
   */
  @NonNull
  public final RuleWarningBinding ruleWarning;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPurchase2SelectSeatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull Button doneButton,
      @NonNull TextView emptyState,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull RuleWarningBinding ruleWarning,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.doneButton = doneButton;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.ruleWarning = ruleWarning;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchase2SelectSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchase2SelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is a separate, optional step below.
    View root = inflater.inflate(R.layout.fragment_purchase2_select_seat, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchase2SelectSeatBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being sought, so a break exits with the first missing id; the
    // coordinatorLayout step sets no id and cannot break.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Not a lookup: the root itself is used. A root that is not a CoordinatorLayout fails here
      // with ClassCastException, before the done button is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rule_warning;
      // Found as a plain View because only the included layout's own binding knows its inner
      // structure.
      View ruleWarning = ViewBindings.findChildViewById(rootView, id);
      if (ruleWarning == null) {
        break missingId;
      }
      // Runs only once the child exists. Anything RuleWarningBinding.bind throws is not caught
      // here, so it reaches the caller instead of the missing-id message below.
      RuleWarningBinding binding_ruleWarning = RuleWarningBinding.bind(ruleWarning);

      // Looked up after the rule warning, so a failure inside the nested bind is raised before a
      // missing toolbar could be reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // coordinatorLayout and the first argument are the same root object.
      return new FragmentPurchase2SelectSeatBinding((CoordinatorLayout) rootView, appBar, collapsingToolbarLayout, coordinatorLayout, doneButton, emptyState, progressBar, recyclerView, binding_ruleWarning, toolbar);
    }
    // Names the failing id; e.g. if the empty-state text is the first view missing, the message
    // carries the entry name of R.id.empty_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
