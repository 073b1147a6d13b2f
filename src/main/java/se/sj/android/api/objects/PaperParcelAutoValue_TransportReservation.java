/*
 * Parcels a TransportReservation as the soft-lock token string followed by its expiration Instant.
 * The Instant goes through the app's InstantTypeAdapter, because Parcel has no built-in Instant
 * support. createFromParcel reads both values back in the same order to rebuild the object.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Instant;

import paperparcel.TypeAdapter;
import paperparcel.internal.StaticAdapters;

import se.sj.android.parcels.adapters.InstantTypeAdapter;

final class PaperParcelAutoValue_TransportReservation {

  private PaperParcelAutoValue_TransportReservation() {
  }

  /**
   * One shared adapter instance handles both writing and reading of the expiration.
   */
  static final TypeAdapter<Instant> INSTANT_TYPE_ADAPTER =
      new InstantTypeAdapter();

  static void writeToParcel(AutoValue_TransportReservation value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.softLockToken(), dest, flags);
    INSTANT_TYPE_ADAPTER.writeToParcel(value.softlockExpiration(), dest, flags);
  }

  static final Parcelable.Creator<AutoValue_TransportReservation> CREATOR = new Parcelable.Creator<AutoValue_TransportReservation>() {
    @Override
    public AutoValue_TransportReservation createFromParcel(Parcel parcel) {
      String softLockToken = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // Read second to match the write order, because the token string comes first.
      Instant softlockExpiration = INSTANT_TYPE_ADAPTER.readFromParcel(parcel);
      return new AutoValue_TransportReservation(softLockToken, softlockExpiration);
    }

    @Override
    public AutoValue_TransportReservation[] newArray(int size) {
      return new AutoValue_TransportReservation[size];
    }
  };
}
