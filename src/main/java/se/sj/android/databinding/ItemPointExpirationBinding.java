/*
 * Binds the item_point_expiration layout: a LinearLayout root with two TextViews found by ID, plus
 * expiringPointsItem, which is the root itself. inflate builds the tree, optionally attaches it,
 * and hands the root to bind. bind looks up date and points and throws a NullPointerException
 * naming the first one that is absent.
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

import se.sj.android.R;

public final class ItemPointExpirationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either affect the
   * same view.
   */
  @NonNull
  public final LinearLayout expiringPointsItem;

  @NonNull
  public final TextView points;

  private ItemPointExpirationBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout expiringPointsItem, @NonNull TextView points) {
    this.rootView = rootView;
    this.date = date;
    this.expiringPointsItem = expiringPointsItem;
    this.points = points;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointExpirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_point_expiration, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointExpirationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so no missing-ID check applies. If the root
      // is not a LinearLayout, this cast throws ClassCastException before points is looked up.
      LinearLayout expiringPointsItem = (LinearLayout) rootView;

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as expiringPointsItem.
      return new ItemPointExpirationBinding((LinearLayout) rootView, date, expiringPointsItem,
          points);
    }
    // For example, if date is found but points is missing, id equals R.id.points and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
