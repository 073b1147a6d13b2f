/*
 * Parcels a PaymentRule.InvoiceReference as one string, orderReference. writeToParcel writes it
 * and CREATOR reads it back with the same string adapter, giving an equal object after the round
 * trip.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_PaymentRule_InvoiceReference {

  private PaperParcelAutoValue_PaymentRule_InvoiceReference() {
  }

  static void writeToParcel(AutoValue_PaymentRule_InvoiceReference value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.orderReference(), dest, flags);
  }

  static final Parcelable.Creator<AutoValue_PaymentRule_InvoiceReference> CREATOR = new Parcelable.Creator<AutoValue_PaymentRule_InvoiceReference>() {
    @Override
    public AutoValue_PaymentRule_InvoiceReference createFromParcel(Parcel parcel) {
      // orderReference carries the rule value that canChange and isRequired compare against, so it
      // must come back exactly as written.
      String orderReference = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new AutoValue_PaymentRule_InvoiceReference(orderReference);
    }

    @Override
    public AutoValue_PaymentRule_InvoiceReference[] newArray(int size) {
      return new AutoValue_PaymentRule_InvoiceReference[size];
    }
  };
}
