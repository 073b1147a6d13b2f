/*
 * Identifies one transport leg by transport id, departure location id, departure time and producer
 * id. Two overloads read these values from a timetable segment or an order segment using identical
 * steps, and both return null when the segment has no transport id. The four-argument create
 * builds the value directly.
 */
package se.sj.android.api.parameters;

import com.google.auto.value.AutoValue;

import org.threeten.bp.ZonedDateTime;

import se.sj.android.api.objects.SJAPIOrderSegment;
import se.sj.android.api.objects.SJAPITimetableJourney;

@AutoValue
public abstract class TransportParameter {
    public abstract String transportId();
    public abstract String departureLocationId();
    public abstract ZonedDateTime departureTime();
    public abstract String producer();

    public static TransportParameter create(SJAPITimetableJourney.Segment segment) {
        String transportId = segment.getTransportId();
        // Only transportId is null-checked. getDepartureLocation() and getProducer() are
        // dereferenced directly, so a segment missing either one throws NullPointerException
        // instead of returning null.
        if (transportId == null) {
            return null;
        } else {
            return create(
                    transportId,
                    segment.getDepartureLocation().getId(),
                    segment.getDepartureDateTime(),
                    segment.getProducer().getId()
            );
        }
    }

    public static TransportParameter create(SJAPIOrderSegment segment) {
        String transportId = segment.getTransportId();
        if (transportId == null) {
            return null;
        } else {
            return create(
                    transportId,
                    segment.getDepartureLocation().getId(),
                    segment.getDepartureDateTime(),
                    segment.getProducer().getId()
            );
        }
    }

    public static TransportParameter create(String transportId, String departureLocationId, ZonedDateTime departureTime, String producer) {
        return new AutoValue_TransportParameter(transportId, departureLocationId, departureTime, producer);
    }
}
