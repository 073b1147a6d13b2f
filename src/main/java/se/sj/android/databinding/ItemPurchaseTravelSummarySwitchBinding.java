/*
 * Wraps a layout whose root is itself a SwitchMaterial, so the binding holds a single view under
 * two names: the root and travelSummarySwitch.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import se.sj.android.R;

public final class ItemPurchaseTravelSummarySwitchBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  @NonNull
  public final SwitchMaterial travelSummarySwitch;

  private ItemPurchaseTravelSummarySwitchBinding(@NonNull SwitchMaterial rootView,
      @NonNull SwitchMaterial travelSummarySwitch) {
    this.rootView = rootView;
    this.travelSummarySwitch = travelSummarySwitch;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTravelSummarySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTravelSummarySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_travel_summary_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTravelSummarySwitchBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly. There are no child lookups that would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The switch is the root itself, so no lookup is needed. A root of any other type fails this
    // cast with ClassCastException.
    SwitchMaterial travelSummarySwitch = (SwitchMaterial) rootView;

    return new ItemPurchaseTravelSummarySwitchBinding((SwitchMaterial) rootView,
        travelSummarySwitch);
  }
}
