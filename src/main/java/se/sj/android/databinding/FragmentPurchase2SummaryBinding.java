/*
 * Wraps the fragment_purchase2_summary layout with access to its CoordinatorLayout root only; no
 * child views are bound. inflate creates the layout and passes its root to bind, which checks for
 * null and casts.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class FragmentPurchase2SummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentPurchase2SummaryBinding(@NonNull CoordinatorLayout rootView) {
    // The only state; getRoot returns it.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchase2SummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchase2SummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_purchase2_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchase2SummaryBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check a binding with a null root
    // would be created instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPurchase2SummaryBinding((CoordinatorLayout) rootView);
  }
}
