/*
 * Inflates or binds the info_window_stop layout and gathers its fourteen named child views into
 * one object, so callers reach each one without further lookups. bind looks up each id among the
 * root's descendants in a fixed order and stops at the first one absent, naming it in the
 * exception. Four children are not kept as plain views: each is wrapped by
 * TrainDetailsTimeTextViewBinding.bind, giving nested bindings for the scheduled and old arrival
 * and departure times. The root itself is kept as a LinearLayout and returned by getRoot.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.ui.TrainTrackView;

public final class InfoWindowStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelTrack;

  @NonNull
  public final TextView labelTrainCancelledArrival;

  @NonNull
  public final LinearLayout layoutArrival;

  @NonNull
  public final LinearLayout layoutDeparture;

  /**
   * Nested binding built in bind from the child with id old_arrival_time; the other three
   * TrainDetailsTimeTextViewBinding fields are built the same way from their own ids.
   */
  @NonNull
  public final TrainDetailsTimeTextViewBinding oldArrivalTime;

  @NonNull
  public final TrainDetailsTimeTextViewBinding oldDepartureTime;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView replacementRemark;

  @NonNull
  public final TrainDetailsTimeTextViewBinding scheduledArrivalTime;

  @NonNull
  public final TrainDetailsTimeTextViewBinding scheduledDepartureTime;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final LinearLayout times;

  /**
   * Typed as TrainTrackView, so the view with id track must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TrainTrackView track;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private InfoWindowStopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView labelTrack, @NonNull TextView labelTrainCancelledArrival,
      @NonNull LinearLayout layoutArrival, @NonNull LinearLayout layoutDeparture,
      @NonNull TrainDetailsTimeTextViewBinding oldArrivalTime,
      @NonNull TrainDetailsTimeTextViewBinding oldDepartureTime, @NonNull TextView remarks,
      @NonNull TextView replacementRemark,
      @NonNull TrainDetailsTimeTextViewBinding scheduledArrivalTime,
      @NonNull TrainDetailsTimeTextViewBinding scheduledDepartureTime,
      @NonNull TextView stationName, @NonNull LinearLayout times, @NonNull TrainTrackView track) {
    this.rootView = rootView;
    this.container = container;
    this.labelTrack = labelTrack;
    this.labelTrainCancelledArrival = labelTrainCancelledArrival;
    this.layoutArrival = layoutArrival;
    this.layoutDeparture = layoutDeparture;
    this.oldArrivalTime = oldArrivalTime;
    this.oldDepartureTime = oldDepartureTime;
    this.remarks = remarks;
    this.replacementRemark = replacementRemark;
    this.scheduledArrivalTime = scheduledArrivalTime;
    this.scheduledDepartureTime = scheduledDepartureTime;
    this.stationName = stationName;
    this.times = times;
    this.track = track;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params; attaching happens below
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.info_window_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowStopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource id.
    int id;
    // id is reassigned before each lookup, so after an early break it still holds the id that
    // failed; for example a layout lacking remarks leaves id at R.id.remarks and the message names
    // that resource.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label_track;
      TextView labelTrack = ViewBindings.findChildViewById(rootView, id);
      if (labelTrack == null) {
        break missingId;
      }

      id = R.id.label_train_cancelled_arrival;
      TextView labelTrainCancelledArrival = ViewBindings.findChildViewById(rootView, id);
      if (labelTrainCancelledArrival == null) {
        break missingId;
      }

      id = R.id.layout_arrival;
      LinearLayout layoutArrival = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrival == null) {
        break missingId;
      }

      id = R.id.layout_departure;
      LinearLayout layoutDeparture = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeparture == null) {
        break missingId;
      }

      id = R.id.old_arrival_time;
      // Looked up as a plain View and checked for presence here, so an absent old_arrival_time is
      // reported by its own id before the nested bind is ever called.
      View oldArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (oldArrivalTime == null) {
        break missingId;
      }
      // An exception thrown by the nested bind leaves this method directly, not through the
      // missing-id path after the block.
      TrainDetailsTimeTextViewBinding binding_oldArrivalTime = TrainDetailsTimeTextViewBinding.bind(oldArrivalTime);

      id = R.id.old_departure_time;
      View oldDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (oldDepartureTime == null) {
        break missingId;
      }
      TrainDetailsTimeTextViewBinding binding_oldDepartureTime = TrainDetailsTimeTextViewBinding.bind(oldDepartureTime);

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.replacement_remark;
      TextView replacementRemark = ViewBindings.findChildViewById(rootView, id);
      if (replacementRemark == null) {
        break missingId;
      }

      id = R.id.scheduled_arrival_time;
      View scheduledArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduledArrivalTime == null) {
        break missingId;
      }
      TrainDetailsTimeTextViewBinding binding_scheduledArrivalTime = TrainDetailsTimeTextViewBinding.bind(scheduledArrivalTime);

      id = R.id.scheduled_departure_time;
      View scheduledDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduledDepartureTime == null) {
        break missingId;
      }
      TrainDetailsTimeTextViewBinding binding_scheduledDepartureTime = TrainDetailsTimeTextViewBinding.bind(scheduledDepartureTime);

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.times;
      LinearLayout times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      id = R.id.track;
      TrainTrackView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      // Arguments follow the constructor order; the four time slots receive the nested bindings,
      // not the raw views found by id.
      return new InfoWindowStopBinding((LinearLayout) rootView, container, labelTrack,
          labelTrainCancelledArrival, layoutArrival, layoutDeparture, binding_oldArrivalTime,
          binding_oldDepartureTime, remarks, replacementRemark, binding_scheduledArrivalTime,
          binding_scheduledDepartureTime, stationName, times, track);
    }
    // Reached only through a break, so id names the first absent view in lookup order; ids after
    // it were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
