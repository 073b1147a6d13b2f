package se.prineza.x2ab.mtb.util.ticket.v1_4;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Location;

/**
 * Spatial condition tagged with the stop area token type, holding the departure and arrival
 * locations of "[from,to]".
 */
public class StopAreaCondition extends SpatialCondition {
    private Location departureLocation;
    private Location arrivalLocation;

    public StopAreaCondition(ParticipantId participantId, Location departureLocation, Location arrivalLocation) {
        super(TickleConstants.STOP_AREA_SPATIAL_CONDITION_TOKEN_TYPE, participantId);
        this.departureLocation = departureLocation;
        this.arrivalLocation = arrivalLocation;
    }

    public Location getDepartureLocation() {
        return departureLocation;
    }

    public Location getArrivalLocation() {
        return arrivalLocation;
    }
}
