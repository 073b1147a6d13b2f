/*
 * Converts AutoValue_OptionsState_OptionItem to and from a Parcel. writeToParcel writes the
 * consumer index as an int, then the option and the picked variant through Parcelable adapters
 * built with those types' own CREATORs, then isLast as an int. createFromParcel reads the values
 * in that same order.
 */
package se.sj.android.purchase.journey.options;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import se.sj.android.api.objects.ConsumerOptions;
import se.sj.android.api.objects.PricedVariant;

final class PaperParcelAutoValue_OptionsState_OptionItem {
  static final TypeAdapter<ConsumerOptions.Option> CONSUMER_OPTIONS__OPTION_PARCELABLE_ADAPTER =
      new ParcelableAdapter<ConsumerOptions.Option>(ConsumerOptions.Option.CREATOR);

  static final TypeAdapter<PricedVariant> PRICED_VARIANT_PARCELABLE_ADAPTER = new ParcelableAdapter<PricedVariant>(PricedVariant.CREATOR);

  static final Parcelable.Creator<AutoValue_OptionsState_OptionItem> CREATOR = new Parcelable.Creator<AutoValue_OptionsState_OptionItem>() {
    @Override
    public AutoValue_OptionsState_OptionItem createFromParcel(Parcel parcel) {
      int consumerIndex1 = parcel.readInt();
      ConsumerOptions.Option option1 = CONSUMER_OPTIONS__OPTION_PARCELABLE_ADAPTER.readFromParcel(parcel);
      PricedVariant pickedVariant1 = PRICED_VARIANT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      // The boolean is stored as an int. Only exactly 1 reads back as true, so 1 becomes true and
      // 0, or any other value, becomes false.
      boolean isLast1 = parcel.readInt() == 1;
      return new AutoValue_OptionsState_OptionItem(
          consumerIndex1,
          option1,
          pickedVariant1,
          isLast1);
    }

    @Override
    public AutoValue_OptionsState_OptionItem[] newArray(int size) {
      return new AutoValue_OptionsState_OptionItem[size];
    }
  };

  private PaperParcelAutoValue_OptionsState_OptionItem() {}

  static void writeToParcel(AutoValue_OptionsState_OptionItem value, Parcel parcel, int flags) {
    parcel.writeInt(value.consumerIndex());
    CONSUMER_OPTIONS__OPTION_PARCELABLE_ADAPTER.writeToParcel(value.option(), parcel, flags);
    PRICED_VARIANT_PARCELABLE_ADAPTER.writeToParcel(value.pickedVariant(), parcel, flags);
    // Writes 1 for true and 0 for false, which is the encoding the creator above expects.
    parcel.writeInt(value.isLast() ? 1 : 0);
  }
}
