/*
 * Binds the widget_arrived_large layout: a RelativeLayout root plus five named children, exposed
 * as final fields. Inflate builds the tree and defers to bind. Bind casts the root first, then
 * looks up each child ID in field order, and either builds the binding or throws naming the first
 * missing ID. The root doubles as actionShowItm, so that field and rootView refer to the same
 * RelativeLayout object.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class WidgetArrivedLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout actionShowItm;

  @NonNull
  public final TextView arrivedLoyalty;

  @NonNull
  public final TextView arrivedMessage;

  @NonNull
  public final TextView arrivedText;

  @NonNull
  public final TextView arrivedTitle;

  @NonNull
  public final ImageView logo;

  private WidgetArrivedLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionShowItm, @NonNull TextView arrivedLoyalty,
      @NonNull TextView arrivedMessage, @NonNull TextView arrivedText,
      @NonNull TextView arrivedTitle, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.actionShowItm = actionShowItm;
    this.arrivedLoyalty = arrivedLoyalty;
    this.arrivedMessage = arrivedMessage;
    this.arrivedText = arrivedText;
    this.arrivedTitle = arrivedTitle;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetArrivedLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetArrivedLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and passing parent lets the root's layout params suit it. The
    // optional attach comes next and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.widget_arrived_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetArrivedLargeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than a missing-ID error.
      RelativeLayout actionShowItm = (RelativeLayout) rootView;

      id = R.id.arrived_loyalty;
      TextView arrivedLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (arrivedLoyalty == null) {
        break missingId;
      }

      id = R.id.arrived_message;
      TextView arrivedMessage = ViewBindings.findChildViewById(rootView, id);
      if (arrivedMessage == null) {
        break missingId;
      }

      id = R.id.arrived_text;
      TextView arrivedText = ViewBindings.findChildViewById(rootView, id);
      if (arrivedText == null) {
        break missingId;
      }

      id = R.id.arrived_title;
      TextView arrivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (arrivedTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new WidgetArrivedLargeBinding((RelativeLayout) rootView, actionShowItm,
          arrivedLoyalty, arrivedMessage, arrivedText, arrivedTitle, logo);
    }
    // Example: if arrived_loyalty and arrived_message are present but arrived_text is not, id
    // still equals R.id.arrived_text here, and the message names that resource. arrived_title and
    // logo are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
