/*
 * Binds a layout made of one TextView, exposing it both as the root and as label. bind checks the
 * argument for null and casts it; it does no child lookups.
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

public final class HeaderPurchase2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as the root view, because bind casts the root for this field instead of
   * searching for a child.
   */
  @NonNull
  public final TextView label;

  private HeaderPurchase2Binding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPurchase2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPurchase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_purchase2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPurchase2Binding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // label and the root argument refer to this one view. A root that is not a TextView throws
    // ClassCastException here.
    TextView label = (TextView) rootView;
    return new HeaderPurchase2Binding((TextView) rootView, label);
  }
}
