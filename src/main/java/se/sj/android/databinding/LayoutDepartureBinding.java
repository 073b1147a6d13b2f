/*
 * Binds the departure layout, a FrameLayout root wrapping one LinearLayout, to a typed field.
 * inflate builds the tree and passes it to bind, and existing trees may go to bind directly. bind
 * throws if the inner LinearLayout is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class LayoutDepartureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  private LayoutDepartureBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added to it below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepartureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linearLayout;
      // Only views under rootView are searched, so the root FrameLayout itself is not matched.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new LayoutDepartureBinding((FrameLayout) rootView, linearLayout);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
