/*
 * Parcelable form of a transport reservation that holds an id and an expiration Instant. Both
 * creating and writing delegate to the PaperParcel helper class, so the field order for reading
 * and writing is defined in one place.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Instant;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_TransportReservation extends $AutoValue_TransportReservation {

  public static final Parcelable.Creator<AutoValue_TransportReservation> CREATOR = PaperParcelAutoValue_TransportReservation.CREATOR;

  AutoValue_TransportReservation(String id, Instant expirationTime) {
    super(id, expirationTime);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_TransportReservation.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
