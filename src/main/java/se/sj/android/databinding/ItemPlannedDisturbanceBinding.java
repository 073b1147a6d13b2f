/*
 * Binds the planned-disturbance card: a MaterialCardView root with a title and a description
 * TextView. inflate creates the card and passes it to bind, which finds the description first and
 * the title second, and stops at the first one missing. The binding keeps all three references so
 * callers can fill both texts and place the card through getRoot.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItemPlannedDisturbanceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView disturbanceDescription;

  @NonNull
  public final TextView disturbanceTitle;

  private ItemPlannedDisturbanceBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView disturbanceDescription, @NonNull TextView disturbanceTitle) {
    this.rootView = rootView;
    this.disturbanceDescription = disturbanceDescription;
    this.disturbanceTitle = disturbanceTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlannedDisturbanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlannedDisturbanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the layout params; attaching happens afterwards, so attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_planned_disturbance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlannedDisturbanceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each one sets id before searching, so a break leaves the
    // failing id behind. If the description is present and the title is absent, id ends as
    // R.id.disturbanceTitle and the exception names that entry.
    missingId: {
      id = R.id.disturbanceDescription;
      TextView disturbanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (disturbanceDescription == null) {
        break missingId;
      }

      id = R.id.disturbanceTitle;
      TextView disturbanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (disturbanceTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws a ClassCastException.
      return new ItemPlannedDisturbanceBinding((MaterialCardView) rootView, disturbanceDescription,
          disturbanceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
