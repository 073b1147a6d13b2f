/*
 * Gives typed, non-null access to the views of the fragment_disruption_cancel_ticket_success
 * layout, whose root is a RelativeLayout. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each of the thirteen child views by id and passes them all to the
 * private constructor in one call. An instance therefore exists only once every required view has
 * been found; otherwise bind throws before any object is made. All fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class FragmentDisruptionCancelTicketSuccessBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as RelativeLayout rather than
   * the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionDone;

  @NonNull
  public final TextView bookingRefLabel;

  @NonNull
  public final TextView bookingRefValue;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView journey;

  @NonNull
  public final LinearLayout repayInfo;

  @NonNull
  public final TextView repayLabel;

  @NonNull
  public final TextView repayValue;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast; the same holds for
   * the two ticket edge fields below.
   */
  @NonNull
  public final View ticketDivider;

  @NonNull
  public final View ticketEdgeBottom;

  @NonNull
  public final View ticketEdgeTop;

  @NonNull
  public final TextView travellers;

  private FragmentDisruptionCancelTicketSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionDone, @NonNull TextView bookingRefLabel,
      @NonNull TextView bookingRefValue, @NonNull TextView emailLabel,
      @NonNull TextView emailValue, @NonNull TextView journey, @NonNull LinearLayout repayInfo,
      @NonNull TextView repayLabel, @NonNull TextView repayValue, @NonNull View ticketDivider,
      @NonNull View ticketEdgeBottom, @NonNull View ticketEdgeTop, @NonNull TextView travellers) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.bookingRefLabel = bookingRefLabel;
    this.bookingRefValue = bookingRefValue;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.journey = journey;
    this.repayInfo = repayInfo;
    this.repayLabel = repayLabel;
    this.repayValue = repayValue;
    this.ticketDivider = ticketDivider;
    this.ticketEdgeBottom = ticketEdgeBottom;
    this.ticketEdgeTop = ticketEdgeTop;
    this.travellers = travellers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root view is created without layout params taken from a container.
   */
  @NonNull
  public static FragmentDisruptionCancelTicketSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisruptionCancelTicketSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because attaching inside
    // inflate would make it return parent instead of the layout's own root, and bind needs that
    // root; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_disruption_cancel_ticket_success, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisruptionCancelTicketSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found, so
    // the code after the block can name it. Lookups run in the listed order, so if both journey
    // and travellers are missing, only journey is reported.
    missingId: {
      id = R.id.action_done;
      Button actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.booking_ref_label;
      TextView bookingRefLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingRefLabel == null) {
        break missingId;
      }

      id = R.id.booking_ref_value;
      TextView bookingRefValue = ViewBindings.findChildViewById(rootView, id);
      if (bookingRefValue == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.journey;
      TextView journey = ViewBindings.findChildViewById(rootView, id);
      if (journey == null) {
        break missingId;
      }

      id = R.id.repay_info;
      LinearLayout repayInfo = ViewBindings.findChildViewById(rootView, id);
      if (repayInfo == null) {
        break missingId;
      }

      id = R.id.repay_label;
      TextView repayLabel = ViewBindings.findChildViewById(rootView, id);
      if (repayLabel == null) {
        break missingId;
      }

      id = R.id.repay_value;
      TextView repayValue = ViewBindings.findChildViewById(rootView, id);
      if (repayValue == null) {
        break missingId;
      }

      id = R.id.ticket_divider;
      View ticketDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketDivider == null) {
        break missingId;
      }

      id = R.id.ticket_edge_bottom;
      View ticketEdgeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ticketEdgeBottom == null) {
        break missingId;
      }

      id = R.id.ticket_edge_top;
      View ticketEdgeTop = ViewBindings.findChildViewById(rootView, id);
      if (ticketEdgeTop == null) {
        break missingId;
      }

      id = R.id.travellers;
      TextView travellers = ViewBindings.findChildViewById(rootView, id);
      if (travellers == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentDisruptionCancelTicketSuccessBinding((RelativeLayout) rootView, actionDone,
          bookingRefLabel, bookingRefValue, emailLabel, emailValue, journey, repayInfo, repayLabel,
          repayValue, ticketDivider, ticketEdgeBottom, ticketEdgeTop, travellers);
    }
    // Turns the numeric id into its resource name for the message, giving a name of the form
    // package:id/journey when the journey view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
