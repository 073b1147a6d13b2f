/*
 * Wraps a date-label layout that is a single TextView, exposed only as the root. The binding has
 * no other fields, and bind performs no id lookups.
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

public final class PurchaseTimetableDateLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private; bind is the only path here and supplies an already cast TextView.
   */
  private PurchaseTimetableDateLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseTimetableDateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseTimetableDateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. If attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.purchase_timetable_date_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseTimetableDateLabelBinding bind(@NonNull View rootView) {
    // A null root throws with message "rootView"; otherwise a non-TextView root throws
    // ClassCastException at the cast in the return.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PurchaseTimetableDateLabelBinding((TextView) rootView);
  }
}
