/*
 * Common base for parsed entitlement conditions: a type string that the subclasses fix in their
 * constructors, plus the participant id the condition belongs to.
 */
package se.sj.android.mtb.util.ticket.v1_4;

import se.sj.android.mtb.domain.common.ParticipantId;

public abstract class SpatialCondition
{
    private String            type;
    private ParticipantId     participantId;

    public SpatialCondition(String type, ParticipantId participantId)
    {
        this.type = type;
        this.participantId = participantId;
    }

    public String getType()
    {
        return type;
    }

    public ParticipantId getParticipantId()
    {
        return participantId;
    }
}
