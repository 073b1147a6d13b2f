/*
 * Binds the save traveller item, whose layout is a single SwitchCompat with no children. Both
 * fields refer to that one view: getRoot returns it as the root and switchView exposes it as the
 * switch. inflate creates the view and bind wraps it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemSaveTravellerBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat switchView;

  private ItemSaveTravellerBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveTravellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_save_traveller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveTravellerBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message rootView when no view is given, before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup. The switch is the root itself, so this cast fails with
    // ClassCastException for any other view type.
    SwitchCompat switchView = (SwitchCompat) rootView;

    // The same object is passed twice, so rootView and switchView are identical.
    return new ItemSaveTravellerBinding((SwitchCompat) rootView, switchView);
  }
}
