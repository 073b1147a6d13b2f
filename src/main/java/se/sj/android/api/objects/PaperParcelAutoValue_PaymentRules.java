/*
 * Serializes PaymentRules to and from a Parcel: writeToParcel emits six fields in a fixed order
 * and createFromParcel reads them in the same order. Parcelable values use ParcelableAdapter, and
 * the three lists use ListAdapter over their element adapter. Each list passes through
 * Utils.writeNullable and Utils.readNullable, so a null list keeps its position in the stream. The
 * boolean is stored as a plain int.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelAutoValue_PaymentRules {

  private PaperParcelAutoValue_PaymentRules() {
  }

  static final TypeAdapter<BasicObject> BASIC_OBJECT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<PaymentRule> PAYMENT_RULE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * Element adapters must be declared above the list adapters that wrap them, because these static
   * fields are initialized top to bottom.
   */
  static final TypeAdapter<List<PaymentRule>> PAYMENT_RULE_LIST_ADAPTER =
      new ListAdapter<>(PAYMENT_RULE_PARCELABLE_ADAPTER);

  static final TypeAdapter<BasicCreditCard> BASIC_CREDIT_CARD_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<List<BasicCreditCard>> BASIC_CREDIT_CARD_LIST_ADAPTER =
      new ListAdapter<>(BASIC_CREDIT_CARD_PARCELABLE_ADAPTER);

  static final TypeAdapter<List<String>> STRING_LIST_ADAPTER =
      new ListAdapter<>(StaticAdapters.STRING_ADAPTER);

  static void writeToParcel(AutoValue_PaymentRules value, Parcel dest, int flags) {
    BASIC_OBJECT_PARCELABLE_ADAPTER.writeToParcel(value.currentDistribution(), dest, flags);
    BASIC_OBJECT_PARCELABLE_ADAPTER.writeToParcel(value.currentPayment(), dest, flags);
    Utils.writeNullable(value.rules(), dest, flags, PAYMENT_RULE_LIST_ADAPTER);
    Utils.writeNullable(value.profilePaymentCards(), dest, flags, BASIC_CREDIT_CARD_LIST_ADAPTER);
    // Encodes the boolean as 1 for true and 0 for false. createFromParcel treats only 1 as true,
    // so a stored 0, or any other int, reads back as false.
    dest.writeInt(value.secureSessionRequired() ? 1 : 0);
    Utils.writeNullable(value.secureSessionExcludedPaymentMethods(), dest, flags, STRING_LIST_ADAPTER);
  }

  static final Parcelable.Creator<AutoValue_PaymentRules> CREATOR = new Parcelable.Creator<AutoValue_PaymentRules>() {
    @Override
    public AutoValue_PaymentRules createFromParcel(Parcel parcel) {
      BasicObject currentDistribution = BASIC_OBJECT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      BasicObject currentPayment = BASIC_OBJECT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      List<PaymentRule> rules = Utils.readNullable(parcel, PAYMENT_RULE_LIST_ADAPTER);
      List<BasicCreditCard> profilePaymentCards = Utils.readNullable(parcel, BASIC_CREDIT_CARD_LIST_ADAPTER);
      boolean secureSessionRequired = parcel.readInt() == 1;
      // This is the last field read. It comes after the int, so the read order still matches
      // writeToParcel.
      List<String> secureSessionExcludedPaymentMethods = Utils.readNullable(parcel, STRING_LIST_ADAPTER);
      return new AutoValue_PaymentRules(currentDistribution, currentPayment, rules, profilePaymentCards, secureSessionRequired, secureSessionExcludedPaymentMethods);
    }

    @Override
    public AutoValue_PaymentRules[] newArray(int size) {
      return new AutoValue_PaymentRules[size];
    }
  };
}
