/*
 * Concrete, parcelable value class for OptionsFragmentResult. It inherits the eight properties
 * from its generated superclass and hands all parceling to
 * PaperParcelAutoValue_OptionsFragmentResult.
 */
package se.sj.android.purchase.journey.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;

import paperparcel.PaperParcel;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.purchase.journey.seatmap.SeatmapState;

/**
 * Implementation of {@link OptionsFragmentResult}.
 */
@PaperParcel
final class AutoValue_OptionsFragmentResult extends $AutoValue_OptionsFragmentResult {

  /**
   * Arguments are passed to the superclass unchanged and in the same order as the constructor
   * declares them.
   */
  AutoValue_OptionsFragmentResult(
      ServiceGroupElementKey serviceGroupKey,
      String journeyToken,
      TraditionalPlacementParameter traditionalPlacement,
      SeatmapState seatmapState,
      ImmutableMap<Integer, ImmutableMap<String, String>> pickedOptions,
      Price addedPrice,
      PurchaseAnalytics analytics,
      ImmutableSet<Integer> seenRuleWarningMessages) {
    super(
        serviceGroupKey,
        journeyToken,
        traditionalPlacement,
        seatmapState,
        pickedOptions,
        addedPrice,
        analytics,
        seenRuleWarningMessages);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Delegates to the PaperParcel helper, which defines the field order that CREATOR reads back.
    PaperParcelAutoValue_OptionsFragmentResult.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  /**
   * Android looks for this public static field to recreate instances, and it reuses the helper's
   * creator so that reading and writing live in one class.
   */
  public static final Parcelable.Creator<AutoValue_OptionsFragmentResult> CREATOR = PaperParcelAutoValue_OptionsFragmentResult.CREATOR;

}
