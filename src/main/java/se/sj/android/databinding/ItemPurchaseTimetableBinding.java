/*
 * Binds the timetable row layout: a ConstraintLayout root with text, image, progress and guideline
 * children, plus two included price blocks. Each price block is wrapped in its own
 * ItemPurchaseTimetablePriceBinding. Both inflate overloads end in bind, which resolves all
 * sixteen children in a fixed order and stops at the first one that is absent. The two nested
 * bindings are created inside bind from the child views it found. A caller therefore gets a tree
 * of bindings, reachable from one instance, whose leaves are the price views for each class.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;

public final class ItemPurchaseTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdjustableFontSizeTextView additionalPriceComfort;

  @NonNull
  public final AdjustableFontSizeTextView additionalPriceStandard;

  @NonNull
  public final TextView currentBookedJourney;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endTime;

  /**
   * Guidelines are looked up and held like any other child, so a layout without this guideline
   * fails bind just as a missing text would.
   */
  @NonNull
  public final Guideline firstClassPriceGuideline;

  /**
   * Built by calling the nested bind on the layout_price_first_class child. Its price, priceInfo
   * and priceLayout come from that child, and priceLayout is the child itself.
   */
  @NonNull
  public final ItemPurchaseTimetablePriceBinding layoutPriceFirstClass;

  /**
   * Same shape as the first-class field, built from the layout_price_second_class child.
   */
  @NonNull
  public final ItemPurchaseTimetablePriceBinding layoutPriceSecondClass;

  @NonNull
  public final ProgressBar pricesLoading;

  @NonNull
  public final TextView producer;

  @NonNull
  public final Guideline producerGuideline;

  @NonNull
  public final Guideline secondClassPriceGuideline;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView trainChanges;

  private ItemPurchaseTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustableFontSizeTextView additionalPriceComfort,
      @NonNull AdjustableFontSizeTextView additionalPriceStandard,
      @NonNull TextView currentBookedJourney, @NonNull TextView description,
      @NonNull TextView duration, @NonNull TextView endTime,
      @NonNull Guideline firstClassPriceGuideline,
      @NonNull ItemPurchaseTimetablePriceBinding layoutPriceFirstClass,
      @NonNull ItemPurchaseTimetablePriceBinding layoutPriceSecondClass,
      @NonNull ProgressBar pricesLoading, @NonNull TextView producer,
      @NonNull Guideline producerGuideline, @NonNull Guideline secondClassPriceGuideline,
      @NonNull TextView startTime, @NonNull ImageView timeIcon, @NonNull TextView trainChanges) {
    this.rootView = rootView;
    this.additionalPriceComfort = additionalPriceComfort;
    this.additionalPriceStandard = additionalPriceStandard;
    this.currentBookedJourney = currentBookedJourney;
    this.description = description;
    this.duration = duration;
    this.endTime = endTime;
    this.firstClassPriceGuideline = firstClassPriceGuideline;
    this.layoutPriceFirstClass = layoutPriceFirstClass;
    this.layoutPriceSecondClass = layoutPriceSecondClass;
    this.pricesLoading = pricesLoading;
    this.producer = producer;
    this.producerGuideline = producerGuideline;
    this.secondClassPriceGuideline = secondClassPriceGuideline;
    this.startTime = startTime;
    this.timeIcon = timeIcon;
    this.trainChanges = trainChanges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The optional addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTimetableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.additional_price_comfort;
      // The generic lookup is cast on assignment, so a view found under this id but of another
      // class throws ClassCastException rather than reporting a missing id.
      AdjustableFontSizeTextView additionalPriceComfort = ViewBindings.findChildViewById(rootView, id);
      if (additionalPriceComfort == null) {
        break missingId;
      }

      id = R.id.additional_price_standard;
      AdjustableFontSizeTextView additionalPriceStandard = ViewBindings.findChildViewById(rootView, id);
      if (additionalPriceStandard == null) {
        break missingId;
      }

      id = R.id.current_booked_journey;
      TextView currentBookedJourney = ViewBindings.findChildViewById(rootView, id);
      if (currentBookedJourney == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.first_class_price_guideline;
      Guideline firstClassPriceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstClassPriceGuideline == null) {
        break missingId;
      }

      id = R.id.layout_price_first_class;
      // Found as a plain View because only the nested bind below needs it. A null here reports
      // layout_price_first_class as the missing id.
      View layoutPriceFirstClass = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceFirstClass == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the included block lacks price or
      // price_info, so the message then names that inner id, not layout_price_first_class. Its
      // cast also requires the included root to be a LinearLayout.
      ItemPurchaseTimetablePriceBinding binding_layoutPriceFirstClass = ItemPurchaseTimetablePriceBinding.bind(layoutPriceFirstClass);

      id = R.id.layout_price_second_class;
      View layoutPriceSecondClass = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceSecondClass == null) {
        break missingId;
      }
      // This runs only after the first-class block bound successfully, so an error in the first
      // block is reported even if the second is also broken.
      ItemPurchaseTimetablePriceBinding binding_layoutPriceSecondClass = ItemPurchaseTimetablePriceBinding.bind(layoutPriceSecondClass);

      // Lookups continue in a fixed order after the nested bindings. For example, with
      // prices_loading and producer both absent, bind stops here and names prices_loading only.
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

      id = R.id.producer_guideline;
      Guideline producerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (producerGuideline == null) {
        break missingId;
      }

      id = R.id.second_class_price_guideline;
      Guideline secondClassPriceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondClassPriceGuideline == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.train_changes;
      TextView trainChanges = ViewBindings.findChildViewById(rootView, id);
      if (trainChanges == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all sixteen lookups succeed, so a
      // root of another type surfaces as ClassCastException instead of a missing id message.
      return new ItemPurchaseTimetableBinding((ConstraintLayout) rootView,
          additionalPriceComfort, additionalPriceStandard, currentBookedJourney, description,
          duration, endTime, firstClassPriceGuideline, binding_layoutPriceFirstClass,
          binding_layoutPriceSecondClass, pricesLoading, producer, producerGuideline,
          secondClassPriceGuideline, startTime, timeIcon, trainChanges);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
