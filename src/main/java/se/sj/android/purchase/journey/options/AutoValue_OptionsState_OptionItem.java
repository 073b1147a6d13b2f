/*
 * Parcelable value class for an options list item. It holds a layout type, the option, its priced
 * variant and a selection flag, and PaperParcel does the parceling.
 */
package se.sj.android.purchase.journey.options;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.ConsumerOptions;
import se.sj.android.api.objects.PricedVariant;

/**
 * Implementation of {@link OptionsState.OptionItem}.
 */
@PaperParcel
final class AutoValue_OptionsState_OptionItem extends $AutoValue_OptionsState_OptionItem {

  AutoValue_OptionsState_OptionItem(
      int layoutType,
      ConsumerOptions.Option option,
      PricedVariant pricedVariant,
      boolean isSelected) {
    super(layoutType, option, pricedVariant, isSelected);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field order on the wire is defined by the PaperParcel helper, not by this class.
    PaperParcelAutoValue_OptionsState_OptionItem.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android finds this field by name when unparceling, so it must stay public and static.
   */
  public static final Parcelable.Creator<AutoValue_OptionsState_OptionItem> CREATOR = PaperParcelAutoValue_OptionsState_OptionItem.CREATOR;

}
