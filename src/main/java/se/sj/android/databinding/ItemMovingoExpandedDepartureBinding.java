/*
 * Binds the item_movingo_expanded_departure layout to typed references, so callers reach its
 * eighteen child views through final fields instead of repeated lookups. A caller either inflates
 * the layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and fails on the
 * first id it cannot find, so a returned binding always has every field set. The root must be a
 * ConstraintLayout, and the binding holds no state beyond its final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemMovingoExpandedDepartureBinding implements ViewBinding {
  /**
   * The inflated root view, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accessibility;

  @NonNull
  public final TextView arrivalLocation;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView departureLocation;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView duration;

  @NonNull
  public final Guideline infoGuideline;

  @NonNull
  public final ImageView noAc;

  @NonNull
  public final ImageView noFood;

  @NonNull
  public final ImageView noPets;

  @NonNull
  public final ImageView noWifi;

  @NonNull
  public final TextView onlySecondClass;

  @NonNull
  public final ImageView resturant;

  @NonNull
  public final ImageView trainIcon;

  @NonNull
  public final Guideline trainIconGuideline;

  @NonNull
  public final ImageView wifi;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ItemMovingoExpandedDepartureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accessibility, @NonNull TextView arrivalLocation,
      @NonNull TextView arrivalTime, @NonNull LinearLayout container,
      @NonNull TextView departureLocation, @NonNull TextView departureTime,
      @NonNull TextView details, @NonNull TextView duration, @NonNull Guideline infoGuideline,
      @NonNull ImageView noAc, @NonNull ImageView noFood, @NonNull ImageView noPets,
      @NonNull ImageView noWifi, @NonNull TextView onlySecondClass, @NonNull ImageView resturant,
      @NonNull ImageView trainIcon, @NonNull Guideline trainIconGuideline,
      @NonNull ImageView wifi) {
    this.rootView = rootView;
    this.accessibility = accessibility;
    this.arrivalLocation = arrivalLocation;
    this.arrivalTime = arrivalTime;
    this.container = container;
    this.departureLocation = departureLocation;
    this.departureTime = departureTime;
    this.details = details;
    this.duration = duration;
    this.infoGuideline = infoGuideline;
    this.noAc = noAc;
    this.noFood = noFood;
    this.noPets = noPets;
    this.noWifi = noWifi;
    this.onlySecondClass = onlySecondClass;
    this.resturant = resturant;
    this.trainIcon = trainIcon;
    this.trainIconGuideline = trainIconGuideline;
    this.wifi = wifi;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can add the root
   * to a parent or call ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML get no parent to turn
   * them into layout params.
   */
  @NonNull
  public static ItemMovingoExpandedDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout params for the root. attachToParent decides whether
   * the root is also added to that parent.
   */
  @NonNull
  public static ItemMovingoExpandedDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while the parent
    // still shapes its layout params. Attaching is done separately below, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.item_movingo_expanded_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere, as long as every required id sits below
   * it and the root itself is a ConstraintLayout.
   */
  @NonNull
  public static ItemMovingoExpandedDepartureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Labeled block: each failed lookup jumps past the return to the throw below, with the failing
    // id left in id.
    missingId: {
      // id is set before each lookup so that, at a break, it names the view that was not found.
      // When several views are missing, only the first one in this order is reported.
      id = R.id.accessibility;
      ImageView accessibility = ViewBindings.findChildViewById(rootView, id);
      if (accessibility == null) {
        break missingId;
      }

      id = R.id.arrival_location;
      TextView arrivalLocation = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLocation == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.departure_location;
      TextView departureLocation = ViewBindings.findChildViewById(rootView, id);
      if (departureLocation == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.info_guideline;
      Guideline infoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (infoGuideline == null) {
        break missingId;
      }

      id = R.id.no_ac;
      ImageView noAc = ViewBindings.findChildViewById(rootView, id);
      if (noAc == null) {
        break missingId;
      }

      id = R.id.no_food;
      ImageView noFood = ViewBindings.findChildViewById(rootView, id);
      if (noFood == null) {
        break missingId;
      }

      id = R.id.no_pets;
      ImageView noPets = ViewBindings.findChildViewById(rootView, id);
      if (noPets == null) {
        break missingId;
      }

      id = R.id.no_wifi;
      ImageView noWifi = ViewBindings.findChildViewById(rootView, id);
      if (noWifi == null) {
        break missingId;
      }

      id = R.id.only_second_class;
      TextView onlySecondClass = ViewBindings.findChildViewById(rootView, id);
      if (onlySecondClass == null) {
        break missingId;
      }

      id = R.id.resturant;
      ImageView resturant = ViewBindings.findChildViewById(rootView, id);
      if (resturant == null) {
        break missingId;
      }

      id = R.id.train_icon;
      ImageView trainIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainIcon == null) {
        break missingId;
      }

      id = R.id.train_icon_guideline;
      Guideline trainIconGuideline = ViewBindings.findChildViewById(rootView, id);
      if (trainIconGuideline == null) {
        break missingId;
      }

      id = R.id.wifi;
      ImageView wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ItemMovingoExpandedDepartureBinding((ConstraintLayout) rootView, accessibility,
          arrivalLocation, arrivalTime, container, departureLocation, departureTime, details,
          duration, infoGuideline, noAc, noFood, noPets, noWifi, onlySecondClass, resturant,
          trainIcon, trainIconGuideline, wifi);
    }
    // Example: if arrival_time is absent, accessibility and arrival_location are found first and
    // id still holds R.id.arrival_time. The message then ends with that id's full resource name,
    // in package:id/arrival_time form.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException reports a view missing from the layout, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
