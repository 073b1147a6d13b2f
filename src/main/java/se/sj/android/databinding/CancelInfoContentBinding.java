/*
 * Binds the cancel_info_content layout, whose LinearLayout root is the only view the binding
 * carries, since no children are exposed; inflate creates that view and bind wraps it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class CancelInfoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CancelInfoContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancel_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelInfoContentBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a message naming the parameter, because casting null would
    // succeed and store a null root. A root of another type fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CancelInfoContentBinding((LinearLayout) rootView);
  }
}
