/*
 * Binds item_cancel_ticket_header, a RelativeLayout with three text views for arrival time, class
 * type and departure time. Both inflate overloads call bind. bind finds the three views by id in a
 * fixed order and passes them, with the root cast to RelativeLayout, to the private constructor. A
 * missing view ends binding with a NullPointerException naming its id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemCancelTicketHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView classType;

  @NonNull
  public final TextView departureTime;

  /**
   * Called only from bind, after all three lookups have returned non-null views.
   */
  private ItemCancelTicketHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arrivalTime, @NonNull TextView classType, @NonNull TextView departureTime) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.classType = classType;
    this.departureTime = departureTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelTicketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cancel_ticket_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelTicketHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run arrival_time, class_type, departure_time, and each sets id first; if class_type
    // and departure_time were both missing, the message would name class_type.
    missingId: {
      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.class_type;
      TextView classType = ViewBindings.findChildViewById(rootView, id);
      if (classType == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all three views are found.
      return new ItemCancelTicketHeaderBinding((RelativeLayout) rootView, arrivalTime, classType,
          departureTime);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
