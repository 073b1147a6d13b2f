/*
 * Binds the item_movingo_ticket_option layout to final fields: a ConstraintLayout root holding an
 * operator logo, a LinearLayout for ticket numbers and three text views. Both inflate methods
 * inflate the layout and pass its root to bind. bind looks up each child by id and throws on the
 * first one missing, so a returned binding has every field set.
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

public final class ItemMovingoTicketOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView operatorLogo;

  /**
   * A LinearLayout container rather than a single view. bind checks only that it exists, not what
   * it holds.
   */
  @NonNull
  public final LinearLayout ticketNumberList;

  @NonNull
  public final TextView ticketOptionDescription;

  @NonNull
  public final TextView ticketOptionDetail;

  @NonNull
  public final TextView ticketOptionName;

  private ItemMovingoTicketOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView operatorLogo, @NonNull LinearLayout ticketNumberList,
      @NonNull TextView ticketOptionDescription, @NonNull TextView ticketOptionDetail,
      @NonNull TextView ticketOptionName) {
    this.rootView = rootView;
    this.operatorLogo = operatorLogo;
    this.ticketNumberList = ticketNumberList;
    this.ticketOptionDescription = ticketOptionDescription;
    this.ticketOptionDetail = ticketOptionDetail;
    this.ticketOptionName = ticketOptionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovingoTicketOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovingoTicketOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, while parent, if given,
    // still supplies its layout params. The root is added to parent afterwards only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.item_movingo_ticket_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Any other type fails with ClassCastException at the
   * constructor call, after all lookups succeed.
   */
  @NonNull
  public static ItemMovingoTicketOptionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view in
    // this order: operator_logo, ticket_number_list, then the three text views.
    missingId: {
      id = R.id.operator_logo;
      ImageView operatorLogo = ViewBindings.findChildViewById(rootView, id);
      if (operatorLogo == null) {
        break missingId;
      }

      id = R.id.ticket_number_list;
      LinearLayout ticketNumberList = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberList == null) {
        break missingId;
      }

      id = R.id.ticket_option_description;
      TextView ticketOptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketOptionDescription == null) {
        break missingId;
      }

      id = R.id.ticket_option_detail;
      TextView ticketOptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (ticketOptionDetail == null) {
        break missingId;
      }

      id = R.id.ticket_option_name;
      TextView ticketOptionName = ViewBindings.findChildViewById(rootView, id);
      if (ticketOptionName == null) {
        break missingId;
      }

      return new ItemMovingoTicketOptionBinding((ConstraintLayout) rootView, operatorLogo,
          ticketNumberList, ticketOptionDescription, ticketOptionDetail, ticketOptionName);
    }
    // Turns the failing id into its full resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
