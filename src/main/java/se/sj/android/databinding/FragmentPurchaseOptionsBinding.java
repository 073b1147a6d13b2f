/*
 * Inflates the purchase-options layout and exposes ten typed views, one of them a nested
 * RuleWarningBinding for an included layout. The inflate overloads hand the new root to bind. bind
 * looks up each ID in a fixed order and stops at the first one that is absent, turning that ID
 * into a resource name for the exception message. The root itself must be a CoordinatorLayout; it
 * is kept only as the private rootView that getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.sj.android.R;

public final class FragmentPurchaseOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView locations;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the binding that RuleWarningBinding.bind produces for the included view, not the View
   * itself.
   */
  @NonNull
  public final RuleWarningBinding ruleWarning;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPurchaseOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull TextView arrivalTime,
      @NonNull TextView departureTime,
      @NonNull TextView emptyState,
      @NonNull TextView info,
      @NonNull TextView locations,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull RuleWarningBinding ruleWarning,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrivalTime = arrivalTime;
    this.departureTime = departureTime;
    this.emptyState = emptyState;
    this.info = info;
    this.locations = locations;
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

  /**
   * Same as the three-argument form with no parent and no attachment, so the returned root is
   * detached.
   */
  @NonNull
  public static FragmentPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching, so root is the layout root and not the
    // parent; parent still supplies layout params. Attaching then happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_purchase_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out to the throw after it, while a full pass
    // returns from inside. Because id is reassigned before each lookup, it names whichever view
    // was absent. For example, a layout that lacks locations but has every earlier view yields a
    // message naming locations.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.locations;
      TextView locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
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
      View ruleWarning = ViewBindings.findChildViewById(rootView, id);
      if (ruleWarning == null) {
        break missingId;
      }
      // Only the presence of the included view is checked here. RuleWarningBinding.bind runs on it
      // before the toolbar lookup, so any exception from that call surfaces before a missing
      // toolbar would be reported.
      RuleWarningBinding binding_ruleWarning = RuleWarningBinding.bind(ruleWarning);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups pass. A root that is not a CoordinatorLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentPurchaseOptionsBinding((CoordinatorLayout) rootView, appBar, arrivalTime, departureTime, emptyState, info, locations, progressBar, recyclerView, binding_ruleWarning, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
