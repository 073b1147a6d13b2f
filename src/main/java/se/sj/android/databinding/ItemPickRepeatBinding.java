/*
 * Binds the item_pick_repeat layout, whose root is a single CheckedTextView. The inflate overloads
 * create the view and delegate to bind, which casts the root and exposes it as both root and
 * field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemPickRepeatBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView checkedTextView;

  private ItemPickRepeatBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The manual add below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pick_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickRepeatBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this explicit check rejects a null argument with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // checkedTextView and rootView are the same instance. A root of another type fails with
    // ClassCastException.
    CheckedTextView checkedTextView = (CheckedTextView) rootView;

    return new ItemPickRepeatBinding((CheckedTextView) rootView, checkedTextView);
  }
}
