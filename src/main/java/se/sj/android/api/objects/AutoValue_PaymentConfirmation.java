/*
 * Parcelable concrete PaymentConfirmation whose only parcelled state is redirectUrl, which the
 * superclass constructor stores. writeToParcel writes that one string and CREATOR reads it back
 * into a new instance, so both sides must remain a single writeString/readString pair.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PaymentConfirmation extends $AutoValue_PaymentConfirmation
{

    public static final Parcelable.Creator<AutoValue_PaymentConfirmation> CREATOR = new Parcelable.Creator<AutoValue_PaymentConfirmation>()
    {
        @Override
        public AutoValue_PaymentConfirmation createFromParcel(final Parcel in)
        {
            return new AutoValue_PaymentConfirmation(in.readString());
        }

        @Override
        public AutoValue_PaymentConfirmation[] newArray(final int size)
        {
            return new AutoValue_PaymentConfirmation[size];
        }
    };

    AutoValue_PaymentConfirmation(final String redirectUrl)
    {
        super(redirectUrl);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(redirectUrl());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
