/*
 * Binds the itm_connections_empty layout, whose only required child is the directions ImageView.
 * inflate builds the tree and delegates to bind. bind finds the image, casts the root to
 * ConstraintLayout and builds the binding, or throws NullPointerException naming the missing ID.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItmConnectionsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView directions;

  private ItmConnectionsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView directions) {
    this.rootView = rootView;
    this.directions = directions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmConnectionsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmConnectionsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's own root; the parent,
    // if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.itm_connections_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmConnectionsEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.directions;
      ImageView directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      return new ItmConnectionsEmptyBinding((ConstraintLayout) rootView, directions);
    }
    // Reached only when directions was not found; the integer ID is turned into its resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
