/*
 * Binds the item_button layout, whose root is a single AdjustableFontSizeButton; since the root is
 * the only view, bind does no lookup and uses that one view as both root and button.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeButton;

import se.sj.android.R;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final AdjustableFontSizeButton rootView;

  @NonNull
  public final AdjustableFontSizeButton button;

  private ItemButtonBinding(@NonNull AdjustableFontSizeButton rootView,
      @NonNull AdjustableFontSizeButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public AdjustableFontSizeButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching below happens only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView before the cast, which would otherwise let
    // null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException.
    AdjustableFontSizeButton button = (AdjustableFontSizeButton) rootView;
    return new ItemButtonBinding(button, button);
  }
}
