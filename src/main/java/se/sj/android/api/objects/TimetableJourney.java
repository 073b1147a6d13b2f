/*
 * Models one timetable search result, a journey made of itineraries that each hold ordered
 * segments, and answers questions about it. Segments report their features by scanning
 * transport-information ids and count the minutes left in which they can be selected. The journey
 * lazily caches its change count and its all-SJ flag on first use, and looks up segments by
 * reference ids or by matching a route's departure and arrival. Ordering is by departure time,
 * while equality and hashing use only journeyReference.
 */
package se.sj.android.api.objects;

import android.text.TextUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import se.sj.android.util.CompareUtils;

public class TimetableJourney extends Route implements Comparable<TimetableJourney> {

    /**
     * Extra minutes added to the selection window of segments that support onboard purchase.
     */
    public static final int ONBOARD_PURCHASE_DELAY_MINUTES = 10;

    public String journeyReference;
    public String journeyToken;
    public boolean hasCompartments;
    public List<Itinerary> itineraries;
    /**
     * -1 marks the cached values as not yet computed; transient keeps both caches out of
     * serialized form.
     */
    private transient int mTrainChangeCount = -1;
    private transient boolean mIsOnlySJ;

    public static class Segment extends AbsSegment {
        public BasicObject segmentProducer;
        public BasicObject travelMethod;
        public String transportId;
        public String segmentReference;
        public BasicObject productCode;
        public List<BasicObject> transportInformations;
        public String serviceBrandName;

        @Override
        public BasicObject getProducer() {
            return segmentProducer;
        }

        @Override
        public BasicObject getProductCode() {
            return productCode;
        }

        public boolean hasDeparted() {
            return departureDateTime().isBeforeNow();
        }

        /**
         * Returns true if any entry in transportInformations carries the given id, compared with
         * TextUtils.equals so null ids match null.
         */
        public boolean hasTransportId(String id) {
            for (BasicObject basicObject : transportInformations) {
                if (TextUtils.equals(basicObject.getId(), id)) {
                    return true;
                }
            }
            return false;
        }

        public boolean hasWifi() {
            return hasTransportId("48");
        }

        public boolean hasResturant() {
            return hasTransportId("9") || hasTransportId("69");
        }

        public boolean hasAccessibility() {
            return hasTransportId("29");
        }

        public boolean hasLoyaltyEarnings() {
            return isProducedBySJ();
        }

        /**
         * Adds a full minute to the seconds left and divides by 60, truncating toward zero.
         * Example: 900 seconds gives 960 / 60 = 16; 30 seconds gives 1; 0 gives 1; -30 gives 30 /
         * 60 = 0. Negative results are clamped to 0.
         */
        public int minutesLeftToSelect() {
            final DateTime departureDateTime = departureDateTime();
            final DateTime comparableTime;


            //
            // Calculate the time when select should be available.
            // If onboard purchase is supported then we add a buffer up to that time.
            //
            if (supportsOnboardPurchase()) {
                // Moving the reference point back by the buffer makes departure appear that many
                // minutes later, so selection stays open after departure.
                comparableTime = DateTime.now().minusMinutes(ONBOARD_PURCHASE_DELAY_MINUTES);
            } else {
                comparableTime = DateTime.now();
            }

            final Seconds timeUntilSelectIsPossible =
                Seconds.secondsBetween(comparableTime, departureDateTime);

            final int secondsLeftRoundedTowardsNextMinute = timeUntilSelectIsPossible.getSeconds() + 60;
            final int minutesLeft = secondsLeftRoundedTowardsNextMinute / 60;

            return Math.max(minutesLeft, 0);
        }

        public boolean supportsOnboardPurchase() {
            return isProducedBySJ();
        }

        public boolean canSelect() {
            // True from now until about a minute past departure, or past departure plus the buffer
            // for segments that support onboard purchase.
            return minutesLeftToSelect() > 0;
        }

        /**
         * Two segments share a transport only when both the transport id and the producer match.
         */
        public boolean isSameTransport(Segment other) {
            return CompareUtils.equals(transportId, other.transportId) &&
                CompareUtils.equals(segmentProducer, other.segmentProducer);
        }
    }

    public static class Itinerary extends Route {
        public String itineraryReference;
        public List<Segment> segments;
    }

    /**
     * The change count is all segments across all itineraries minus one, so 2 and 1 segments give
     * 3 - 1 = 2. Once a non-SJ segment is found, later itineraries skip the producer scan. With no
     * itineraries the count ends at -1, so the work is repeated on every call.
     */
    private void calculateJourneyPropertiesIfNeeded() {
        if (mTrainChangeCount == -1) {
            mTrainChangeCount = 0;
            mIsOnlySJ = true;
            for (Itinerary itinerary : itineraries) {
                mTrainChangeCount += itinerary.segments.size();
                if (mIsOnlySJ) {
                    for (Segment segment : itinerary.segments) {
                        if (!segment.isProducedBySJ()) {
                            mIsOnlySJ = false;
                            break;
                        }
                    }
                }
            }
            --mTrainChangeCount;
        }
    }

    public int getNumberOfTrainChanges() {
        calculateJourneyPropertiesIfNeeded();
        return mTrainChangeCount;
    }

    public boolean isOnlySJ() {
        calculateJourneyPropertiesIfNeeded();
        return mIsOnlySJ;
    }

    @Override
    public int compareTo(TimetableJourney another) {
        // Departure time orders journeys; journeyReference breaks ties so that distinct journeys
        // leaving together never compare equal.
        int result = departureDateTime().compareTo(another.departureDateTime());
        if (result == 0) {
            result = journeyReference.compareTo(another.journeyReference);
        }
        return result;
    }

    public Segment getSegment(SegmentKey segmentKey) {
        // A key from another journey is rejected before any itinerary is searched.
        if (!journeyReference.equals(segmentKey.journeyId)) {
            throw new IllegalArgumentException("Segment key not found");
        }
        return getSegment(segmentKey.itineraryId, segmentKey.segmentId);
    }

    public Itinerary getItinerary(String itineraryId) {
        for (Itinerary itinerary : itineraries) {
            if (itinerary.itineraryReference.equals(itineraryId)) {
                return itinerary;
            }
        }
        throw new IllegalArgumentException("Segment key not found");
    }

    public Segment getSegment(String itineraryId, String segmentId) {
        final Itinerary itinerary = getItinerary(itineraryId);
        for (Segment segment : itinerary.segments) {
            if (segment.segmentReference.equals(segmentId)) {
                return segment;
            }
        }
        throw new IllegalArgumentException("Segment key not found");
    }

    public Segment getFirstSegment() {
        return itineraries.get(0).segments.get(0);
    }

    @Override
    public int hashCode() {
        return journeyReference.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() &&
            ((TimetableJourney) obj).journeyReference.equals(journeyReference);
    }

    /**
     * Returns a key for the first segment, in itinerary and segment order, whose departure and
     * arrival both equal the template's, or null if no segment matches.
     */
    public SegmentKey getMatchingSegment(final Route template) {
        for (Itinerary itinerary : itineraries) {
            for (Segment segment : itinerary.segments) {
                if (segment.departureLocation.equals(template.departureLocation) &&
                    segment.arrivalLocation.equals(template.arrivalLocation)) {
                    return new SegmentKey(journeyReference,
                        itinerary.itineraryReference,
                        segment.segmentReference);
                }
            }
        }
        return null;
    }
}
