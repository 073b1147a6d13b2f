/*
 * Binds the collapsed segment card layout: a ConstraintLayout root with fourteen child views.
 * These cover departure and arrival times, previous times, locations, remarks and replacement
 * remarks, a track TextView with its Guideline, and a train number Button with a mark view.
 * inflate creates the layout and hands it to bind, which looks up every child by id in a fixed
 * order. bind either builds the binding with all of them or throws, naming the first id not found.
 * The fields are public final references, so callers use the views directly.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItmCardSegmentCollapsedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView arrivalLocation;

  public final TextView arrivalRemarks;

  public final TextView arrivalReplacementRemarks;

  public final TextView arrivalTime;

  public final TextView departureLocation;

  public final TextView departureRemarks;

  public final TextView departureReplacementRemarks;

  public final TextView departureTime;

  /**
   * A Guideline is a view too, so it is found like the others and must be present for bind to
   * succeed.
   */
  public final Guideline guidelineTrack;

  public final TextView previousArrivalTime;

  public final TextView previousDepartureTime;

  public final TextView track;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass. findChildViewById
   * returns a generic type cast at the call site, so a mismatch surfaces as ClassCastException at
   * the assignment.
   */
  public final Button trainNumber;

  /**
   * trainNumberMark is a plain View, so it accepts any view class with that id.
   */
  public final View trainNumberMark;

  private ItmCardSegmentCollapsedBinding(ConstraintLayout rootView, TextView arrivalLocation,
      TextView arrivalRemarks, TextView arrivalReplacementRemarks, TextView arrivalTime,
      TextView departureLocation, TextView departureRemarks, TextView departureReplacementRemarks,
      TextView departureTime, Guideline guidelineTrack, TextView previousArrivalTime,
      TextView previousDepartureTime, TextView track, Button trainNumber, View trainNumberMark) {
    this.rootView = rootView;
    this.arrivalLocation = arrivalLocation;
    this.arrivalRemarks = arrivalRemarks;
    this.arrivalReplacementRemarks = arrivalReplacementRemarks;
    this.arrivalTime = arrivalTime;
    this.departureLocation = departureLocation;
    this.departureRemarks = departureRemarks;
    this.departureReplacementRemarks = departureReplacementRemarks;
    this.departureTime = departureTime;
    this.guidelineTrack = guidelineTrack;
    this.previousArrivalTime = previousArrivalTime;
    this.previousDepartureTime = previousDepartureTime;
    this.track = track;
    this.trainNumber = trainNumber;
    this.trainNumberMark = trainNumberMark;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItmCardSegmentCollapsedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItmCardSegmentCollapsedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches the view once when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.itm_card_segment_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItmCardSegmentCollapsedBinding bind(View rootView) {
    // Each step assigns id before its lookup, so on failure id holds the one that returned null.
    int id;
    // Lookups run in field order, arrival_location through train_number_mark. For example, if
    // previous_arrival_time and track are both missing, the break at previous_arrival_time leaves
    // the later ones unchecked and only that id is reported.
    missingId: {
      id = R.id.arrival_location;
      TextView arrivalLocation = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLocation == null) {
        break missingId;
      }

      id = R.id.arrival_remarks;
      TextView arrivalRemarks = ViewBindings.findChildViewById(rootView, id);
      if (arrivalRemarks == null) {
        break missingId;
      }

      id = R.id.arrival_replacement_remarks;
      TextView arrivalReplacementRemarks = ViewBindings.findChildViewById(rootView, id);
      if (arrivalReplacementRemarks == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departure_location;
      TextView departureLocation = ViewBindings.findChildViewById(rootView, id);
      if (departureLocation == null) {
        break missingId;
      }

      id = R.id.departure_remarks;
      TextView departureRemarks = ViewBindings.findChildViewById(rootView, id);
      if (departureRemarks == null) {
        break missingId;
      }

      id = R.id.departure_replacement_remarks;
      TextView departureReplacementRemarks = ViewBindings.findChildViewById(rootView, id);
      if (departureReplacementRemarks == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.guideline_track;
      Guideline guidelineTrack = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTrack == null) {
        break missingId;
      }

      id = R.id.previous_arrival_time;
      TextView previousArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (previousArrivalTime == null) {
        break missingId;
      }

      id = R.id.previous_departure_time;
      TextView previousDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (previousDepartureTime == null) {
        break missingId;
      }

      id = R.id.track;
      TextView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.train_number;
      Button trainNumber = ViewBindings.findChildViewById(rootView, id);
      if (trainNumber == null) {
        break missingId;
      }

      id = R.id.train_number_mark;
      View trainNumberMark = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberMark == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItmCardSegmentCollapsedBinding((ConstraintLayout) rootView, arrivalLocation,
          arrivalRemarks, arrivalReplacementRemarks, arrivalTime, departureLocation,
          departureRemarks, departureReplacementRemarks, departureTime, guidelineTrack,
          previousArrivalTime, previousDepartureTime, track, trainNumber, trainNumberMark);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
