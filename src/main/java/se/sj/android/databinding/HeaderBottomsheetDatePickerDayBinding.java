/*
 * Wraps a layout whose whole content is a single TextView root, with no child lookups. The inflate
 * methods create the layout and bind casts its root, so getRoot returns the text view itself.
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

public final class HeaderBottomsheetDatePickerDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HeaderBottomsheetDatePickerDayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBottomsheetDatePickerDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBottomsheetDatePickerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_bottomsheet_date_picker_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBottomsheetDatePickerDayBinding bind(@NonNull View rootView) {
    // With no child lookups here, this null check and the cast below are the only validation. A
    // null argument throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new HeaderBottomsheetDatePickerDayBinding((TextView) rootView);
  }
}
