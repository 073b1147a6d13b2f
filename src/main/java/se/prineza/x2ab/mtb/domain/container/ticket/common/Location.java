/*
 * Identifies a place within one participant by a name, a numeric id or both, with value equality
 * over participant, name and id. The name-only constructor leaves the id null and the id-only
 * constructor leaves the name null. The three-argument constructor reuses the name-only one and
 * then sets the id.
 */
package se.prineza.x2ab.mtb.domain.container.ticket.common;

import java.util.Objects;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.util.ObjectHelper;

public class Location {
    
    private ParticipantId participantId;
    private Integer locationId;
    private String location;
    
    /**
     * The name is checked with checkStringParameter and the participant with checkParameter;
     * locationId stays null.
     */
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
     * No check is made on the name, which stays null.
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
    public boolean equals(Object o) {
        
        boolean result = false;
        
        if (o != null && o instanceof Location) {
            result = equalsHelper((Location)o);
        }
    
        return result;
    }


    private boolean equalsHelper(Location location) {
        
        // Absent parts still count: Location(p, "A") differs from Location(p, "A", 5) because a
        // null id is compared against 5.
        return Objects.equals(getParticipantId(), location.getParticipantId()) &&
               Objects.equals(getLocation(), location.getLocation()) && 
               Objects.equals(getLocationId(), location.getLocationId());
    }

    @Override
    public String toString() {
    
        StringBuffer result = new StringBuffer("Location:{");
        
        result.append("participantId" + "=" + getParticipantId() + ", ");
        result.append("locationName" + "=" + getLocation() + ", ");
        result.append("locationId" + "=" + getLocationId() + "}");
        
        return result.toString();
    }

    @Override
    public int hashCode() {
        return Objects.hash(participantId, location, locationId);
    }
}
