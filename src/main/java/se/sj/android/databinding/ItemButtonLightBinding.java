/*
 * Binds item_button_light, whose root view is itself an AdjustableFontSizeButton, so there are no
 * children to search for. inflate creates the view and passes it to bind, which only checks it for
 * null and casts it.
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

public final class ItemButtonLightBinding implements ViewBinding {
  @NonNull
  private final AdjustableFontSizeButton rootView;

  /**
   * The same object as rootView; bind uses the one root view for both fields.
   */
  @NonNull
  public final AdjustableFontSizeButton button;

  private ItemButtonLightBinding(@NonNull AdjustableFontSizeButton rootView,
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
  public static ItemButtonLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since that parent is then passed to addView.
    View root = inflater.inflate(R.layout.item_button_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonLightBinding bind(@NonNull View rootView) {
    // Checked explicitly so a null root fails with the message rootView rather than reaching the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    AdjustableFontSizeButton button = (AdjustableFontSizeButton) rootView;

    return new ItemButtonLightBinding((AdjustableFontSizeButton) rootView, button);
  }
}
