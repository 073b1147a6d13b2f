/*
 * Parcelable set of payment rules: a campaign and a price group, a booking list of PaymentRule
 * entries, payment cards, a gift flag and supported payment type strings, passed to
 * $AutoValue_PaymentRules and parceled by PaperParcelAutoValue_PaymentRules.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_PaymentRules extends $AutoValue_PaymentRules {
    public static final Parcelable.Creator<AutoValue_PaymentRules> CREATOR = PaperParcelAutoValue_PaymentRules.CREATOR;

    AutoValue_PaymentRules(
            BasicObject campaign,
            BasicObject priceGroup,
            List<PaymentRule> booking,
            List<BasicCreditCard> paymentsCards,
            boolean gift,
            List<String> supportedPaymentTypes) {
        super(campaign, priceGroup, booking, paymentsCards, gift, supportedPaymentTypes);
    }

    /**
     * The three lists and the nested PaymentRule and BasicCreditCard values are all written by the
     * PaperParcel class, not here.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { PaperParcelAutoValue_PaymentRules.writeToParcel(this, dest, flags); }

    @Override public int describeContents() { return 0; }
}
