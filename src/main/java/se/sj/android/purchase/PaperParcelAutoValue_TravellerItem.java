/*
 * Parcel reading and writing for AutoValue_TravellerItem: the Traveller goes through a
 * ParcelableAdapter and the name through the string adapter, in that order on both paths.
 */
package se.sj.android.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_TravellerItem {

  static final TypeAdapter<Traveller> TRAVELLER_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<AutoValue_TravellerItem> CREATOR =
      new Parcelable.Creator<AutoValue_TravellerItem>() {
        @Override
        public AutoValue_TravellerItem createFromParcel(Parcel in) {
          // Reads traveller and then name, mirroring writeToParcel; reversing either side would
          // misread the Parcel.
          final Traveller traveller =
              TRAVELLER_PARCELABLE_ADAPTER.readFromParcel(in);
          final String name =
              StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          return new AutoValue_TravellerItem(
              traveller,
              name);
        }

        @Override
        public AutoValue_TravellerItem[] newArray(int size) {
          return new AutoValue_TravellerItem[size];
        }
      };

  /**
   * The private constructor keeps this holder of static members from being instantiated elsewhere.
   */
  private PaperParcelAutoValue_TravellerItem() {
  }

  /**
   * Called from AutoValue_TravellerItem.writeToParcel; the flags are passed straight through to
   * both adapters.
   */
  static void writeToParcel(AutoValue_TravellerItem value, Parcel dest, int flags) {
    TRAVELLER_PARCELABLE_ADAPTER.writeToParcel(value.traveller(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.name(), dest, flags);
  }
}
