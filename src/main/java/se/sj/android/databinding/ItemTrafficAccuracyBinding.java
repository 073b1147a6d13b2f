/*
 * Binds item_traffic_accuracy, a layout made of one TextView, so the root and the text field are
 * the same view.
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

public final class ItemTrafficAccuracyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemTrafficAccuracyBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to parent only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_traffic_accuracy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficAccuracyBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing id to report, so a null root is rejected directly
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView. text and getRoot() then
    // return the same object.
    TextView text = (TextView) rootView;

    return new ItemTrafficAccuracyBinding((TextView) rootView, text);
  }
}
