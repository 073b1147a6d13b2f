/*
 * Binds item_button_remove_stored_traveller, a layout whose only view is a Button acting as root.
 * Both inflate overloads call bind, which checks the view for null and casts it to Button for both
 * fields.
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

public final class ItemButtonRemoveStoredTravellerBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * The same object as rootView, since the layout has no child views.
   */
  @NonNull
  public final Button button;

  private ItemButtonRemoveStoredTravellerBinding(@NonNull Button rootView,
      @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonRemoveStoredTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonRemoveStoredTravellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; it is attached through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_button_remove_stored_traveller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonRemoveStoredTravellerBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView when given null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Button.
    Button button = (Button) rootView;

    return new ItemButtonRemoveStoredTravellerBinding((Button) rootView, button);
  }
}
