/*
 * A spatial condition fixed to the service token type that carries a numeric service id, stored as
 * a long, alongside the inherited participant id.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;

public class ServiceCondition extends SpatialCondition {
    private long serviceId;

    public ServiceCondition(ParticipantId participantId, long serviceId) {
        super(TickleConstants.SERVICE_SPATIAL_CONDITION_TOKEN_TYPE, participantId);
        this.serviceId = serviceId;
    }

    public long getServiceId() {
        return serviceId;
    }
}
