/*
 * Binds the item_pick_station_favourites_empty_state layout, whose root is itself a TextView. The
 * same view fills both rootView and emptyStateText, so getRoot and the field always refer to one
 * object. Both inflate methods end in bind.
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

public final class ItemPickStationFavouritesEmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root; no child lookup produces it.
   */
  @NonNull
  public final TextView emptyStateText;

  private ItemPickStationFavouritesEmptyStateBinding(@NonNull TextView rootView,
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
  public static ItemPickStationFavouritesEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickStationFavouritesEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pick_station_favourites_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickStationFavouritesEmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so a root that is not a TextView throws
    // ClassCastException instead of the missing-view exception.
    TextView emptyStateText = (TextView) rootView;
    // Passed twice: once as the root, once as the named text field.
    return new ItemPickStationFavouritesEmptyStateBinding(emptyStateText, emptyStateText);
  }
}
