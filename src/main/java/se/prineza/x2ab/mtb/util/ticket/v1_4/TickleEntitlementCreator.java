/*
 * Builds an entitlement string from a participant id and a list of condition strings. Each add
 * method formats one condition and appends it, so conditions appear in call order.
 * createTickleEntitlement then joins them after the participant id. At least one add call must
 * come before it, and more conditions can still be added afterwards for a longer string.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Location;
import se.prineza.x2ab.mtb.util.DateUtil;

public class TickleEntitlementCreator {
    private ParticipantId participantId;
    /**
     * Holds the formatted condition strings in insertion order; duplicates are kept.
     */
    private List<String> conditions;

    public TickleEntitlementCreator(ParticipantId participantId) {
        this.participantId = participantId;
        conditions = new ArrayList<>();
    }

    /**
     * Adds "authority:service:id"; for example, authority id A1 with service id 42 gives
     * "A1:service:42".
     */
    public void addServiceCondition(long internalServiceId, ParticipantId serviceAuthority){
        String serviceCondition = createSpatialCondition(serviceAuthority,
                                                         TickleConstants.SERVICE_SPATIAL_CONDITION_TOKEN_TYPE,
                                                         String.valueOf(internalServiceId));
        conditions.add(serviceCondition);
    }

    public void addValidityDatesCondition(Date validFrom, Date validTo){
        String temporalCondition = String.format("%s%s/%s",
                                                 TickleConstants.TEMPORAL_CONDITION_PREFIX,
                                                 DateUtil.createTimestampInUTC(validFrom),
                                                 DateUtil.createTimestampInUTC(validTo));
        conditions.add(temporalCondition);
    }

    /**
     * The value is the two location ids in brackets; for example, ids 10 and 20 under authority A1
     * give "A1:stopArea:[10,20]".
     */
    public void addStopAreaCondition(Location from, Location to, ParticipantId stopAreaAuthority){
        String stopAreaCondition = createSpatialCondition(stopAreaAuthority,
                                                          TickleConstants.STOP_AREA_SPATIAL_CONDITION_TOKEN_TYPE,
                                                          String.format("[%s,%s]", from.getLocationId(), to.getLocationId()));
        conditions.add(stopAreaCondition);
    }

    /**
     * The crid string is used unchanged as the token value, for example "A1:product:" followed by
     * the crid.
     */
    public void addProductCondition(String crid, ParticipantId productAuthority){
        String productCondition = createSpatialCondition(productAuthority,
                TickleConstants.PRODUCT_SPATIAL_CONDITION_TOKEN_TYPE, crid);
        conditions.add(productCondition);
    }

    /**
     * Shared "id:type:value" format for every spatial condition. The id here comes from the
     * authority passed in, not from the creator's own participant.
     */
    private String createSpatialCondition(ParticipantId participantId, String tokenType, String tokenValue) {
        return String.format("%s:%s:%s", participantId.getId(), tokenType, tokenValue);
    }

    /**
     * Throws IllegalStateException when there are no conditions. Otherwise it writes the
     * participant id, then " : ", then the conditions joined by " & "; for example, participant P
     * with conditions c1 and c2 gives "P : c1 & c2".
     */
    public String createTickleEntitlement(){
        if(conditions.isEmpty()){
            throw new IllegalStateException("Tickle entitlement conditions can not be empty.");
        }
        StringBuffer tickleEntitlementBuffer = new StringBuffer();
        tickleEntitlementBuffer.append(participantId.getId());
        tickleEntitlementBuffer.append(" : ");
        Iterator<String> iterator = conditions.iterator();
        while(iterator.hasNext()){
            tickleEntitlementBuffer.append(iterator.next());
            // The separator is appended only when another condition follows, so the string never
            // ends with " & ".
            if(iterator.hasNext()){
                tickleEntitlementBuffer.append(" & ");
            }
        }
        return tickleEntitlementBuffer.toString();
    }
}
