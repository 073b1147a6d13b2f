/*
 * Gives typed access to a relative layout root and ten descendants: nine text views and the linear
 * layout that groups price and class. Both inflate methods create the tree and end in bind. bind
 * looks up all ten in a fixed order before constructing anything, so a returned binding has no
 * null fields. The first absent view ends the call with an exception that names it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_journey_overview.xml} layout.
 */
public final class ItemPurchaseJourneyOverviewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView classType;

  @NonNull
  public final TextView compartmentInfo;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView flexibility;

  @NonNull
  public final TextView labelLoyaltyCampaignEarning;

  @NonNull
  public final TextView price;

  /**
   * bind assigns this lookup to a LinearLayout variable, so a view with this id of any other type
   * throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout priceAndClassContainer;

  @NonNull
  public final TextView trainChanges;

  private ItemPurchaseJourneyOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arrivalTime, @NonNull TextView classType,
      @NonNull TextView compartmentInfo, @NonNull TextView departureTime,
      @NonNull TextView duration, @NonNull TextView flexibility,
      @NonNull TextView labelLoyaltyCampaignEarning, @NonNull TextView price,
      @NonNull LinearLayout priceAndClassContainer, @NonNull TextView trainChanges) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.classType = classType;
    this.compartmentInfo = compartmentInfo;
    this.departureTime = departureTime;
    this.duration = duration;
    this.flexibility = flexibility;
    this.labelLoyaltyCampaignEarning = labelLoyaltyCampaignEarning;
    this.price = price;
    this.priceAndClassContainer = priceAndClassContainer;
    this.trainChanges = trainChanges;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseJourneyOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseJourneyOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the new root even when the parent is non-null.
    // Attaching is done separately, so the same root reaches bind whether or not it was attached.
    View root = inflater.inflate(R.layout.item_purchase_journey_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseJourneyOverviewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The ten lookups run in field order, and each sets id first. If only
    // price_and_class_container is absent, id holds R.id.price_and_class_container at the break,
    // and train_changes is never looked up.
    missingId: {
      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.class_type;
      TextView classType = ViewBindings.findChildViewById(rootView, id);
      if (classType == null) {
        break missingId;
      }

      id = R.id.compartment_info;
      TextView compartmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (compartmentInfo == null) {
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

      id = R.id.flexibility;
      TextView flexibility = ViewBindings.findChildViewById(rootView, id);
      if (flexibility == null) {
        break missingId;
      }

      // Required like every other child: a layout without this view makes bind throw rather than
      // leave the field null.
      id = R.id.label_loyalty_campaign_earning;
      TextView labelLoyaltyCampaignEarning = ViewBindings.findChildViewById(rootView, id);
      if (labelLoyaltyCampaignEarning == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_and_class_container;
      LinearLayout priceAndClassContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceAndClassContainer == null) {
        break missingId;
      }

      id = R.id.train_changes;
      TextView trainChanges = ViewBindings.findChildViewById(rootView, id);
      if (trainChanges == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Since nine of them are TextView,
      // swapping two of those would still compile.
      return new ItemPurchaseJourneyOverviewBinding((RelativeLayout) rootView, arrivalTime,
          classType, compartmentInfo, departureTime, duration, flexibility,
          labelLoyaltyCampaignEarning, price, priceAndClassContainer, trainChanges);
    }
    // Only reached through a break, and the message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
