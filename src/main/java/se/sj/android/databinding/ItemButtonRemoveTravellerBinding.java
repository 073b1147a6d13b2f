/*
 * Binds item_button_remove_traveller, whose single Button is also the layout root. Both inflate
 * overloads end in bind, which checks the view for null and casts it to Button for both fields.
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

public final class ItemButtonRemoveTravellerBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Refers to the same Button as rootView.
   */
  @NonNull
  public final Button button;

  private ItemButtonRemoveTravellerBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonRemoveTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonRemoveTravellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards, so attachToParent true with a null
    // parent is not supported.
    View root = inflater.inflate(R.layout.item_button_remove_traveller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonRemoveTravellerBinding bind(@NonNull View rootView) {
    // A null root stops here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a Button fails with ClassCastException.
    Button button = (Button) rootView;

    return new ItemButtonRemoveTravellerBinding((Button) rootView, button);
  }
}
