/*
 * Binds the views of the code input layout: inflate builds the layout, attaching it to a parent on
 * request, then bind finds the error text and the inputs row by id and keeps them with the root.
 * The ids are looked up in order, and the first one missing stops bind with an exception that
 * names its resource.
 */
package se.sj.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class CodeInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout inputs;

  private CodeInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView error,
      @NonNull LinearLayout inputs) {
    this.rootView = rootView;
    this.error = error;
    this.inputs = inputs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back; attaching is done by hand below,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.code_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a break leaves it naming the missing view for the message
    // below.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.inputs;
      LinearLayout inputs = ViewBindings.findChildViewById(rootView, id);
      if (inputs == null) {
        break missingId;
      }

      return new CodeInputLayoutBinding((LinearLayout) rootView, error, inputs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
