/*
 * Binds the view_kv_info layout, whose root is itself a TextView exposed as kvInfoText. inflate
 * inflates the layout and optionally attaches it, and bind only checks and casts the root.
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

public final class ViewKvInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView kvInfoText;

  private ViewKvInfoBinding(@NonNull TextView rootView, @NonNull TextView kvInfoText) {
    this.rootView = rootView;
    this.kvInfoText = kvInfoText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKvInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKvInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_kv_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKvInfoBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the casts below and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is both getRoot() and kvInfoText; a root that is not a TextView throws
    // ClassCastException here.
    TextView kvInfoText = (TextView) rootView;
    return new ViewKvInfoBinding((TextView) rootView, kvInfoText);
  }
}
