/*
 * Parcels a journey-prices value together with its expiration Instant by pairing two type
 * adapters, one per field. The CREATOR rebuilds the value and the static writeToParcel flattens
 * it, and both must handle the fields in the same order, prices then expiration.
 */
package se.sj.android.purchase.journey.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Instant;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import se.sj.android.api.objects.SJAPIJourneyPrices;
import se.sj.android.parcels.adapters.InstantTypeAdapter;

final class PaperParcelAutoValue_JourneyPricesWithExpiration {

  /**
   * Delegates to the prices type's own Parcelable CREATOR, so the prices object carries its own
   * parcel format.
   */
  static final TypeAdapter<SJAPIJourneyPrices> S_J_A_P_I_JOURNEY_PRICES_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(SJAPIJourneyPrices.CREATOR);

  static final TypeAdapter<Instant> INSTANT_TYPE_ADAPTER = new InstantTypeAdapter();

  static final Parcelable.Creator<AutoValue_JourneyPricesWithExpiration> CREATOR = new Parcelable.Creator<AutoValue_JourneyPricesWithExpiration>() {
    @Override public AutoValue_JourneyPricesWithExpiration createFromParcel(Parcel source) {
      // Reads must follow the write order in writeToParcel below: prices first, then the
      // expiration Instant, or each field would be decoded from the other's bytes.
      SJAPIJourneyPrices prices = S_J_A_P_I_JOURNEY_PRICES_PARCELABLE_ADAPTER.readFromParcel(source);
      Instant expiration = INSTANT_TYPE_ADAPTER.readFromParcel(source);

      return new AutoValue_JourneyPricesWithExpiration(prices, expiration);
    }

    @Override public AutoValue_JourneyPricesWithExpiration[] newArray(int size) {
      return new AutoValue_JourneyPricesWithExpiration[size];
    }
  };

  private PaperParcelAutoValue_JourneyPricesWithExpiration() {}

  /**
   * Writes the fields in the exact order that createFromParcel reads them.
   */
  static void writeToParcel(AutoValue_JourneyPricesWithExpiration value, Parcel dest, int flags) {
    S_J_A_P_I_JOURNEY_PRICES_PARCELABLE_ADAPTER.writeToParcel(value.prices(), dest, flags);
    INSTANT_TYPE_ADAPTER.writeToParcel(value.expiration(), dest, flags);
  }
}
