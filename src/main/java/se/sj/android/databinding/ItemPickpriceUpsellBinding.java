/*
 * Binds the item_pickprice_upsell layout: a ConstraintLayout root with four TextViews and four
 * ImageViews exposed as final fields. inflate builds the view tree without attaching it and
 * optionally adds it to the parent. It then hands the root to bind, which looks up all eight
 * children in a fixed order. The first child that cannot be found stops the lookups and raises a
 * NullPointerException carrying that child's resource name. Callers therefore get either a fully
 * populated binding or an exception, never a partial one.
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

public final class ItemPickpriceUpsellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView breakfast;

  @NonNull
  public final ImageView checkBreakfast;

  @NonNull
  public final ImageView checkFood;

  @NonNull
  public final ImageView checkLegroom;

  @NonNull
  public final ImageView checkPrioPoints;

  @NonNull
  public final TextView food;

  @NonNull
  public final TextView legroom;

  @NonNull
  public final TextView prioPoints;

  /**
   * Only bind calls this, and only once all eight views are resolved; the fields stay fixed for
   * the binding's lifetime.
   */
  private ItemPickpriceUpsellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView breakfast, @NonNull ImageView checkBreakfast,
      @NonNull ImageView checkFood, @NonNull ImageView checkLegroom,
      @NonNull ImageView checkPrioPoints, @NonNull TextView food, @NonNull TextView legroom,
      @NonNull TextView prioPoints) {
    this.rootView = rootView;
    this.breakfast = breakfast;
    this.checkBreakfast = checkBreakfast;
    this.checkFood = checkFood;
    this.checkLegroom = checkLegroom;
    this.checkPrioPoints = checkPrioPoints;
    this.food = food;
    this.legroom = legroom;
    this.prioPoints = prioPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickpriceUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the root is neither parented nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpriceUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_pickprice_upsell, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickpriceUpsellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the code lists them, not in text/check pairs, so the first missing
    // one in that order is reported. For example, if both check_food and food are absent, id stops
    // at check_food because it is checked first.
    missingId: {
      id = R.id.breakfast;
      TextView breakfast = ViewBindings.findChildViewById(rootView, id);
      if (breakfast == null) {
        break missingId;
      }

      id = R.id.check_breakfast;
      // findChildViewById infers the ImageView return type from this assignment, so a view with
      // this ID of a different class fails with ClassCastException rather than the missing-ID
      // error.
      ImageView checkBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (checkBreakfast == null) {
        break missingId;
      }

      id = R.id.check_food;
      ImageView checkFood = ViewBindings.findChildViewById(rootView, id);
      if (checkFood == null) {
        break missingId;
      }

      id = R.id.check_legroom;
      ImageView checkLegroom = ViewBindings.findChildViewById(rootView, id);
      if (checkLegroom == null) {
        break missingId;
      }

      id = R.id.check_prio_points;
      ImageView checkPrioPoints = ViewBindings.findChildViewById(rootView, id);
      if (checkPrioPoints == null) {
        break missingId;
      }

      id = R.id.food;
      TextView food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      id = R.id.legroom;
      TextView legroom = ViewBindings.findChildViewById(rootView, id);
      if (legroom == null) {
        break missingId;
      }

      id = R.id.prio_points;
      TextView prioPoints = ViewBindings.findChildViewById(rootView, id);
      if (prioPoints == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemPickpriceUpsellBinding((ConstraintLayout) rootView, breakfast,
          checkBreakfast, checkFood, checkLegroom, checkPrioPoints, food, legroom, prioPoints);
    }
    // id still holds the ID whose lookup returned null, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
