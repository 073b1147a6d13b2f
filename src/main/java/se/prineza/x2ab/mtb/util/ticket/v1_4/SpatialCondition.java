/*
 * Base type for spatial conditions: it stores a token type string and a participant id, both set
 * once. ProductCondition and ServiceCondition each pass in a fixed type.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;

public abstract class SpatialCondition {
    private String type;
    private ParticipantId participantId;

    public SpatialCondition(String type, ParticipantId participantId) {
        this.type = type;
        this.participantId = participantId;
    }

    public String getType() {
        return type;
    }

    public ParticipantId getParticipantId() {
        return participantId;
    }
}
