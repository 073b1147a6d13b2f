/*
 * Holds only the root FrameLayout of the item_carriage_divider layout and exposes no children, so
 * bind just checks for null and casts.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemCarriageDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemCarriageDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarriageDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarriageDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it; the
    // addView below attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carriage_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarriageDividerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException here.
    return new ItemCarriageDividerBinding((FrameLayout) rootView);
  }
}
