package se.sj.android.mtb.util.ticket.v1_4;

import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.ticket.common.Location;

/**
 * Parsed stop area condition; holds the departure and arrival locations of "[from,to]".
 */
public class StopAreaCondition extends SpatialCondition
{
    private Location departureLocation;
    private Location arrivalLocation;

    public StopAreaCondition(ParticipantId participantId, Location departureLocation, Location arrivalLocation)
    {
        super("stopArea", participantId);
        this.departureLocation = departureLocation;
        this.arrivalLocation = arrivalLocation;
    }

    public Location getDepartureLocation()
    {
        return departureLocation;
    }

    public Location getArrivalLocation()
    {
        return arrivalLocation;
    }
}
