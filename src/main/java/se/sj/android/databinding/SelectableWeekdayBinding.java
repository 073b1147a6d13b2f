/*
 * Wraps the selectable_weekday layout, whose root is itself a CheckedTextView, so the binding
 * exposes just that single checkable view through getRoot. There are no child fields; bind only
 * checks and casts the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class SelectableWeekdayBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private SelectableWeekdayBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableWeekdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableWeekdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, it is then added to parent, which
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.selectable_weekday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableWeekdayBinding bind(@NonNull View rootView) {
    // Rejects null with the message "rootView". Without this check the cast would pass and the
    // binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a CheckedTextView.
    return new SelectableWeekdayBinding((CheckedTextView) rootView);
  }
}
