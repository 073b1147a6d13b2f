/*
 * Binds the change_departure_info_content layout and exposes only its LinearLayout root; inflate
 * creates the tree and bind wraps it without looking up any children.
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

public final class ChangeDepartureInfoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChangeDepartureInfoContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeDepartureInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeDepartureInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. Attachment is the separate addView step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.change_departure_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeDepartureInfoContentBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, since no lookup
    // dereferences it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChangeDepartureInfoContentBinding((LinearLayout) rootView);
  }
}
