/*
 * Parcelable payment rule that combines a campaign, a price group and contact-information,
 * consumer, invoice-reference and address-distribution rules; the values go to
 * $AutoValue_PaymentRule, and PaperParcelAutoValue_PaymentRule writes and recreates parcels.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_PaymentRule extends $AutoValue_PaymentRule {
    public static final Parcelable.Creator<AutoValue_PaymentRule> CREATOR = PaperParcelAutoValue_PaymentRule.CREATOR;

    /**
     * consumerRules is two levels deep: an outer String key leads to an inner map from String keys
     * to ConsumerRule, so reaching one rule takes two keys.
     */
    AutoValue_PaymentRule(
            BasicObject campaign,
            BasicObject priceGroup,
            PaymentRule.ContactInformationRule contactInformationRules,
            Map<String, Map<String, PaymentRule.ConsumerRule>> consumerRules,
            PaymentRule.InvoiceReference invoiceReference,
            PaymentRule.AddressDistribution addressDistribution) {
        super(campaign, priceGroup, contactInformationRules, consumerRules, invoiceReference, addressDistribution);
    }

    @Override public void writeToParcel(Parcel dest, int flags) { PaperParcelAutoValue_PaymentRule.writeToParcel(this, dest, flags); }

    /**
     * Zero tells Android the parcel holds no file descriptors or other special objects.
     */
    @Override public int describeContents() { return 0; }
}
