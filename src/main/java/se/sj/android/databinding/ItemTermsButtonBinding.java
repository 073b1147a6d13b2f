/*
 * Wraps the item_terms_button layout, whose root is a single Button exposed twice: as the root and
 * as termsButton. Either inflate overload builds it from the resource, and bind checks the root
 * for null and casts it.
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

public final class ItemTermsButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button termsButton;

  private ItemTermsButtonBinding(@NonNull Button rootView, @NonNull Button termsButton) {
    this.rootView = rootView;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTermsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTermsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_terms_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTermsButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: termsButton is the root view itself, so getRoot() and
    // termsButton return the same object. A root that is not a Button throws ClassCastException
    // here.
    Button termsButton = (Button) rootView;

    return new ItemTermsButtonBinding((Button) rootView, termsButton);
  }
}
