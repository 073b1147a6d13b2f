/*
 * Binds the item_ticket_segment layout, rooted at a ConstraintLayout, to thirteen typed view
 * fields for locations, times, a preorder warning block, product and train. The path is inflate,
 * then bind, then the private constructor. bind resolves every field under the root before
 * anything is built. The object holds no state beyond these final references, so it can be kept
 * for the life of the inflated view and read without further lookups.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTicketSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is generic and unchecked. A view of another class at arrival_location passes the
   * lookup and fails only at the assignment cast in bind, with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final AppCompatTextView arrivalLocation;

  @NonNull
  public final TextView arrivalTime;

  /**
   * Typed as plain View, so any view class placed at arrival_time_cancelled_line satisfies the
   * binding; the same holds for departureTimeCancelledLine.
   */
  @NonNull
  public final View arrivalTimeCancelledLine;

  @NonNull
  public final AppCompatTextView departureLocation;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final View departureTimeCancelledLine;

  @NonNull
  public final TextView newArrivalTime;

  @NonNull
  public final TextView newDepartureTime;

  /**
   * The LinearLayout and the two warning TextViews are each looked up from the root independently.
   * The binding never checks that the title and message actually sit inside this container.
   */
  @NonNull
  public final LinearLayout preorderWarning;

  @NonNull
  public final TextView preorderWarningMessage;

  @NonNull
  public final TextView preorderWarningTitle;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView train;

  /**
   * Private. bind calls it only after all thirteen lookups succeed, so every instance holds
   * non-null views found under the same root.
   */
  private ItemTicketSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView arrivalLocation, @NonNull TextView arrivalTime,
      @NonNull View arrivalTimeCancelledLine, @NonNull AppCompatTextView departureLocation,
      @NonNull TextView departureTime, @NonNull View departureTimeCancelledLine,
      @NonNull TextView newArrivalTime, @NonNull TextView newDepartureTime,
      @NonNull LinearLayout preorderWarning, @NonNull TextView preorderWarningMessage,
      @NonNull TextView preorderWarningTitle, @NonNull TextView product, @NonNull TextView train) {
    this.rootView = rootView;
    this.arrivalLocation = arrivalLocation;
    this.arrivalTime = arrivalTime;
    this.arrivalTimeCancelledLine = arrivalTimeCancelledLine;
    this.departureLocation = departureLocation;
    this.departureTime = departureTime;
    this.departureTimeCancelledLine = departureTimeCancelledLine;
    this.newArrivalTime = newArrivalTime;
    this.newDepartureTime = newDepartureTime;
    this.preorderWarning = preorderWarning;
    this.preorderWarningMessage = preorderWarningMessage;
    this.preorderWarningTitle = preorderWarningTitle;
    this.product = product;
    this.train = train;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout params
   * until some caller adds the view to a container.
   */
  @NonNull
  public static ItemTicketSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument false stops LayoutInflater from attaching the view and makes it return
    // the inflated root itself rather than the parent. Attaching happens only below, on request,
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketSegmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Thirteen lookups run in alphabetical id order, and the first null short-circuits. If both
    // product and train are absent, for example, only product is reported, and fixing it then
    // surfaces train on the next run.
    missingId: {
      id = R.id.arrival_location;
      AppCompatTextView arrivalLocation = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLocation == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.arrival_time_cancelled_line;
      View arrivalTimeCancelledLine = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeCancelledLine == null) {
        break missingId;
      }

      id = R.id.departure_location;
      AppCompatTextView departureLocation = ViewBindings.findChildViewById(rootView, id);
      if (departureLocation == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.departure_time_cancelled_line;
      View departureTimeCancelledLine = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeCancelledLine == null) {
        break missingId;
      }

      id = R.id.new_arrival_time;
      TextView newArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (newArrivalTime == null) {
        break missingId;
      }

      id = R.id.new_departure_time;
      TextView newDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (newDepartureTime == null) {
        break missingId;
      }

      id = R.id.preorder_warning;
      LinearLayout preorderWarning = ViewBindings.findChildViewById(rootView, id);
      if (preorderWarning == null) {
        break missingId;
      }

      id = R.id.preorder_warning_message;
      TextView preorderWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (preorderWarningMessage == null) {
        break missingId;
      }

      id = R.id.preorder_warning_title;
      TextView preorderWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (preorderWarningTitle == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.train;
      TextView train = ViewBindings.findChildViewById(rootView, id);
      if (train == null) {
        break missingId;
      }

      // Reaching this line means all thirteen views were found. The root cast still assumes the
      // layout root is a ConstraintLayout.
      return new ItemTicketSegmentBinding((ConstraintLayout) rootView, arrivalLocation, arrivalTime,
          arrivalTimeCancelledLine, departureLocation, departureTime, departureTimeCancelledLine,
          newArrivalTime, newDepartureTime, preorderWarning, preorderWarningMessage,
          preorderWarningTitle, product, train);
    }
    // id is the last value assigned in the block, which is exactly the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
