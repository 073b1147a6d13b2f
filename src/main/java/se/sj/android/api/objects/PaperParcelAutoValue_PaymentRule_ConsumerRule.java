/*
 * Parcels a PaymentRule.ConsumerRule as two strings, personName then mobilePhone, and CREATOR
 * rebuilds it by reading them in that order.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_PaymentRule_ConsumerRule {

  private PaperParcelAutoValue_PaymentRule_ConsumerRule() {
  }

  static void writeToParcel(AutoValue_PaymentRule_ConsumerRule value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.personName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.mobilePhone(), dest, flags);
  }

  static final Parcelable.Creator<AutoValue_PaymentRule_ConsumerRule> CREATOR = new Parcelable.Creator<AutoValue_PaymentRule_ConsumerRule>() {
    @Override
    public AutoValue_PaymentRule_ConsumerRule createFromParcel(Parcel parcel) {
      // Reads must follow the write order. Swapping these two lines would put the phone value into
      // personName and the name into mobilePhone, which changes what requiresName and
      // requiresPhoneNumber report.
      String personName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String mobilePhone = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new AutoValue_PaymentRule_ConsumerRule(personName, mobilePhone);
    }

    @Override
    public AutoValue_PaymentRule_ConsumerRule[] newArray(int size) {
      return new AutoValue_PaymentRule_ConsumerRule[size];
    }
  };
}
