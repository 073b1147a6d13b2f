/*
 * Binds the rush-hour header layout. inflate builds it and bind resolves the arrow, icon and label
 * by ID, while the root ConstraintLayout is also exposed as rushHourBanner. A missing child stops
 * bind with an exception naming the first absent ID.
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

public final class ItemPurchaseRushHourHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rushHourArrow;

  @NonNull
  public final ConstraintLayout rushHourBanner;

  @NonNull
  public final ImageView rushHourIcon;

  @NonNull
  public final TextView rushHourLabel;

  private ItemPurchaseRushHourHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPurchaseRushHourHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseRushHourHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false applies the parent's layout params and returns the inflated
    // root rather than parent.
    View root = inflater.inflate(R.layout.item_purchase_rush_hour_header, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseRushHourHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run as arrow, then icon, then label. The root cast sits between them but needs
    // no ID.
    missingId: {
      id = R.id.rushHourArrow;
      ImageView rushHourArrow = ViewBindings.findChildViewById(rootView, id);
      if (rushHourArrow == null) {
        break missingId;
      }

      // This field is the root itself. A root of another type throws ClassCastException here,
      // after rushHourArrow was already found.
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

      return new ItemPurchaseRushHourHeaderBinding((ConstraintLayout) rootView, rushHourArrow,
          rushHourBanner, rushHourIcon, rushHourLabel);
    }
    // For example, with the arrow and icon present but the label absent, id is left as
    // R.id.rushHourLabel, which getResourceName turns into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
