/*
 * Binds the planned-disturbances header, whose root is a lone TextView, so disturbancesTitle and
 * the root are the same view. inflate builds it and calls bind, and bind can also wrap a view that
 * already exists. Setting the title text changes the view that getRoot returns.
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

public final class ItemPlannedDisturbancesHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView disturbancesTitle;

  private ItemPlannedDisturbancesHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView disturbancesTitle) {
    this.rootView = rootView;
    this.disturbancesTitle = disturbancesTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlannedDisturbancesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlannedDisturbancesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout params; attaching is done by the next step, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_planned_disturbances_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlannedDisturbancesHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a TextView fails this cast with a ClassCastException.
    TextView disturbancesTitle = (TextView) rootView;
    return new ItemPlannedDisturbancesHeaderBinding((TextView) rootView, disturbancesTitle);
  }
}
