/*
 * Binds the item_pickprice_segment layout, a ConstraintLayout with twenty-three required children
 * of mixed types: image views, text views, a LinearLayout, a plain View, a Guideline and a
 * TrainDrawableView. inflate builds the layout and delegates to bind. bind finds each child by id
 * in a fixed order and either returns a complete binding or throws on the first missing id. All
 * fields are final and assigned only in the private constructor.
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
import se.sj.android.purchase2.pickprice.TrainDrawableView;

public final class ItemPickpriceSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accessibility;

  @NonNull
  public final ImageView bicycleArea;

  @NonNull
  public final ImageView catering;

  @NonNull
  public final TextView departureLocation;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView duration;

  /**
   * Typed as LinearLayout, so the layout must declare this id with that class or a subclass.
   * Whether other bound views sit inside it is not determined here.
   */
  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final TextView idControl;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View matchingIndicator;

  @NonNull
  public final TextView movingo;

  @NonNull
  public final TextView movingoSjTib;

  @NonNull
  public final ImageView noAc;

  /**
   * Unlike the other no* fields, this one is a TextView, not an ImageView. Image-specific calls on
   * it will not compile.
   */
  @NonNull
  public final TextView noBicycle;

  @NonNull
  public final ImageView noFood;

  @NonNull
  public final ImageView noPets;

  @NonNull
  public final ImageView noWifi;

  @NonNull
  public final TextView onlySecondClass;

  @NonNull
  public final TextView preorderRequired;

  @NonNull
  public final ImageView restaurant;

  /**
   * The layout must use TrainDrawableView or a subclass at this id. Any other class makes bind
   * throw ClassCastException at the assignment.
   */
  @NonNull
  public final TrainDrawableView trainDrawable;

  /**
   * A Guideline only positions other ConstraintLayout children. It is bound like the rest, so
   * removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline trainIconGuideline;

  @NonNull
  public final ImageView wifi;

  /**
   * Private, so the only path to an instance is bind, after all twenty-three views have been
   * found.
   */
  private ItemPickpriceSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accessibility, @NonNull ImageView bicycleArea, @NonNull ImageView catering,
      @NonNull TextView departureLocation, @NonNull TextView departureTime,
      @NonNull TextView details, @NonNull TextView duration, @NonNull LinearLayout iconsContainer,
      @NonNull TextView idControl, @NonNull View matchingIndicator, @NonNull TextView movingo,
      @NonNull TextView movingoSjTib, @NonNull ImageView noAc, @NonNull TextView noBicycle,
      @NonNull ImageView noFood, @NonNull ImageView noPets, @NonNull ImageView noWifi,
      @NonNull TextView onlySecondClass, @NonNull TextView preorderRequired,
      @NonNull ImageView restaurant, @NonNull TrainDrawableView trainDrawable,
      @NonNull Guideline trainIconGuideline, @NonNull ImageView wifi) {
    this.rootView = rootView;
    this.accessibility = accessibility;
    this.bicycleArea = bicycleArea;
    this.catering = catering;
    this.departureLocation = departureLocation;
    this.departureTime = departureTime;
    this.details = details;
    this.duration = duration;
    this.iconsContainer = iconsContainer;
    this.idControl = idControl;
    this.matchingIndicator = matchingIndicator;
    this.movingo = movingo;
    this.movingoSjTib = movingoSjTib;
    this.noAc = noAc;
    this.noBicycle = noBicycle;
    this.noFood = noFood;
    this.noPets = noPets;
    this.noWifi = noWifi;
    this.onlySecondClass = onlySecondClass;
    this.preorderRequired = preorderRequired;
    this.restaurant = restaurant;
    this.trainDrawable = trainDrawable;
    this.trainIconGuideline = trainIconGuideline;
    this.wifi = wifi;
  }

  /**
   * Returns the view bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so its layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static ItemPickpriceSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpriceSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root. Attaching is done separately below, and
    // with attachToParent true a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_pickprice_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. A different root class throws
   * ClassCastException at construction, after all children have been found.
   */
  @NonNull
  public static ItemPickpriceSegmentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Control reaches the code after this block only through break, because the block ends in
    // return. At that point id holds the id whose lookup just failed. For example, with no_pets
    // absent, the fifteen earlier lookups pass, id is R.id.no_pets, and only that id is reported.
    missingId: {
      id = R.id.accessibility;
      // The lookup covers the root's descendants but not the root itself. A null result means no
      // descendant carries this id.
      ImageView accessibility = ViewBindings.findChildViewById(rootView, id);
      if (accessibility == null) {
        break missingId;
      }

      id = R.id.bicycle_area;
      ImageView bicycleArea = ViewBindings.findChildViewById(rootView, id);
      if (bicycleArea == null) {
        break missingId;
      }

      id = R.id.catering;
      ImageView catering = ViewBindings.findChildViewById(rootView, id);
      if (catering == null) {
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

      id = R.id.icons_container;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.id_control;
      TextView idControl = ViewBindings.findChildViewById(rootView, id);
      if (idControl == null) {
        break missingId;
      }

      id = R.id.matching_indicator;
      View matchingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (matchingIndicator == null) {
        break missingId;
      }

      id = R.id.movingo;
      TextView movingo = ViewBindings.findChildViewById(rootView, id);
      if (movingo == null) {
        break missingId;
      }

      id = R.id.movingo_sj_tib;
      TextView movingoSjTib = ViewBindings.findChildViewById(rootView, id);
      if (movingoSjTib == null) {
        break missingId;
      }

      id = R.id.no_ac;
      ImageView noAc = ViewBindings.findChildViewById(rootView, id);
      if (noAc == null) {
        break missingId;
      }

      id = R.id.no_bicycle;
      TextView noBicycle = ViewBindings.findChildViewById(rootView, id);
      if (noBicycle == null) {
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

      id = R.id.preorder_required;
      TextView preorderRequired = ViewBindings.findChildViewById(rootView, id);
      if (preorderRequired == null) {
        break missingId;
      }

      id = R.id.restaurant;
      ImageView restaurant = ViewBindings.findChildViewById(rootView, id);
      if (restaurant == null) {
        break missingId;
      }

      id = R.id.train_drawable;
      TrainDrawableView trainDrawable = ViewBindings.findChildViewById(rootView, id);
      if (trainDrawable == null) {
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

      // Argument order must follow the constructor signature. Several neighbouring parameters
      // share a type, so a swap would compile silently.
      return new ItemPickpriceSegmentBinding((ConstraintLayout) rootView, accessibility,
          bicycleArea, catering, departureLocation, departureTime, details, duration,
          iconsContainer, idControl, matchingIndicator, movingo, movingoSjTib, noAc, noBicycle,
          noFood, noPets, noWifi, onlySecondClass, preorderRequired, restaurant, trainDrawable,
          trainIconGuideline, wifi);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
