/*
 * Binds the matched-trains empty-state layout, whose root is a single TextView, so the binding's
 * root and its text field are one and the same view. Both inflate overloads end in bind, and bind
 * can also wrap a view that already exists. Writing through text therefore changes the root that
 * getRoot hands back for placement.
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

public final class ItemPickStationMatchedTrainsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemPickStationMatchedTrainsEmptyStateBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickStationMatchedTrainsEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickStationMatchedTrainsEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets the inflater build matching layout params; attaching happens
    // below, so attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_pick_station_matched_trains_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickStationMatchedTrainsEmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with a ClassCastException.
    TextView text = (TextView) rootView;
    return new ItemPickStationMatchedTrainsEmptyStateBinding((TextView) rootView, text);
  }
}
