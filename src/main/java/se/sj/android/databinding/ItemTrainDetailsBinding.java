/*
 * Binds a train-details row laid out as a LinearLayout, pairing the root with seven child views
 * found by id and four nested time bindings. bind walks the ids in a fixed order and stores each
 * id before its lookup, so the first absent view decides the exception message. Time views are
 * found as plain Views and then handed to TrainDetailsTimeTextViewBinding.bind to get their own
 * bindings. The root serves as both rootView and container, so changes through either touch the
 * same object.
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

/**
 * Every looked-up view is held in a final field, so a binding reflects only the hierarchy present
 * when bind ran.
 */
public final class ItemTrainDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelTrack;

  @NonNull
  public final TextView labelTrainCancelledArrival;

  /**
   * Nested binding built from the view with id R.id.old_arrival_time. The other three time fields
   * follow the same pattern with their own ids.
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
   * Custom track view from the app's ui package, found by id like the plain text views.
   */
  @NonNull
  public final TrainTrackView track;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned non-null.
   */
  private ItemTrainDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView labelTrack,
      @NonNull TextView labelTrainCancelledArrival,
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
  public static ItemTrainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true the view is added
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_train_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id can be reported missing.
      LinearLayout container = (LinearLayout) rootView;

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

      id = R.id.old_arrival_time;
      // Found as a plain View because its type matters only to the nested binding created next.
      View oldArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (oldArrivalTime == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null. Whatever it
      // throws for its own layout propagates out of this method.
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

      // The lookup's result type follows from this assignment, so a view of another type under
      // this id fails with ClassCastException rather than being reported missing.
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

      // Reached only when all eleven lookups succeed; the argument order must match the private
      // constructor's parameter order.
      return new ItemTrainDetailsBinding((LinearLayout) rootView, container, labelTrack,
          labelTrainCancelledArrival, binding_oldArrivalTime, binding_oldDepartureTime, remarks,
          replacementRemark, binding_scheduledArrivalTime, binding_scheduledDepartureTime,
          stationName, times, track);
    }
    // id still holds the constant set just before the failed lookup. For example, if every view up
    // to remarks exists but replacement_remark does not, id is R.id.replacement_remark and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
