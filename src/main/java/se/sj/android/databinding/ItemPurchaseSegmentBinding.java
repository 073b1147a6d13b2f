/*
 * Binds the segment row layout, a RelativeLayout root with four text children, into typed fields
 * for callers. Both inflate methods lead into bind, which looks the children up in a fixed order
 * and fails on the first one that is absent. The layout_2 field is not a child: it holds the same
 * object as the root returned by getRoot.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchaseSegmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView details;

  /**
   * Same reference as rootView, set from the cast of the root in bind.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final TextView locations;

  @NonNull
  public final TextView notRebookable;

  @NonNull
  public final TextView product;

  private ItemPurchaseSegmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView details,
      @NonNull RelativeLayout layout, @NonNull TextView locations, @NonNull TextView notRebookable,
      @NonNull TextView product) {
    this.rootView = rootView;
    this.details = details;
    this.layout_2 = layout;
    this.locations = locations;
    this.notRebookable = notRebookable;
    this.product = product;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added below instead, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSegmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The root itself serves as layout_2. This cast runs after details is found and before
      // locations, so a root of another type throws ClassCastException here rather than reporting
      // a missing id.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.locations;
      TextView locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      id = R.id.not_rebookable;
      TextView notRebookable = ViewBindings.findChildViewById(rootView, id);
      if (notRebookable == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      return new ItemPurchaseSegmentBinding((RelativeLayout) rootView, details, layout, locations,
          notRebookable, product);
    }
    // id still holds the id that failed, checked in the order details, locations, not_rebookable,
    // product. If only product is absent, the message names the product id resolved through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
