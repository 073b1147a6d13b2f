/*
 * Wraps the ConstraintLayout inflated from R.layout.itm_connections_loading; no child views are
 * bound, so the binding only carries its root, and inflate just delegates to bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItmConnectionsLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItmConnectionsLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmConnectionsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmConnectionsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind casts.
    View root = inflater.inflate(R.layout.itm_connections_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmConnectionsLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what rejects a null view; a cast alone
    // would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new ItmConnectionsLoadingBinding((ConstraintLayout) rootView);
  }
}
