/*
 * Binds the item_ticket_movingo_used layout. Its ConstraintLayout root holds an overflow
 * ImageButton, a renew Button, a divider View and TextViews for class name, title, type and
 * validity end. Either inflate overload builds the tree from the resource and hands it to bind,
 * which finds all seven children by ID in declaration order. The binding is returned only when
 * every lookup succeeds. Otherwise a NullPointerException names the first missing ID and the
 * remaining lookups are skipped.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTicketMovingoUsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionOverflow;

  @NonNull
  public final Button actionRenew;

  @NonNull
  public final TextView className;

  /**
   * Typed as a plain View, so a view of any class under the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView validUntil;

  private ItemTicketMovingoUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionOverflow, @NonNull Button actionRenew,
      @NonNull TextView className, @NonNull View divider, @NonNull TextView title,
      @NonNull TextView type, @NonNull TextView validUntil) {
    this.rootView = rootView;
    this.actionOverflow = actionOverflow;
    this.actionRenew = actionRenew;
    this.className = className;
    this.divider = divider;
    this.title = title;
    this.type = type;
    this.validUntil = validUntil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketMovingoUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketMovingoUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below. An
    // attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_movingo_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketMovingoUsedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The seven lookups run in this order. A layout missing both divider and valid_until reports
      // divider, since the search stops at the first gap.
      id = R.id.action_overflow;
      ImageButton actionOverflow = ViewBindings.findChildViewById(rootView, id);
      if (actionOverflow == null) {
        break missingId;
      }

      id = R.id.action_renew;
      Button actionRenew = ViewBindings.findChildViewById(rootView, id);
      if (actionRenew == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.valid_until;
      TextView validUntil = ViewBindings.findChildViewById(rootView, id);
      if (validUntil == null) {
        break missingId;
      }

      // The root is cast only here, after all seven children have been found. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemTicketMovingoUsedBinding((ConstraintLayout) rootView, actionOverflow,
          actionRenew, className, divider, title, type, validUntil);
    }
    // Turns the numeric id left by the failed lookup into its full package:type/entry name. For
    // example, when class_name is absent the message ends in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
