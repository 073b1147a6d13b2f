/*
 * Binds item_cancel_ticket_refund_information, a layout consisting of one TextView that is its
 * root. inflate produces the view and bind checks it for null and casts it, using that single view
 * as both rootView and paymentInfo.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemCancelTicketRefundInformationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView as rootView; there is no child lookup.
   */
  @NonNull
  public final TextView paymentInfo;

  private ItemCancelTicketRefundInformationBinding(@NonNull TextView rootView,
      @NonNull TextView paymentInfo) {
    this.rootView = rootView;
    this.paymentInfo = paymentInfo;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelTicketRefundInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelTicketRefundInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches afterwards, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cancel_ticket_refund_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelTicketRefundInformationBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView paymentInfo = (TextView) rootView;

    return new ItemCancelTicketRefundInformationBinding((TextView) rootView, paymentInfo);
  }
}
