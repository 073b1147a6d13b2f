/*
 * Binds the discount info item, whose layout is a single MaterialButton. That button serves as
 * both the root and the button field, so there are no child lookups. inflate creates the button
 * view, optionally adds it to parent, and passes it to bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class ItemSelectdiscountDiscountinfoBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private ItemSelectdiscountDiscountinfoBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectdiscountDiscountinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the button is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectdiscountDiscountinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, and when attachToParent is true the view is added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selectdiscount_discountinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectdiscountDiscountinfoBinding bind(@NonNull View rootView) {
    // A null view triggers a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself, so a non-MaterialButton root fails with ClassCastException.
    MaterialButton button = (MaterialButton) rootView;

    // The same view fills both parameters, so getRoot and button return one object.
    return new ItemSelectdiscountDiscountinfoBinding((MaterialButton) rootView, button);
  }
}
