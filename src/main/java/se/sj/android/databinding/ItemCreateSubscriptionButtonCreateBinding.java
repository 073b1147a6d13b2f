/*
 * Binds the item_create_subscription_button_create layout, whose root is a single Button kept both
 * as the root and as the button field, with no child lookup.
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

public final class ItemCreateSubscriptionButtonCreateBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button button;

  private ItemCreateSubscriptionButtonCreateBinding(@NonNull Button rootView,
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
  public static ItemCreateSubscriptionButtonCreateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateSubscriptionButtonCreateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_create_subscription_button_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateSubscriptionButtonCreateBinding bind(@NonNull View rootView) {
    // Stops a null root before the cast, which would otherwise store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a Button; any other view type makes this cast throw ClassCastException.
    Button button = (Button) rootView;
    return new ItemCreateSubscriptionButtonCreateBinding(button, button);
  }
}
