/*
 * Binds the itm_connections_journey_item layout: arrival and departure times, a date, a duration,
 * an arrow image, a legs LinearLayout and a plusLegs text. inflate creates the tree from the
 * layout resource and passes it to bind. bind resolves all seven child views in declaration order
 * before the private constructor stores them in final fields. A missing view stops bind at the
 * first gap and raises NullPointerException naming that ID, so a partly filled binding is never
 * returned.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItmConnectionsJourneyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView icArrow;

  /**
   * Only the container itself is bound; any views a caller adds inside legs are not fields of this
   * binding and must be tracked by the caller.
   */
  @NonNull
  public final LinearLayout legs;

  @NonNull
  public final TextView plusLegs;

  /**
   * Private, so instances come only from bind, after all seven lookups have succeeded.
   */
  private ItmConnectionsJourneyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalTime, @NonNull TextView departureDate,
      @NonNull TextView departureTime, @NonNull TextView duration, @NonNull ImageView icArrow,
      @NonNull LinearLayout legs, @NonNull TextView plusLegs) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.duration = duration;
    this.icArrow = icArrow;
    this.legs = legs;
    this.plusLegs = plusLegs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmConnectionsJourneyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmConnectionsJourneyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is the inflated root that
    // bind expects, not the parent.
    View root = inflater.inflate(R.layout.itm_connections_journey_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmConnectionsJourneyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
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

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.legs;
      LinearLayout legs = ViewBindings.findChildViewById(rootView, id);
      if (legs == null) {
        break missingId;
      }

      // Unlike the snake_case IDs above, this ID is camelCase. The R field name follows the ID
      // string in the layout exactly, so renaming the ID there means changing this reference too.
      id = R.id.plusLegs;
      TextView plusLegs = ViewBindings.findChildViewById(rootView, id);
      if (plusLegs == null) {
        break missingId;
      }

      return new ItmConnectionsJourneyItemBinding((ConstraintLayout) rootView, arrivalTime,
          departureDate, departureTime, duration, icArrow, legs, plusLegs);
    }
    // For a missing plusLegs, for example, id is R.id.plusLegs after the six earlier lookups
    // succeed, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
