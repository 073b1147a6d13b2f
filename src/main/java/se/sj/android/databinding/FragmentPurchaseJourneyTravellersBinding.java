/*
 * Binds a layout whose root FrameLayout is also its only bound view. bind does no child lookups:
 * it checks for null, casts, and stores the same view as both rootView and fragmentContainer.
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

@SuppressWarnings("CanBeFinal")
public final class FragmentPurchaseJourneyTravellersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentPurchaseJourneyTravellersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseJourneyTravellersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseJourneyTravellersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_journey_travellers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseJourneyTravellersBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java. Without this check, a null root would be stored in both
    // fields and fail only later, where it is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here. No id is involved, so there
    // is no missing-view message.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new FragmentPurchaseJourneyTravellersBinding((FrameLayout) rootView, fragmentContainer);
  }
}
