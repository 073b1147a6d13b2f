/*
 * Gives typed access to the item_create_subscription_time_selection layout. It has a LinearLayout
 * root that also serves as actionPickTime, plus two required TextViews, time and timeDesc. The
 * inflate overloads inflate the layout and pass the root to bind, which resolves the children in
 * order and throws on the first one it cannot find.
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

public final class ItemCreateSubscriptionTimeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionPickTime;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeDesc;

  private ItemCreateSubscriptionTimeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionPickTime, @NonNull TextView time, @NonNull TextView timeDesc) {
    this.rootView = rootView;
    this.actionPickTime = actionPickTime;
    this.time = time;
    this.timeDesc = timeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateSubscriptionTimeSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateSubscriptionTimeSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_subscription_time_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateSubscriptionTimeSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as actionPickTime, so it is cast rather than looked up and cannot be
      // missing. Only the two text children are checked.
      LinearLayout actionPickTime = (LinearLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This runs after the time lookup, so if both children are absent the error names time, the
      // first missing id.
      id = R.id.time_desc;
      TextView timeDesc = ViewBindings.findChildViewById(rootView, id);
      if (timeDesc == null) {
        break missingId;
      }

      return new ItemCreateSubscriptionTimeSelectionBinding((LinearLayout) rootView, actionPickTime,
          time, timeDesc);
    }
    // id still holds whichever lookup failed; for example, it is R.id.time_desc when only the
    // description is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
