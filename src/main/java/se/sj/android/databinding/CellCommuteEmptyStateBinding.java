/*
 * Binds a layout whose root is itself a single TextView, the cell_commute_empty_state label. bind
 * only casts the root, so there are no child lookups that can fail.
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

public final class CellCommuteEmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emptyLabel;

  private CellCommuteEmptyStateBinding(@NonNull TextView rootView, @NonNull TextView emptyLabel) {
    this.rootView = rootView;
    this.emptyLabel = emptyLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCommuteEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCommuteEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_commute_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCommuteEmptyStateBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, because the cast below accepts null and would otherwise
    // produce a binding holding null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emptyLabel and getRoot() return the same TextView; a root of another type throws
    // ClassCastException here.
    TextView emptyLabel = (TextView) rootView;

    return new CellCommuteEmptyStateBinding((TextView) rootView, emptyLabel);
  }
}
