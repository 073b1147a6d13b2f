/*
 * Parcels a PaymentRule.AddressDistribution as a single string. writeToParcel stores
 * socialSecurityNumber, and CREATOR reads it back with the same string adapter, so the value
 * round-trips unchanged.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_PaymentRule_AddressDistribution {

  private PaperParcelAutoValue_PaymentRule_AddressDistribution() {
  }

  static void writeToParcel(AutoValue_PaymentRule_AddressDistribution value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.socialSecurityNumber(), dest, flags);
  }

  static final Parcelable.Creator<AutoValue_PaymentRule_AddressDistribution> CREATOR = new Parcelable.Creator<AutoValue_PaymentRule_AddressDistribution>() {
    @Override
    public AutoValue_PaymentRule_AddressDistribution createFromParcel(Parcel parcel) {
      // The single string read here is the one written by writeToParcel. Adding a field means
      // adding it at the same position on both sides.
      String socialSecurityNumber = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new AutoValue_PaymentRule_AddressDistribution(socialSecurityNumber);
    }

    @Override
    public AutoValue_PaymentRule_AddressDistribution[] newArray(int size) {
      return new AutoValue_PaymentRule_AddressDistribution[size];
    }
  };
}
