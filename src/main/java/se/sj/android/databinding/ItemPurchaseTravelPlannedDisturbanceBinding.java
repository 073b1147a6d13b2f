/*
 * Binds the planned disturbance item layout, a FrameLayout root with one text view for the
 * disturbance info, to a typed field. inflate builds the tree and passes it to bind. bind throws
 * if that text view is absent, so disturbanceInfo is non-null on every binding it returns.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchaseTravelPlannedDisturbanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView disturbanceInfo;

  private ItemPurchaseTravelPlannedDisturbanceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView disturbanceInfo) {
    this.rootView = rootView;
    this.disturbanceInfo = disturbanceInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTravelPlannedDisturbanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its layout params from the layout
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTravelPlannedDisturbanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the view is added below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_travel_planned_disturbance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTravelPlannedDisturbanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disturbance_info;
      // The search looks only below rootView, never at rootView itself.
      TextView disturbanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (disturbanceInfo == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ItemPurchaseTravelPlannedDisturbanceBinding((FrameLayout) rootView, disturbanceInfo);
    }
    // A missing view yields a message ending in a name of the form package:id/disturbance_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
