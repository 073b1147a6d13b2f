/*
 * Binds the item_pick_compartment_dropdown_item layout, whose root is itself a single TextView.
 * The inflate overloads create the view and pass it to bind. bind performs no child lookups; it
 * only casts the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemPickCompartmentDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemPickCompartmentDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickCompartmentDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickCompartmentDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pick_compartment_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickCompartmentDropdownItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what rejects a null argument with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView are the same TextView instance. A root of any other type fails here with
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new ItemPickCompartmentDropdownItemBinding((TextView) rootView, text);
  }
}
