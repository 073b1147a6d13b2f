/*
 * Wraps an inflated fragment_station_traffic layout in one object whose public fields hold its
 * views with matching types, so the ID lookups happen once. Either inflate overload inflates the
 * layout, optionally adds it to a parent, and passes the result to bind. bind can also be called
 * directly on a view inflated elsewhere. bind resolves every ID before building anything, so a
 * binding is either returned with all fields set or not returned at all. The remarks banner is
 * held as its own RemarksBannerBinding rather than as a bare view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.R;
import se.sj.android.ui.CheckableImageButton;
import se.sj.android.ui.LabeledSwipeRefreshLayout;

public final class FragmentStationTrafficBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * CoordinatorLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionChangeDate;

  @NonNull
  public final AdjustableFontSizeTextView actionChangeStation;

  @NonNull
  public final ImageButton actionClearFilter;

  @NonNull
  public final Button actionFilter;

  @NonNull
  public final CheckableImageButton actionToggleFavorite;

  @NonNull
  public final LinearLayout activeFilterBar;

  @NonNull
  public final TextView activeFilterText;

  @NonNull
  public final LinearLayout bottomBars;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final Button emptyStateAction;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final LinearLayout filterBar;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView headerArrivingFrom;

  @NonNull
  public final TextView headerDepartingTo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout stationTypeLayout;

  @NonNull
  public final AutoCompleteTextView stationTypeValue;

  @NonNull
  public final LabeledSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final AppBarLayout trafficDetailsStationAppBar;

  /**
   * Holds a RemarksBannerBinding over the banner view instead of the view itself, so the banner's
   * inner views are reached through that binding.
   */
  @NonNull
  public final RemarksBannerBinding trafficRemarksBar;

  @NonNull
  public final TextView trafficSwipeRefreshLabel;

  /**
   * Private, so bind is the only way to get an instance. bind calls this only after every lookup
   * has returned a view, so no field is null afterward.
   */
  private FragmentStationTrafficBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionChangeDate, @NonNull AdjustableFontSizeTextView actionChangeStation,
      @NonNull ImageButton actionClearFilter, @NonNull Button actionFilter,
      @NonNull CheckableImageButton actionToggleFavorite, @NonNull LinearLayout activeFilterBar,
      @NonNull TextView activeFilterText, @NonNull LinearLayout bottomBars,
      @NonNull RelativeLayout contentContainer, @NonNull LinearLayout emptyState,
      @NonNull Button emptyStateAction, @NonNull TextView emptyStateText,
      @NonNull LinearLayout filterBar, @NonNull LinearLayout header,
      @NonNull TextView headerArrivingFrom, @NonNull TextView headerDepartingTo,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout stationTypeLayout,
      @NonNull AutoCompleteTextView stationTypeValue,
      @NonNull LabeledSwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topBar, @NonNull AppBarLayout trafficDetailsStationAppBar,
      @NonNull RemarksBannerBinding trafficRemarksBar,
      @NonNull TextView trafficSwipeRefreshLabel) {
    this.rootView = rootView;
    this.actionChangeDate = actionChangeDate;
    this.actionChangeStation = actionChangeStation;
    this.actionClearFilter = actionClearFilter;
    this.actionFilter = actionFilter;
    this.actionToggleFavorite = actionToggleFavorite;
    this.activeFilterBar = activeFilterBar;
    this.activeFilterText = activeFilterText;
    this.bottomBars = bottomBars;
    this.contentContainer = contentContainer;
    this.emptyState = emptyState;
    this.emptyStateAction = emptyStateAction;
    this.emptyStateText = emptyStateText;
    this.filterBar = filterBar;
    this.header = header;
    this.headerArrivingFrom = headerArrivingFrom;
    this.headerDepartingTo = headerDepartingTo;
    this.recyclerView = recyclerView;
    this.stationTypeLayout = stationTypeLayout;
    this.stationTypeValue = stationTypeValue;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.trafficDetailsStationAppBar = trafficDetailsStationAppBar;
    this.trafficRemarksBar = trafficRemarksBar;
    this.trafficSwipeRefreshLabel = trafficSwipeRefreshLabel;
  }

  /**
   * Returns the exact view bind received. After inflate that is the freshly inflated layout root,
   * which is attached to the parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then creates no layout params for the root from a
   * parent, and nothing attaches the view, so the caller must add it somewhere.
   */
  @NonNull
  public static FragmentStationTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater gives the root layout params that fit it.
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_station_traffic, parent, false);
    // The add is done by hand after inflation, and it calls addView on parent, so parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationTrafficBinding bind(@NonNull View rootView) {
    // id is set just before each lookup. When a lookup fails and the labeled block is left, id
    // still holds the ID that was not found, and the message below can name it.
    int id;
    // A break skips the return and falls through to the throw after this block. Finishing the
    // block always returns, so the throw runs only after a failed lookup.
    missingId: {
      // Lookups run in field order and the first absent ID stops the search. If the layout lacks
      // several of these views, only the earliest one is reported.
      id = R.id.action_change_date;
      // The target type comes from the local variable's type. A view with this ID but of another
      // class throws ClassCastException at this assignment, before the null check runs.
      Button actionChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeDate == null) {
        break missingId;
      }

      id = R.id.action_change_station;
      AdjustableFontSizeTextView actionChangeStation = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeStation == null) {
        break missingId;
      }

      id = R.id.action_clear_filter;
      ImageButton actionClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (actionClearFilter == null) {
        break missingId;
      }

      id = R.id.action_filter;
      Button actionFilter = ViewBindings.findChildViewById(rootView, id);
      if (actionFilter == null) {
        break missingId;
      }

      id = R.id.action_toggle_favorite;
      CheckableImageButton actionToggleFavorite = ViewBindings.findChildViewById(rootView, id);
      if (actionToggleFavorite == null) {
        break missingId;
      }

      id = R.id.active_filter_bar;
      LinearLayout activeFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterBar == null) {
        break missingId;
      }

      id = R.id.active_filter_text;
      TextView activeFilterText = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterText == null) {
        break missingId;
      }

      id = R.id.bottom_bars;
      LinearLayout bottomBars = ViewBindings.findChildViewById(rootView, id);
      if (bottomBars == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_action;
      Button emptyStateAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateAction == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      LinearLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_arriving_from;
      TextView headerArrivingFrom = ViewBindings.findChildViewById(rootView, id);
      if (headerArrivingFrom == null) {
        break missingId;
      }

      id = R.id.header_departing_to;
      TextView headerDepartingTo = ViewBindings.findChildViewById(rootView, id);
      if (headerDepartingTo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.station_type_layout;
      TextInputLayout stationTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationTypeLayout == null) {
        break missingId;
      }

      id = R.id.station_type_value;
      AutoCompleteTextView stationTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (stationTypeValue == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      LabeledSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.trafficDetailsStationAppBar;
      AppBarLayout trafficDetailsStationAppBar = ViewBindings.findChildViewById(rootView, id);
      if (trafficDetailsStationAppBar == null) {
        break missingId;
      }

      id = R.id.traffic_remarks_bar;
      // Fetched as a plain View because only its presence is checked here. Its typed children are
      // resolved by RemarksBannerBinding.bind.
      View trafficRemarksBar = ViewBindings.findChildViewById(rootView, id);
      if (trafficRemarksBar == null) {
        break missingId;
      }
      // Runs the banner's own bind on the found view. Any exception that call throws propagates
      // out of this method unchanged and does not go through the throw below.
      RemarksBannerBinding binding_trafficRemarksBar = RemarksBannerBinding.bind(trafficRemarksBar);

      id = R.id.trafficSwipeRefreshLabel;
      TextView trafficSwipeRefreshLabel = ViewBindings.findChildViewById(rootView, id);
      if (trafficSwipeRefreshLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout. Any other root type
      // throws ClassCastException here, even after every lookup succeeded.
      return new FragmentStationTrafficBinding((CoordinatorLayout) rootView, actionChangeDate,
          actionChangeStation, actionClearFilter, actionFilter, actionToggleFavorite,
          activeFilterBar, activeFilterText, bottomBars, contentContainer, emptyState,
          emptyStateAction, emptyStateText, filterBar, header, headerArrivingFrom,
          headerDepartingTo, recyclerView, stationTypeLayout, stationTypeValue, swipeRefreshLayout,
          toolbar, topBar, trafficDetailsStationAppBar, binding_trafficRemarksBar,
          trafficSwipeRefreshLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a failed
    // R.id.toolbar lookup yields a name ending in id/toolbar, so the message names the view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so inflate and bind both pass this NullPointerException, with the
    // resource name appended, straight to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
