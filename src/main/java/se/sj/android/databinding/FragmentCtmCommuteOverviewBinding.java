/*
 * Binds the commute overview layout: a LinearLayout root holding four FrameLayout containers, a
 * progress bar, a show ticket button and a traffic info banner. bind resolves the plain views by
 * id. It then wraps the banner's view in an ItemTrafficInfoIsDownBinding, so callers reach the
 * banner through that nested binding rather than a raw view. The binding is built only when all
 * seven lookups succeed.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

/**
 * Unlike the other bindings here, the root is a LinearLayout, so getRoot and the cast in bind use
 * that type.
 */
public final class FragmentCtmCommuteOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout configureCommuteMonitoringFragment;

  @NonNull
  public final FrameLayout departuresFragment;

  @NonNull
  public final FrameLayout errorFragment;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final FrameLayout nextDepartureFragment;

  @NonNull
  public final Button showTicketButton;

  /**
   * Holds a nested binding, not a View. bind builds it from the view found under
   * traffic_info_is_down_banner.
   */
  @NonNull
  public final ItemTrafficInfoIsDownBinding trafficInfoIsDownBanner;

  private FragmentCtmCommuteOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout configureCommuteMonitoringFragment,
      @NonNull FrameLayout departuresFragment,
      @NonNull FrameLayout errorFragment,
      @NonNull ProgressBar loadingProgressBar,
      @NonNull FrameLayout nextDepartureFragment,
      @NonNull Button showTicketButton,
      @NonNull ItemTrafficInfoIsDownBinding trafficInfoIsDownBanner) {
    this.rootView = rootView;
    this.configureCommuteMonitoringFragment = configureCommuteMonitoringFragment;
    this.departuresFragment = departuresFragment;
    this.errorFragment = errorFragment;
    this.loadingProgressBar = loadingProgressBar;
    this.nextDepartureFragment = nextDepartureFragment;
    this.showTicketButton = showTicketButton;
    this.trafficInfoIsDownBanner = trafficInfoIsDownBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCtmCommuteOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCtmCommuteOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind casts the inflated root to LinearLayout, so the layout's top-level element must be one.
    View root = inflater.inflate(R.layout.fragment_ctm_commute_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCtmCommuteOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order, and the first that returns null decides which id
    // appears in the exception.
    missingId: {
      id = R.id.configure_commute_monitoring_fragment;
      FrameLayout configureCommuteMonitoringFragment = ViewBindings.findChildViewById(rootView, id);
      if (configureCommuteMonitoringFragment == null) {
        break missingId;
      }

      id = R.id.departures_fragment;
      FrameLayout departuresFragment = ViewBindings.findChildViewById(rootView, id);
      if (departuresFragment == null) {
        break missingId;
      }

      id = R.id.error_fragment;
      FrameLayout errorFragment = ViewBindings.findChildViewById(rootView, id);
      if (errorFragment == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.next_departure_fragment;
      FrameLayout nextDepartureFragment = ViewBindings.findChildViewById(rootView, id);
      if (nextDepartureFragment == null) {
        break missingId;
      }

      id = R.id.show_ticket_button;
      Button showTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (showTicketButton == null) {
        break missingId;
      }

      id = R.id.traffic_info_is_down_banner;
      // Fetched as a plain View, since only its nested binding is kept. The null check catches a
      // missing banner before that binding is built.
      View trafficInfoIsDownBanner = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfoIsDownBanner == null) {
        break missingId;
      }
      // The nested binding is built only after the null check above, so its bind never receives
      // null from here.
      ItemTrafficInfoIsDownBinding binding_trafficInfoIsDownBanner = ItemTrafficInfoIsDownBinding.bind(trafficInfoIsDownBanner);

      // Every argument is non-null at this point. The banner argument is the nested binding; the
      // raw banner view is not stored.
      return new FragmentCtmCommuteOverviewBinding((LinearLayout) rootView, configureCommuteMonitoringFragment, departuresFragment, errorFragment, loadingProgressBar, nextDepartureFragment, showTicketButton, binding_trafficInfoIsDownBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of missingId, when id holds the last id tried, which is the
    // missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
