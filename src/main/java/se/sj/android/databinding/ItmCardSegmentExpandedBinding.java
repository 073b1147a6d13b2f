/*
 * Holds typed references to the views of the itm_card_segment_expanded layout, so callers reach
 * them without repeated lookups. inflate builds the view tree from the layout resource and hands
 * it to bind. bind looks up each of the twenty-two child views by ID and passes them, with the
 * root cast to ConstraintLayout, to the private constructor. Every field is final and set once
 * there, so a binding describes exactly one view tree, and a new tree needs a new bind call.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;
import se.sj.android.stand.WhereToStandBubble;

public final class ItmCardSegmentExpandedBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionShowSeatmap;

  @NonNull
  public final Button actionShowTraffic;

  @NonNull
  public final TextView canceled;

  @NonNull
  public final TextView carriage;

  /**
   * Typed as AdjustableFontSizeTextView to match the lookup in bind, so callers can use that
   * class's members without a cast; tomorrowLabel is typed the same way.
   */
  @NonNull
  public final AdjustableFontSizeTextView countdown;

  @NonNull
  public final TextView labelArriving;

  @NonNull
  public final TextView labelDeparting;

  @NonNull
  public final TextView newTrackLabel;

  @NonNull
  public final TextView nightTrainRemark;

  @NonNull
  public final TextView previousTime;

  @NonNull
  public final TextView prioritizedRemark;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView remarksAsterisk;

  @NonNull
  public final TextView seatmapDivider;

  @NonNull
  public final TextView seats;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView time;

  @NonNull
  public final AdjustableFontSizeTextView tomorrowLabel;

  @NonNull
  public final TextView track;

  @NonNull
  public final TextView trafficInfoDivider;

  @NonNull
  public final TextView trainNumber;

  /**
   * Typed as WhereToStandBubble, the one app-specific view class in this binding; the layout
   * element with this ID must be of that type, because bind assigns the found view to a variable
   * of this type.
   */
  @NonNull
  public final WhereToStandBubble whereToStandBubble;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already passed
   * its null check there.
   */
  private ItmCardSegmentExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionShowSeatmap, @NonNull Button actionShowTraffic,
      @NonNull TextView canceled, @NonNull TextView carriage,
      @NonNull AdjustableFontSizeTextView countdown, @NonNull TextView labelArriving,
      @NonNull TextView labelDeparting, @NonNull TextView newTrackLabel,
      @NonNull TextView nightTrainRemark, @NonNull TextView previousTime,
      @NonNull TextView prioritizedRemark, @NonNull TextView remarks,
      @NonNull TextView remarksAsterisk, @NonNull TextView seatmapDivider, @NonNull TextView seats,
      @NonNull TextView stationName, @NonNull TextView time,
      @NonNull AdjustableFontSizeTextView tomorrowLabel, @NonNull TextView track,
      @NonNull TextView trafficInfoDivider, @NonNull TextView trainNumber,
      @NonNull WhereToStandBubble whereToStandBubble) {
    this.rootView = rootView;
    this.actionShowSeatmap = actionShowSeatmap;
    this.actionShowTraffic = actionShowTraffic;
    this.canceled = canceled;
    this.carriage = carriage;
    this.countdown = countdown;
    this.labelArriving = labelArriving;
    this.labelDeparting = labelDeparting;
    this.newTrackLabel = newTrackLabel;
    this.nightTrainRemark = nightTrainRemark;
    this.previousTime = previousTime;
    this.prioritizedRemark = prioritizedRemark;
    this.remarks = remarks;
    this.remarksAsterisk = remarksAsterisk;
    this.seatmapDivider = seatmapDivider;
    this.seats = seats;
    this.stationName = stationName;
    this.time = time;
    this.tomorrowLabel = tomorrowLabel;
    this.track = track;
    this.trafficInfoDivider = trafficInfoDivider;
    this.trainNumber = trainNumber;
    this.whereToStandBubble = whereToStandBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was given to bind; the caller puts this view into its own
    // hierarchy, or it is already there when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ItmCardSegmentExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmCardSegmentExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is passed only so that matching
    // layout params are built. Attaching here would make inflate return the parent instead of the
    // inflated root, and bind would then look up the children under the wrong view.
    View root = inflater.inflate(R.layout.itm_card_segment_expanded, parent, false);
    if (attachToParent) {
      // Relies on parent being non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmCardSegmentExpandedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each lookup sets id first and breaks out to the error path below on null, so reaching the
    // return means all twenty-two views were found. Lookups run in field order, so only the first
    // missing ID is reported, and the views after it are never searched.
    missingId: {
      id = R.id.action_showSeatmap;
      Button actionShowSeatmap = ViewBindings.findChildViewById(rootView, id);
      if (actionShowSeatmap == null) {
        break missingId;
      }

      id = R.id.action_showTraffic;
      Button actionShowTraffic = ViewBindings.findChildViewById(rootView, id);
      if (actionShowTraffic == null) {
        break missingId;
      }

      id = R.id.canceled;
      TextView canceled = ViewBindings.findChildViewById(rootView, id);
      if (canceled == null) {
        break missingId;
      }

      id = R.id.carriage;
      TextView carriage = ViewBindings.findChildViewById(rootView, id);
      if (carriage == null) {
        break missingId;
      }

      id = R.id.countdown;
      AdjustableFontSizeTextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.label_arriving;
      TextView labelArriving = ViewBindings.findChildViewById(rootView, id);
      if (labelArriving == null) {
        break missingId;
      }

      id = R.id.label_departing;
      TextView labelDeparting = ViewBindings.findChildViewById(rootView, id);
      if (labelDeparting == null) {
        break missingId;
      }

      id = R.id.new_track_label;
      TextView newTrackLabel = ViewBindings.findChildViewById(rootView, id);
      if (newTrackLabel == null) {
        break missingId;
      }

      id = R.id.night_train_remark;
      TextView nightTrainRemark = ViewBindings.findChildViewById(rootView, id);
      if (nightTrainRemark == null) {
        break missingId;
      }

      id = R.id.previous_time;
      TextView previousTime = ViewBindings.findChildViewById(rootView, id);
      if (previousTime == null) {
        break missingId;
      }

      id = R.id.prioritized_remark;
      TextView prioritizedRemark = ViewBindings.findChildViewById(rootView, id);
      if (prioritizedRemark == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarks_asterisk;
      TextView remarksAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (remarksAsterisk == null) {
        break missingId;
      }

      id = R.id.seatmap_divider;
      TextView seatmapDivider = ViewBindings.findChildViewById(rootView, id);
      if (seatmapDivider == null) {
        break missingId;
      }

      id = R.id.seats;
      TextView seats = ViewBindings.findChildViewById(rootView, id);
      if (seats == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tomorrow_label;
      AdjustableFontSizeTextView tomorrowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowLabel == null) {
        break missingId;
      }

      id = R.id.track;
      TextView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.traffic_info_divider;
      TextView trafficInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfoDivider == null) {
        break missingId;
      }

      id = R.id.train_number;
      TextView trainNumber = ViewBindings.findChildViewById(rootView, id);
      if (trainNumber == null) {
        break missingId;
      }

      id = R.id.where_to_stand_bubble;
      WhereToStandBubble whereToStandBubble = ViewBindings.findChildViewById(rootView, id);
      if (whereToStandBubble == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's root element is a ConstraintLayout.
      return new ItmCardSegmentExpandedBinding((ConstraintLayout) rootView, actionShowSeatmap,
          actionShowTraffic, canceled, carriage, countdown, labelArriving, labelDeparting,
          newTrackLabel, nightTrainRemark, previousTime, prioritizedRemark, remarks, remarksAsterisk,
          seatmapDivider, seats, stationName, time, tomorrowLabel, track, trafficInfoDivider,
          trainNumber, whereToStandBubble);
    }
    // Turns the integer ID into its full resource name for a readable message. For example, if the
    // first two buttons are found but canceled is not, id is R.id.canceled and the message ends
    // with that entry's name, canceled.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException instead of returning a binding with null fields, so every
    // public field can keep its NonNull promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
