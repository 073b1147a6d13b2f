/*
 * Wraps the rebook-value layout, whose root is itself the single MaterialButton, behind
 * ViewBinding. inflate feeds the view to bind, which checks for null and casts.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class ItemUseRebookValueBinding implements ViewBinding {
  private final MaterialButton rootView;

  public final MaterialButton button;

  private ItemUseRebookValueBinding(MaterialButton rootView, MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public MaterialButton getRoot() {
    return rootView;
  }

  public static ItemUseRebookValueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUseRebookValueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is attached by hand only when asked, so with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_use_rebook_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUseRebookValueBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button field and the root are the same object, so getRoot and button refer to one view.
    // A root of another type throws ClassCastException.
    MaterialButton button = (MaterialButton) rootView;

    return new ItemUseRebookValueBinding((MaterialButton) rootView, button);
  }
}
