/*
 * Wraps the item_show_departures_loading layout, whose root is a single ProgressBar with no
 * children looked up. Either inflate overload builds it from the resource and hands it to bind,
 * which only checks the root for null and casts it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemShowDeparturesLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ItemShowDeparturesLoadingBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowDeparturesLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowDeparturesLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so an attachToParent
    // of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_show_departures_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowDeparturesLoadingBinding bind(@NonNull View rootView) {
    // A null root is reported under the name rootView. A root that is not a ProgressBar fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemShowDeparturesLoadingBinding((ProgressBar) rootView);
  }
}
