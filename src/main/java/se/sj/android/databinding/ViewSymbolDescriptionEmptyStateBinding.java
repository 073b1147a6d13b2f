/*
 * Binds the view_symbol_description_empty_state layout, whose root is itself a TextView with no
 * bound children. Inflate builds the view, and bind checks it and casts it.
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

public final class ViewSymbolDescriptionEmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSymbolDescriptionEmptyStateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSymbolDescriptionEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSymbolDescriptionEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching is done in the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_symbol_description_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSymbolDescriptionEmptyStateBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null argument would produce a
    // binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    return new ViewSymbolDescriptionEmptyStateBinding((TextView) rootView);
  }
}
