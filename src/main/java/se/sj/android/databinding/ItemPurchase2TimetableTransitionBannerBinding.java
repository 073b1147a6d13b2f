/*
 * Gives typed access to the title and message TextViews of the timetable transition banner layout.
 * inflate builds the layout and bind resolves both children by ID, throwing if either is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchase2TimetableTransitionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ItemPurchase2TimetableTransitionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2TimetableTransitionBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2TimetableTransitionBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout params and returns the inflated root
    // itself.
    View root = inflater.inflate(R.layout.item_purchase2_timetable_transition_banner, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2TimetableTransitionBannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run as message, then title. The first null breaks out with id still naming that
    // view, so if both are absent only message is reported.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after both children were found.
      return new ItemPurchase2TimetableTransitionBannerBinding((ConstraintLayout) rootView, message,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
