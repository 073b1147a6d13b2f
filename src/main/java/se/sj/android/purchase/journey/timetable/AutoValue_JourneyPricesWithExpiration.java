/*
 * Concrete parcelable pairing of journey prices with the instant they expire. Construction goes to
 * the parent class, and parceling in both directions goes through the companion PaperParcel class
 * via CREATOR and writeToParcel.
 */
package se.sj.android.purchase.journey.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Instant;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.SJAPIJourneyPrices;

@PaperParcel
final class AutoValue_JourneyPricesWithExpiration extends $AutoValue_JourneyPricesWithExpiration {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AutoValue_JourneyPricesWithExpiration> CREATOR = PaperParcelAutoValue_JourneyPricesWithExpiration.CREATOR;

    AutoValue_JourneyPricesWithExpiration(
            SJAPIJourneyPrices prices,
            Instant expiration) {
        super(prices, expiration);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelAutoValue_JourneyPricesWithExpiration.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        // Zero flags no special parcel contents, such as file descriptors.
        return 0;
    }

}
