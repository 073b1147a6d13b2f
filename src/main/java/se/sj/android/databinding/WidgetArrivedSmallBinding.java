/*
 * Binds the widget_arrived_small layout: a RelativeLayout root, exposed both by getRoot and as
 * actionShowItm, plus the arrived_title TextView and the logo ImageView. The inflate overloads
 * build the tree and pass it to bind. Bind either returns a full binding or throws naming the
 * first absent ID.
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

public final class WidgetArrivedSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, not a child; bind assigns rootView here.
   */
  @NonNull
  public final RelativeLayout actionShowItm;

  @NonNull
  public final TextView arrivedTitle;

  @NonNull
  public final ImageView logo;

  private WidgetArrivedSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionShowItm, @NonNull TextView arrivedTitle,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.actionShowItm = actionShowItm;
    this.arrivedTitle = arrivedTitle;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetArrivedSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetArrivedSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only shapes the layout params. addView in the next step
    // attaches it and throws if parent is null.
    View root = inflater.inflate(R.layout.widget_arrived_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetArrivedSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than a missing-ID error.
      RelativeLayout actionShowItm = (RelativeLayout) rootView;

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

      return new WidgetArrivedSmallBinding((RelativeLayout) rootView, actionShowItm, arrivedTitle,
          logo);
    }
    // Only two IDs can be named here. arrived_title is named when the title is absent, and logo is
    // then not checked; logo is named only when the title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
