/*
 * Value object naming a place for a participant by a name, a numeric id, or both. All three
 * constructors require participantId through ObjectHelper, and the two that take a name also check
 * it with the string check. Equality and hashing use all three fields, so a name-only location and
 * the same name with an id are different values.
 */
package se.sj.android.mtb.domain.container.ticket.common;

import java.util.Objects;

import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.util.ObjectHelper;

/**
 * Location of a ticket, given by name and/or id for a participant.
 */
public class Location {

    private ParticipantId participantId;

    private String location;
    /**
     * Boxed so that a location built from a name alone reports null here, not zero.
     */
    private Integer locationId;

    public Location(ParticipantId participantId, String location) {
        this.participantId = participantId;
        this.location = location;

        ObjectHelper.checkParameter(participantId, "participantId");
        ObjectHelper.checkStringParameter(location, "location");
    }

    public Location(ParticipantId participantId, String location, int locationId) {
        this(participantId, location);
        this.locationId = locationId;
    }

    /**
     * Leaves the name null, so getLocation returns null for an id-only location.
     */
    public Location(ParticipantId participantId, int locationId) {
        this.participantId = participantId;
        this.locationId = locationId;

        ObjectHelper.checkParameter(participantId, "participantId");
    }

    public ParticipantId getParticipantId() {
        return participantId;
    }

    public String getLocation() {
        return location;
    }

    public Integer getLocationId() {
        return locationId;
    }

    @Override
    public boolean equals(Object object) {
        return (object != null) && (object instanceof Location) && (equalsHelper((Location) object));
    }

    private boolean equalsHelper(Location o) {
        // Null-tolerant field comparison: (p, "X") is not equal to (p, "X", 5), because the ids
        // are null and 5.
        return Objects.equals(getParticipantId(), o.getParticipantId()) &&
            Objects.equals(getLocation(), o.getLocation()) &&
            Objects.equals(getLocationId(), o.getLocationId());
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("Location:{");
        sb.append("participantId=" + getParticipantId() + ", ");
        sb.append("locationName=" + getLocation() + ", ");
        sb.append("locationId=" + getLocationId() + "}");
        return sb.toString();
    }

    /**
     * Hashes the same three fields that equals compares, so equal locations get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
            participantId,
            location,
            locationId);
    }
}
