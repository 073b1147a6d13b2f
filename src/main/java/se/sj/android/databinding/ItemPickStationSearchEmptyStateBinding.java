/*
 * Binds the search empty-state layout, whose root is a single TextView, so the root and
 * emptyStateText are one and the same view. Either inflate overload builds the view and hands it
 * to bind, and bind can also wrap an existing view. Text set through emptyStateText shows on the
 * view that getRoot returns.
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

public final class ItemPickStationSearchEmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emptyStateText;

  private ItemPickStationSearchEmptyStateBinding(@NonNull TextView rootView,
      @NonNull TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickStationSearchEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickStationSearchEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params; attaching happens on the next step, and
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_pick_station_search_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickStationSearchEmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than TextView fails here with a ClassCastException.
    TextView emptyStateText = (TextView) rootView;
    return new ItemPickStationSearchEmptyStateBinding((TextView) rootView, emptyStateText);
  }
}
