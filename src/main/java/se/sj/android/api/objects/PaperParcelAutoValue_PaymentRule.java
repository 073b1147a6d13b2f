/*
 * Serializes a PaymentRule value to and from an Android Parcel. writeToParcel writes six fields in
 * a fixed order, and CREATOR.createFromParcel reads them back in that same order. The two
 * sequences must be edited together, or every later field is read from the wrong bytes. The nested
 * rule types go through ParcelableAdapter instances. The consumers map goes through a two-level
 * MapAdapter wrapped in Utils.writeNullable and Utils.readNullable.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import paperparcel.TypeAdapter;
import paperparcel.internal.MapAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelAutoValue_PaymentRule {

  private PaperParcelAutoValue_PaymentRule() {
  }

  static final TypeAdapter<BasicObject> BASIC_OBJECT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<PaymentRule.ContactInformationRule> PAYMENT_RULE__CONTACT_INFORMATION_RULE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<PaymentRule.ConsumerRule> PAYMENT_RULE__CONSUMER_RULE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * Inner map adapter from String keys to ConsumerRule values, built from the string adapter and
   * the ConsumerRule adapter above. It relies on that adapter field being initialized first, which
   * the top-to-bottom order of static initialization provides.
   */
  static final TypeAdapter<Map<String, PaymentRule.ConsumerRule>> STRING_PAYMENT_RULE__CONSUMER_RULE_MAP_ADAPTER =
      new MapAdapter<>(StaticAdapters.STRING_ADAPTER, PAYMENT_RULE__CONSUMER_RULE_PARCELABLE_ADAPTER);

  /**
   * Outer map adapter keyed by String whose values are the inner maps, matching the Map<String,
   * Map<String, ConsumerRule>> shape of consumers().
   */
  static final TypeAdapter<Map<String, Map<String, PaymentRule.ConsumerRule>>> STRING_STRING_PAYMENT_RULE__CONSUMER_RULE_MAP_MAP_ADAPTER =
      new MapAdapter<>(StaticAdapters.STRING_ADAPTER, Utils.nullSafeClone(STRING_PAYMENT_RULE__CONSUMER_RULE_MAP_ADAPTER));

  static final TypeAdapter<PaymentRule.InvoiceReference> PAYMENT_RULE__INVOICE_REFERENCE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<PaymentRule.AddressDistribution> PAYMENT_RULE__ADDRESS_DISTRIBUTION_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static void writeToParcel(AutoValue_PaymentRule value, Parcel dest, int flags) {
    BASIC_OBJECT_PARCELABLE_ADAPTER.writeToParcel(value.distribution(), dest, flags);
    BASIC_OBJECT_PARCELABLE_ADAPTER.writeToParcel(value.payment(), dest, flags);
    PAYMENT_RULE__CONTACT_INFORMATION_RULE_PARCELABLE_ADAPTER.writeToParcel(value.contactInformation(), dest, flags);
    // consumers is the only field in this method written through Utils.writeNullable, so a null
    // map is recorded here and read back by readNullable at the matching position.
    Utils.writeNullable(value.consumers(), dest, flags, STRING_STRING_PAYMENT_RULE__CONSUMER_RULE_MAP_MAP_ADAPTER);
    PAYMENT_RULE__INVOICE_REFERENCE_PARCELABLE_ADAPTER.writeToParcel(value.invoiceReference(), dest, flags);
    PAYMENT_RULE__ADDRESS_DISTRIBUTION_PARCELABLE_ADAPTER.writeToParcel(value.addressDistribution(), dest, flags);
  }

  static final Parcelable.Creator<AutoValue_PaymentRule> CREATOR = new Parcelable.Creator<AutoValue_PaymentRule>() {
    @Override
    public AutoValue_PaymentRule createFromParcel(Parcel parcel) {
      BasicObject distribution = BASIC_OBJECT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      BasicObject payment = BASIC_OBJECT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      PaymentRule.ContactInformationRule contactInformation = PAYMENT_RULE__CONTACT_INFORMATION_RULE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      Map<String, Map<String, PaymentRule.ConsumerRule>> consumers = Utils.readNullable(parcel, STRING_STRING_PAYMENT_RULE__CONSUMER_RULE_MAP_MAP_ADAPTER);
      PaymentRule.InvoiceReference invoiceReference = PAYMENT_RULE__INVOICE_REFERENCE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      PaymentRule.AddressDistribution addressDistribution = PAYMENT_RULE__ADDRESS_DISTRIBUTION_PARCELABLE_ADAPTER.readFromParcel(parcel);
      // Constructor arguments follow the read order above, which mirrors writeToParcel, so each
      // value lands in the field it was written from.
      return new AutoValue_PaymentRule(distribution, payment, contactInformation, consumers, invoiceReference, addressDistribution);
    }

    @Override
    public AutoValue_PaymentRule[] newArray(int size) {
      return new AutoValue_PaymentRule[size];
    }
  };
}
