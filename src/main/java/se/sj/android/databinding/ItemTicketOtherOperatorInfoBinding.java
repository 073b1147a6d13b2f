/*
 * Wraps the item_ticket_other_operator_info layout, whose root is a LinearLayout, and exposes its
 * divider, label and icon views as final fields. Both inflate overloads end in bind. bind looks up
 * each child under the root and builds the object only when all three are found; otherwise it
 * throws, so a binding never holds a null view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTicketOtherOperatorInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView resplusIcon;

  private ItemTicketOtherOperatorInfoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView label, @NonNull ImageView resplusIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
    this.resplusIcon = resplusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketOtherOperatorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so the parent only supplies layout params, then adds the
   * root by hand when asked. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ItemTicketOtherOperatorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket_other_operator_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketOtherOperatorInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in the order divider, label, resplus_icon, and the first null ends the search. A
    // layout missing both label and the icon therefore reports only label.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.resplus_icon;
      ImageView resplusIcon = ViewBindings.findChildViewById(rootView, id);
      if (resplusIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new ItemTicketOtherOperatorInfoBinding((LinearLayout) rootView, divider, label,
          resplusIcon);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
