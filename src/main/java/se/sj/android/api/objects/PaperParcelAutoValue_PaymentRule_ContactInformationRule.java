/*
 * Parcels a PaymentRule.ContactInformationRule as two strings, phoneNumber followed by email, and
 * CREATOR rebuilds the object by reading them back in that same order.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_PaymentRule_ContactInformationRule {

  private PaperParcelAutoValue_PaymentRule_ContactInformationRule() {
  }

  static void writeToParcel(AutoValue_PaymentRule_ContactInformationRule value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.phoneNumber(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.email(), dest, flags);
  }

  static final Parcelable.Creator<AutoValue_PaymentRule_ContactInformationRule> CREATOR = new Parcelable.Creator<AutoValue_PaymentRule_ContactInformationRule>() {
    @Override
    public AutoValue_PaymentRule_ContactInformationRule createFromParcel(Parcel parcel) {
      // The order mirrors writeToParcel. Both fields are plain strings, so a mismatch would not
      // fail; it would silently swap the values that isPhoneRequired and isEmailRequired test.
      String phoneNumber = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String email = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new AutoValue_PaymentRule_ContactInformationRule(phoneNumber, email);
    }

    @Override
    public AutoValue_PaymentRule_ContactInformationRule[] newArray(int size) {
      return new AutoValue_PaymentRule_ContactInformationRule[size];
    }
  };
}
