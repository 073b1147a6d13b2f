/*
 * Binds the save traveller text item, a FrameLayout root with no bound children, so the binding
 * holds only the root. The inflate overloads create the view, optionally add it to a parent, and
 * pass it to bind for wrapping.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemSaveTravellerTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSaveTravellerTextBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveTravellerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller is responsible for placing the
    // returned FrameLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveTravellerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only provides layout params because attach is false. If attachToParent
    // is true, the view is added explicitly below, and a null parent throws there.
    View root = inflater.inflate(R.layout.item_save_traveller_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveTravellerTextBinding bind(@NonNull View rootView) {
    // A null view triggers a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, the only failure left is a ClassCastException when the view is
    // not a FrameLayout.
    return new ItemSaveTravellerTextBinding((FrameLayout) rootView);
  }
}
