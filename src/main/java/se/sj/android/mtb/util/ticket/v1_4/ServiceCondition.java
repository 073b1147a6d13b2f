/*
 * Holds a service condition, with a numeric service id under the type "service" and its
 * participant id.
 */
package se.sj.android.mtb.util.ticket.v1_4;

import se.sj.android.mtb.domain.common.ParticipantId;

public class ServiceCondition extends SpatialCondition
{
    private long serviceId;

    public ServiceCondition(ParticipantId participantId, long serviceId)
    {
        super("service", participantId);
        this.serviceId = serviceId;
    }

    public long getServiceId()
    {
        return serviceId;
    }
}
