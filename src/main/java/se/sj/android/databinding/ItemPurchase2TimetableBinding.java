/*
 * Binds the views of the item_purchase2_timetable layout to typed fields so callers can reach each
 * one without doing their own lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind finds 26 child views by id in a fixed order and hands
 * them, with the root, to the private constructor. If any of those ids is absent under the root,
 * bind throws a NullPointerException naming the first missing id rather than returning a partly
 * filled binding. A built instance holds only view references and keeps no other state.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.purchase2.timetable.MatchingJourneyIndicator;
import se.sj.android.purchase2.timetable.PriceView;

/**
 * Holds one timetable row's view references; every field is final, set once in the constructor,
 * and non-null when the instance comes from bind.
 */
public final class ItemPurchase2TimetableBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final Barrier barrierProduct;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final View comfortPriceClickArea;

  @NonNull
  public final TextView currentBookedJourney;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final MatchingJourneyIndicator matchingIndicator;

  @NonNull
  public final View overviewClickArea;

  @NonNull
  public final Guideline overviewEnd;

  @NonNull
  public final TextView plannedTrackWork;

  @NonNull
  public final PriceView priceComfort;

  @NonNull
  public final PriceView priceStandard;

  @NonNull
  public final Guideline pricesCenter;

  @NonNull
  public final ProgressBar pricesLoading;

  @NonNull
  public final TextView producer;

  @NonNull
  public final TextView product;

  @NonNull
  public final View rushHourIndicator;

  @NonNull
  public final View rushHourTalkback;

  @NonNull
  public final TextView salesStop;

  @NonNull
  public final TextView standardPlusText;

  @NonNull
  public final View standardPriceClickArea;

  @NonNull
  public final TextView timeHyphen;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView trafficInterruption;

  @NonNull
  public final TextView trainChanges;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the parameters are
   * in the same order as the fields and as bind's final call, and all three must stay aligned when
   * a view is added or removed.
   */
  private ItemPurchase2TimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalTime, @NonNull Barrier barrierProduct,
      @NonNull Guideline bottomGuideline, @NonNull View comfortPriceClickArea,
      @NonNull TextView currentBookedJourney, @NonNull TextView departureTime,
      @NonNull TextView duration, @NonNull MatchingJourneyIndicator matchingIndicator,
      @NonNull View overviewClickArea, @NonNull Guideline overviewEnd,
      @NonNull TextView plannedTrackWork, @NonNull PriceView priceComfort,
      @NonNull PriceView priceStandard, @NonNull Guideline pricesCenter,
      @NonNull ProgressBar pricesLoading, @NonNull TextView producer, @NonNull TextView product,
      @NonNull View rushHourIndicator, @NonNull View rushHourTalkback, @NonNull TextView salesStop,
      @NonNull TextView standardPlusText, @NonNull View standardPriceClickArea,
      @NonNull TextView timeHyphen, @NonNull Guideline topGuideline,
      @NonNull TextView trafficInterruption, @NonNull TextView trainChanges) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.barrierProduct = barrierProduct;
    this.bottomGuideline = bottomGuideline;
    this.comfortPriceClickArea = comfortPriceClickArea;
    this.currentBookedJourney = currentBookedJourney;
    this.departureTime = departureTime;
    this.duration = duration;
    this.matchingIndicator = matchingIndicator;
    this.overviewClickArea = overviewClickArea;
    this.overviewEnd = overviewEnd;
    this.plannedTrackWork = plannedTrackWork;
    this.priceComfort = priceComfort;
    this.priceStandard = priceStandard;
    this.pricesCenter = pricesCenter;
    this.pricesLoading = pricesLoading;
    this.producer = producer;
    this.product = product;
    this.rushHourIndicator = rushHourIndicator;
    this.rushHourTalkback = rushHourTalkback;
    this.salesStop = salesStop;
    this.standardPlusText = standardPlusText;
    this.standardPriceClickArea = standardPriceClickArea;
    this.timeHyphen = timeHyphen;
    this.topGuideline = topGuideline;
    this.trafficInterruption = trafficInterruption;
    this.trainChanges = trainChanges;
  }

  /**
   * Returns the ConstraintLayout root itself, the single view that a caller adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ItemPurchase2TimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static ItemPurchase2TimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit parent
    // while leaving attachment to the check below, so bind always receives the layout's own root
    // and never parent.
    View root = inflater.inflate(R.layout.item_purchase2_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2TimetableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it names the view that failed; e.g. if
    // arrival_time is found but barrier_product is not, the break leaves id = R.id.barrier_product
    // and none of the later lookups run.
    missingId: {
      id = R.id.arrival_time;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view carries the id; the result is cast to the declared type through the assignment.
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.barrier_product;
      Barrier barrierProduct = ViewBindings.findChildViewById(rootView, id);
      if (barrierProduct == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.comfort_price_click_area;
      View comfortPriceClickArea = ViewBindings.findChildViewById(rootView, id);
      if (comfortPriceClickArea == null) {
        break missingId;
      }

      id = R.id.current_booked_journey;
      TextView currentBookedJourney = ViewBindings.findChildViewById(rootView, id);
      if (currentBookedJourney == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.matching_indicator;
      // Custom view type: if the view under matching_indicator is not a MatchingJourneyIndicator,
      // this assignment throws ClassCastException instead of breaking out to the missing-view
      // message.
      MatchingJourneyIndicator matchingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (matchingIndicator == null) {
        break missingId;
      }

      id = R.id.overview_click_area;
      View overviewClickArea = ViewBindings.findChildViewById(rootView, id);
      if (overviewClickArea == null) {
        break missingId;
      }

      id = R.id.overview_end;
      Guideline overviewEnd = ViewBindings.findChildViewById(rootView, id);
      if (overviewEnd == null) {
        break missingId;
      }

      id = R.id.planned_track_work;
      TextView plannedTrackWork = ViewBindings.findChildViewById(rootView, id);
      if (plannedTrackWork == null) {
        break missingId;
      }

      id = R.id.price_comfort;
      // priceComfort and priceStandard share the PriceView type but come from separate ids; a view
      // of another type under either id fails here with ClassCastException.
      PriceView priceComfort = ViewBindings.findChildViewById(rootView, id);
      if (priceComfort == null) {
        break missingId;
      }

      id = R.id.price_standard;
      PriceView priceStandard = ViewBindings.findChildViewById(rootView, id);
      if (priceStandard == null) {
        break missingId;
      }

      id = R.id.prices_center;
      Guideline pricesCenter = ViewBindings.findChildViewById(rootView, id);
      if (pricesCenter == null) {
        break missingId;
      }

      id = R.id.prices_loading;
      ProgressBar pricesLoading = ViewBindings.findChildViewById(rootView, id);
      if (pricesLoading == null) {
        break missingId;
      }

      id = R.id.producer;
      TextView producer = ViewBindings.findChildViewById(rootView, id);
      if (producer == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.rushHour_indicator;
      View rushHourIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rushHourIndicator == null) {
        break missingId;
      }

      id = R.id.rushHour_talkback;
      View rushHourTalkback = ViewBindings.findChildViewById(rootView, id);
      if (rushHourTalkback == null) {
        break missingId;
      }

      id = R.id.sales_stop;
      TextView salesStop = ViewBindings.findChildViewById(rootView, id);
      if (salesStop == null) {
        break missingId;
      }

      id = R.id.standardPlusText;
      TextView standardPlusText = ViewBindings.findChildViewById(rootView, id);
      if (standardPlusText == null) {
        break missingId;
      }

      id = R.id.standard_price_click_area;
      View standardPriceClickArea = ViewBindings.findChildViewById(rootView, id);
      if (standardPriceClickArea == null) {
        break missingId;
      }

      id = R.id.time_hyphen;
      TextView timeHyphen = ViewBindings.findChildViewById(rootView, id);
      if (timeHyphen == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.traffic_interruption;
      TextView trafficInterruption = ViewBindings.findChildViewById(rootView, id);
      if (trafficInterruption == null) {
        break missingId;
      }

      id = R.id.train_changes;
      TextView trainChanges = ViewBindings.findChildViewById(rootView, id);
      if (trainChanges == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned views; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemPurchase2TimetableBinding((ConstraintLayout) rootView, arrivalTime,
          barrierProduct, bottomGuideline, comfortPriceClickArea, currentBookedJourney,
          departureTime, duration, matchingIndicator, overviewClickArea, overviewEnd,
          plannedTrackWork, priceComfort, priceStandard, pricesCenter, pricesLoading, producer,
          product, rushHourIndicator, rushHourTalkback, salesStop, standardPlusText,
          standardPriceClickArea, timeHyphen, topGuideline, trafficInterruption, trainChanges);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message; an
    // id with no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // In the trace above, the message is "Missing required view with ID: " followed by the full
    // resource name of barrier_product.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
