/*
 * Wraps a layout whose single top-level element is a TextView used as a header, exposing that same
 * view as both the root and itemHeaderText.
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

public final class ItemTrafficTrafficInfoIsDownDividerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Identical to rootView; no child lookup is done.
   */
  @NonNull
  public final TextView itemHeaderText;

  private ItemTrafficTrafficInfoIsDownDividerBinding(@NonNull TextView rootView,
      @NonNull TextView itemHeaderText) {
    this.rootView = rootView;
    this.itemHeaderText = itemHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficTrafficInfoIsDownDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficTrafficInfoIsDownDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but does not attach there. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_traffic_traffic_info_is_down_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficTrafficInfoIsDownDividerBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    TextView itemHeaderText = (TextView) rootView;

    return new ItemTrafficTrafficInfoIsDownDividerBinding((TextView) rootView, itemHeaderText);
  }
}
