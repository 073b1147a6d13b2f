/*
 * Holds the text view and the Material switch of a placement header whose root is a LinearLayout.
 * The inflate methods create the layout and call bind. bind looks up seatmap_not_available and
 * then toggle below the root, and throws NullPointerException naming the first one it cannot find.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import se.sj.android.R;

public final class HeaderPurchasePlacementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView seatmapNotAvailable;

  /**
   * The layout must place a SwitchMaterial, or a subclass, at this id, or bind fails on the cast.
   */
  @NonNull
  public final SwitchMaterial toggle;

  /**
   * Private, so an instance is built only after bind has found both children.
   */
  private HeaderPurchasePlacementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView seatmapNotAvailable, @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.seatmapNotAvailable = seatmapNotAvailable;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPurchasePlacementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPurchasePlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_purchase_placement, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPurchasePlacementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.seatmap_not_available;
      // Only the descendants of rootView are searched, not rootView itself; a view of the wrong
      // type fails the assignment cast.
      TextView seatmapNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (seatmapNotAvailable == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new HeaderPurchasePlacementBinding((LinearLayout) rootView, seatmapNotAvailable,
          toggle);
    }
    // Reached only by a break, with id naming whichever lookup failed, the text view being checked
    // before the switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
