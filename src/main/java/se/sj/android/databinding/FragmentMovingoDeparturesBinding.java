/*
 * Binds the fragment_movingo_departures layout, a CoordinatorLayout, into typed fields. The fields
 * cover the toolbar, app bar, location picker, reverse and retry actions, departure list, progress
 * indicator, empty state and a dim background. inflate creates the root and passes it to bind,
 * which finds each view by id in a fixed order and hands them to the private constructor. The
 * calendar is an included layout, so it is exposed as its own TimetableCalendarBinding built from
 * the found child rather than as a plain view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;
import se.sj.android.purchase.LocationPickerView;

public final class FragmentMovingoDeparturesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionRetry;

  @NonNull
  public final ImageButton actionReverse;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nested holder for the included calendar layout; that layout's inner views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final TimetableCalendarBinding calendar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dimBackground;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final LocationPickerView locationPickerView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup and the calendar binding have
   * succeeded.
   */
  private FragmentMovingoDeparturesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionRetry, @NonNull ImageButton actionReverse, @NonNull AppBarLayout appbar,
      @NonNull TimetableCalendarBinding calendar, @NonNull View dimBackground,
      @NonNull LinearLayout emptyState, @NonNull ImageView emptyStateImage,
      @NonNull TextView emptyStateText, @NonNull LocationPickerView locationPickerView,
      @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionRetry = actionRetry;
    this.actionReverse = actionReverse;
    this.appbar = appbar;
    this.calendar = calendar;
    this.dimBackground = dimBackground;
    this.emptyState = emptyState;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
    this.locationPickerView = locationPickerView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the root detached and without container
   * layout parameters.
   */
  @NonNull
  public static FragmentMovingoDeparturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovingoDeparturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added manually below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_movingo_departures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovingoDeparturesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside this block, so reaching the code after it means id holds the
    // first missing view. For example, if empty_state_image is absent, the lookups up to
    // empty_state succeed, the calendar holder is built and then discarded, and the error names
    // empty_state_image.
    missingId: {
      id = R.id.action_retry;
      Button actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.action_reverse;
      ImageButton actionReverse = ViewBindings.findChildViewById(rootView, id);
      if (actionReverse == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.calendar;
      // Found as a plain View because only the include's root is needed here; its children are
      // resolved by the nested binding on the next line.
      View calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from binding the calendar's children
      // stops bind before dim_background and later ids are checked.
      TimetableCalendarBinding binding_calendar = TimetableCalendarBinding.bind(calendar);

      id = R.id.dim_background;
      View dimBackground = ViewBindings.findChildViewById(rootView, id);
      if (dimBackground == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_image;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.location_picker_view;
      LocationPickerView locationPickerView = ViewBindings.findChildViewById(rootView, id);
      if (locationPickerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. The constructor receives the calendar holder,
      // not the raw calendar view.
      return new FragmentMovingoDeparturesBinding((CoordinatorLayout) rootView, actionRetry,
          actionReverse, appbar, binding_calendar, dimBackground, emptyState, emptyStateImage,
          emptyStateText, locationPickerView, progress, recyclerView, toolbar);
    }
    // Resolves the numeric id to its resource name so the exception message says which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
