/*
 * Binds item_button_primary, a layout made of a single Button that is also its root. Inflating
 * goes through bind, which rejects a null view and casts the root to Button for both fields.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemButtonPrimaryBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Identical to rootView; no child lookup is done.
   */
  @NonNull
  public final Button button;

  private ItemButtonPrimaryBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then calls addView only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_button_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonPrimaryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException.
    Button button = (Button) rootView;

    return new ItemButtonPrimaryBinding((Button) rootView, button);
  }
}
