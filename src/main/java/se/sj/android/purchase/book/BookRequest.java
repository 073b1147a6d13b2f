/*
 * Carries what a booking needs between screens: the travellers, the journeys that have a chosen
 * journey, and the purchase analytics. It also answers whether any journey's prices have expired
 * and when the earliest expiration falls. It is Parcelable so it can be stored in fragment
 * arguments.
 */
package se.sj.android.purchase.book;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Instant;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.Parcels;

public class BookRequest implements Parcelable {

    public List<Traveller> travellers;
    public List<JourneyDetails> journeys;
    public PurchaseAnalytics analytics;

    public BookRequest(List<Traveller> travellers, List<JourneyDetails> journeys, PurchaseAnalytics analytics) {
        this.travellers = travellers;
        // Journeys whose journey is null are dropped here, so every other method can assume a
        // journey exists; the traveller list is stored as passed.
        this.journeys = new ArrayList<>(journeys.size());
        this.analytics = analytics;
        for (JourneyDetails journeyDetails : journeys) {
            if (journeyDetails.journey != null) {
                this.journeys.add(journeyDetails);
            }
        }
    }

    /**
     * True as soon as any journey reports expired prices; an empty journey list counts as not
     * expired.
     */
    public boolean hasExpired() {
        for (JourneyDetails details : journeys) {
            if (details.hasPricesExpired()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the earliest non-null expiration, so journeys expiring later and earlier give the
     * earlier one; returns null when no journey has an expiration.
     */
    public Instant getExpiration() {
        Instant latest = null;
        for (JourneyDetails details : journeys) {
            if (details.expiration != null) {
                if (latest == null || details.expiration.isBefore(latest)) {
                    latest = details.expiration;
                }
            }
        }
        return latest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Parcels.wrap(this.travellers), flags);
        dest.writeTypedList(this.journeys);
        dest.writeParcelable(this.analytics, flags);
    }

    protected BookRequest(Parcel in) {
        // The fields are read in the order writeToParcel writes them: the wrapped travellers, the
        // typed journey list, then the analytics object.
        this.travellers = Parcels.unwrap(in.readParcelable(getClass().getClassLoader()));
        this.journeys = in.createTypedArrayList(JourneyDetails.CREATOR);
        this.analytics = in.readParcelable(PurchaseAnalytics.class.getClassLoader());
    }

    public static final Parcelable.Creator<BookRequest> CREATOR = new Parcelable.Creator<BookRequest>() {
        public BookRequest createFromParcel(Parcel source) {
            return new BookRequest(source);
        }

        public BookRequest[] newArray(int size) {
            return new BookRequest[size];
        }
    };
}
