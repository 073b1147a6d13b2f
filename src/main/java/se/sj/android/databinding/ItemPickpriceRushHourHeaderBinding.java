/*
 * Binds the item_pickprice_rush_hour_header layout, whose root is a ConstraintLayout containing an
 * arrow image, an icon image and a label. inflate builds the layout and hands its root to bind.
 * bind looks up the three children in order and fails on the first one missing. The banner field
 * is not looked up: it is the root view itself.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPickpriceRushHourHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rushHourArrow;

  /**
   * This refers to the same object as rootView, so getRoot() and rushHourBanner are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout rushHourBanner;

  @NonNull
  public final ImageView rushHourIcon;

  @NonNull
  public final TextView rushHourLabel;

  private ItemPickpriceRushHourHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rushHourArrow, @NonNull ConstraintLayout rushHourBanner,
      @NonNull ImageView rushHourIcon, @NonNull TextView rushHourLabel) {
    this.rootView = rootView;
    this.rushHourArrow = rushHourArrow;
    this.rushHourBanner = rushHourBanner;
    this.rushHourIcon = rushHourIcon;
    this.rushHourLabel = rushHourLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickpriceRushHourHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpriceRushHourHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. Attaching, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pickprice_rush_hour_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickpriceRushHourHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rushHourArrow;
      ImageView rushHourArrow = ViewBindings.findChildViewById(rootView, id);
      if (rushHourArrow == null) {
        break missingId;
      }

      // The root is cast only after the arrow check. A missing arrow is therefore reported as a
      // NullPointerException before a wrong root type could raise ClassCastException.
      ConstraintLayout rushHourBanner = (ConstraintLayout) rootView;

      id = R.id.rushHourIcon;
      ImageView rushHourIcon = ViewBindings.findChildViewById(rootView, id);
      if (rushHourIcon == null) {
        break missingId;
      }

      id = R.id.rushHourLabel;
      TextView rushHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (rushHourLabel == null) {
        break missingId;
      }

      return new ItemPickpriceRushHourHeaderBinding((ConstraintLayout) rootView, rushHourArrow,
          rushHourBanner, rushHourIcon, rushHourLabel);
    }
    // The message carries the full resource name of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
