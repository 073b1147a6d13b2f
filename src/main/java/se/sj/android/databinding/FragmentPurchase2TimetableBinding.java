/*
 * Wraps the fragment_purchase2_timetable layout and exposes only its CoordinatorLayout root; no
 * child views are bound. inflate inflates the layout, optionally attaches it, and passes it to
 * bind, which rejects null and casts the root.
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

public final class FragmentPurchase2TimetableBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentPurchase2TimetableBinding(@NonNull CoordinatorLayout rootView) {
    // Sole field; no child views are bound.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchase2TimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchase2TimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attachment, if any, follows explicitly.
    View root = inflater.inflate(R.layout.fragment_purchase2_timetable, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchase2TimetableBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected up front with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPurchase2TimetableBinding((CoordinatorLayout) rootView);
  }
}
