/*
 * Wraps a layout whose root is itself a TextView, so the binding's root and alertText are one and
 * the same object.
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

public final class ItemTicketAlertBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView alertText;

  private ItemTicketAlertBinding(@NonNull TextView rootView, @NonNull TextView alertText) {
    this.rootView = rootView;
    this.alertText = alertText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketAlertBinding bind(@NonNull View rootView) {
    // Explicit because the @NonNull annotation is not checked at run time, and no child lookup
    // would otherwise touch rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: the text view is the root. A root of any other type fails this cast with
    // ClassCastException.
    TextView alertText = (TextView) rootView;

    return new ItemTicketAlertBinding((TextView) rootView, alertText);
  }
}
