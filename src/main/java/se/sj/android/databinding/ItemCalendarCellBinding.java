/*
 * Binds the item_calendar_cell layout, whose root is one CalendarItemTextView; bind stores that
 * same view as root and as date, so changes made through either field touch one view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;
import se.sj.android.ui.CalendarItemTextView;

public final class ItemCalendarCellBinding implements ViewBinding {
  @NonNull
  private final CalendarItemTextView rootView;

  @NonNull
  public final CalendarItemTextView date;

  private ItemCalendarCellBinding(@NonNull CalendarItemTextView rootView,
      @NonNull CalendarItemTextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public CalendarItemTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarCellBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView, since casting null would succeed and store null in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a CalendarItemTextView; a plain TextView root would make this cast
    // fail.
    CalendarItemTextView date = (CalendarItemTextView) rootView;
    return new ItemCalendarCellBinding(date, date);
  }
}
