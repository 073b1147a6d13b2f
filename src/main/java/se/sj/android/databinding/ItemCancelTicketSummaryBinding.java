/*
 * Binds item_cancel_ticket_summary, a RelativeLayout with three text views: a repay label, a repay
 * value and a terms button. Both inflate overloads call bind. bind finds the three children by id
 * in a fixed order and passes them, with the root cast to RelativeLayout, to the private
 * constructor. A missing child stops binding with a NullPointerException naming its id.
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

public final class ItemCancelTicketSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView repayLabel;

  @NonNull
  public final TextView repayValue;

  /**
   * Declared as TextView, so any view found under terms_button must be a TextView or the
   * assignment in bind fails.
   */
  @NonNull
  public final TextView termsButton;

  /**
   * Called only by bind after all three lookups have succeeded.
   */
  private ItemCancelTicketSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView repayLabel, @NonNull TextView repayValue, @NonNull TextView termsButton) {
    this.rootView = rootView;
    this.repayLabel = repayLabel;
    this.repayValue = repayValue;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelTicketSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelTicketSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches afterwards, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cancel_ticket_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelTicketSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run repay_label, repay_value, terms_button, and each sets id first; with repay_value
    // and terms_button both absent, the message would name repay_value.
    missingId: {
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

      id = R.id.terms_button;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all three children are found.
      return new ItemCancelTicketSummaryBinding((RelativeLayout) rootView, repayLabel, repayValue,
          termsButton);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
