/*
 * Parcelable form of the payment confirmation value; it passes nine fields to its superclass and
 * delegates reading, through CREATOR, and writing to the PaperParcel-generated helper.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.util.Optional;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.MaskedPair;

@PaperParcel
final class AutoValue_PaymentConfirmationParameter extends $AutoValue_PaymentConfirmationParameter {

	/**
	 * externalPaymentToken and transactionId are Optional, while the other fields are plain
	 * values; the argument order must match the superclass constructor.
	 */
	AutoValue_PaymentConfirmationParameter(String orderToken, Optional<String> externalPaymentToken, Optional<String> transactionId,
	                                       ImmutableList<MaskedPair> maskedPairs, String reference, String merchant, String authCode, String currency, PaymentConfirmationUrlsParameter urls) {
		super(orderToken, externalPaymentToken, transactionId, maskedPairs, reference, merchant, authCode, currency, urls);
	}

	public static final Parcelable.Creator<AutoValue_PaymentConfirmationParameter> CREATOR = PaperParcelAutoValue_PaymentConfirmationParameter.CREATOR;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		PaperParcelAutoValue_PaymentConfirmationParameter.writeToParcel(this, dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
