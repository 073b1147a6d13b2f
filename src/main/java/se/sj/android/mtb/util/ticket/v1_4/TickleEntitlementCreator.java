/*
 * Builds the entitlement expression string. The constructor sets the owning participant id, and
 * the add methods each append one formatted condition to an ordered list. createTickleEntitlement
 * then joins them as "participant : cond & cond". The format is the one TickleEntitlementParser
 * splits apart again.
 */
package se.sj.android.mtb.util.ticket.v1_4;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.ticket.common.Location;
import se.sj.android.mtb.util.DateUtil;

public class TickleEntitlementCreator
{
    private ParticipantId   participantId;
    /**
     * Kept in insertion order, so the output lists conditions in the order the add methods were
     * called.
     */
    private List<String>    conditions;

    public TickleEntitlementCreator(ParticipantId participantId)
    {
        this.participantId = participantId;
        this.conditions = new ArrayList<String>();
    }

    public void addServiceCondition(long serviceId, ParticipantId serviceParticipantId)
    {
        String serviceCondition = createSpatialCondition(serviceParticipantId, "service", String.valueOf(serviceId));
        conditions.add(serviceCondition);
    }

    public void addValidityDatesCondition(Date fromValidityDate, Date toValidityDate)
    {
        // Produces "@" + from + "/" + to using DateUtil's UTC timestamps; the parser splits on "/"
        // and needs exactly two parts.
        String validityDatesCondition = String.format("%s%s/%s",
                "@",
                DateUtil.createTimestampInUTC(fromValidityDate),
                DateUtil.createTimestampInUTC(toValidityDate));
        conditions.add(validityDatesCondition);
    }

    public void addStopAreaCondition(Location fromLocation, Location toLocation, ParticipantId locationParticipantId)
    {
        // For example, participant 7 with locations 100 and 200 gives "7:stopArea:[100,200]", with
        // no spaces, because the parser parses each id without trimming.
        String stopAreaCondition = createSpatialCondition(locationParticipantId,
                "stopArea",
                String.format("[%s,%s]", fromLocation.getLocationId(), toLocation.getLocationId()));
        conditions.add(stopAreaCondition);
    }

    public void addProductCondition(String productCode, ParticipantId productParticipantId)
    {
        String productCondition = createSpatialCondition(productParticipantId, "product", productCode);
        conditions.add(productCondition);
    }

    private String createSpatialCondition(ParticipantId participantId, String tokenType, String tokenValue)
    {
        // Gives "participantId:type:value", for example "7:product:ABC". The parser takes the id
        // before the first colon and the value after the last one, so values must not contain ':'
        // or '&' to round-trip.
        return String.format("%s:%s:%s", participantId.getId(), tokenType, tokenValue);
    }

    public String createTickleEntitlement()
    {
        // An expression needs at least one condition after the colon.
        if (conditions.isEmpty())
            throw new IllegalStateException("Tickle entitlement conditions can not be empty.");

        StringBuffer tickleEntitlement = new StringBuffer();

        // For example, participant 1 with a single service condition 123 from participant 7 yields
        // "1 : 7:service:123".
        tickleEntitlement.append(participantId.getId());
        tickleEntitlement.append(" : ");

        Iterator<String> iter = conditions.iterator();
        while (iter.hasNext())
        {
            tickleEntitlement.append(iter.next());

            if (iter.hasNext())
                tickleEntitlement.append(" & ");
        }

        return tickleEntitlement.toString();
    }
}
