/*
 * Gives typed access to the seven required children of the item_movingo_departure layout under a
 * ConstraintLayout root: five TextViews, a chevron kept as a plain View, and a Button. bind checks
 * each id in a fixed order, arrival_time first and transportation last. It throws at the first id
 * that is absent and names its resource. The inflate overloads inflate the layout and pass the
 * root to bind.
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

import se.sj.android.R;

public final class ItemMovingoDepartureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  /**
   * Typed only as View, so callers get no widget-specific API for it.
   */
  @NonNull
  public final View chevron;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final Button trafficInfoButton;

  @NonNull
  public final TextView trainChanges;

  @NonNull
  public final TextView transportation;

  private ItemMovingoDepartureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalTime, @NonNull View chevron, @NonNull TextView departureTime,
      @NonNull TextView duration, @NonNull Button trafficInfoButton,
      @NonNull TextView trainChanges, @NonNull TextView transportation) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.chevron = chevron;
    this.departureTime = departureTime;
    this.duration = duration;
    this.trafficInfoButton = trafficInfoButton;
    this.trainChanges = trainChanges;
    this.transportation = transportation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovingoDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovingoDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_movingo_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovingoDepartureBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; the last value written is the one the error path reports.
    int id;
    missingId: {
      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.chevron;
      // Any View type matches here, so only a missing id, not a wrong type, sends control to the
      // error path.
      View chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.traffic_info_button;
      // Assigning the lookup result to Button forces a type check. A view of another type under
      // this id fails with a ClassCastException rather than reaching the error path.
      Button trafficInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfoButton == null) {
        break missingId;
      }

      id = R.id.train_changes;
      TextView trainChanges = ViewBindings.findChildViewById(rootView, id);
      if (trainChanges == null) {
        break missingId;
      }

      id = R.id.transportation;
      TextView transportation = ViewBindings.findChildViewById(rootView, id);
      if (transportation == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast to ConstraintLayout here,
      // the first point at which a wrongly typed root would fail.
      return new ItemMovingoDepartureBinding((ConstraintLayout) rootView, arrivalTime, chevron,
          departureTime, duration, trafficInfoButton, trainChanges, transportation);
    }
    // For example, if only traffic_info_button is absent, the four earlier lookups pass and the
    // message names traffic_info_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
