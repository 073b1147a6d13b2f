/*
 * Immutable, parcelable pairing of journey prices with the instant they stop being valid. create
 * builds instances through the concrete class, which also supplies parceling.
 */
package se.sj.android.purchase.journey.timetable;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.time.Instant;

import se.sj.android.api.objects.SJAPIJourneyPrices;

@AutoValue
public abstract class JourneyPricesWithExpiration implements Parcelable {

	public abstract SJAPIJourneyPrices prices();
	public abstract Instant expiration();

	/**
	 * Both values are stored as given; neither may be null.
	 */
	public static JourneyPricesWithExpiration create(SJAPIJourneyPrices prices, Instant expiration) {
		return new AutoValue_JourneyPricesWithExpiration(
				prices,
				expiration
		);
	}

}
