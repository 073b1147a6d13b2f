/*
 * Parses an entitlement expression of the form "participant : cond & cond" built by
 * TickleEntitlementCreator. The constructor splits off the participant id and the list of trimmed
 * condition strings. Each getter then looks up one condition kind in that list and turns it into a
 * typed object, or returns null if it is absent. Any failure is wrapped in a ParseMTBException
 * that quotes the whole expression.
 */
package se.sj.android.mtb.util.ticket.v1_4;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.ticket.common.Location;
import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.util.DateUtil;

public class TickleEntitlementParser
{
    /**
     * Kept only to quote the full expression in error messages.
     */
    private String tickleEntitlement;

    private ParticipantId participantId;
    private List<String> conditions;

    public TickleEntitlementParser(String tickleEntitlement) throws ParseMTBException
    {
        try
        {
            int colonIndex = indexOf(":", tickleEntitlement);

            // Split the Tickle expression into participant id and condition
            String participantIdString = tickleEntitlement.substring(0, colonIndex).trim();
            String conditionString = tickleEntitlement.substring(colonIndex + 1).trim();

            this.tickleEntitlement = tickleEntitlement;
            this.participantId = parseTickleParticipantId(participantIdString);
            this.conditions = parseTickleEntitlementConditions(conditionString);
        }
        catch (Exception e)
        {
            String message = String.format("Failed to parse Tickle entitlement '%s'.", tickleEntitlement);
            throw new ParseMTBException(message, e);
        }
    }

    public ParticipantId getParticipantId()
    {
        return participantId;
    }

    public int getNumberOfConditions()
    {
        return conditions.size();
    }

    /**
     * Returns null when there is no service condition, and throws only when one is present but its
     * value is not a long.
     */
    public ServiceCondition getServiceCondition() throws ParseMTBException
    {
        ServiceCondition serviceCondition = null;

        try
        {
            SpatialCondition spatialCondition = getSpatialCondition("service");
            if (spatialCondition != null)
            {
                long serviceId = Long.parseLong(spatialCondition.getTokenValue());
                serviceCondition = new ServiceCondition(spatialCondition.getParticipantId(), serviceId);
            }
        }
        catch (Exception e)
        {
            String message = String.format("Failed to parse service condition from Tickle entitlement '%s'.", tickleEntitlement);
            throw new ParseMTBException(message, e);
        }

        return serviceCondition;
    }

    public ValidityDateCondition getValidityDateCondition() throws ParseMTBException
    {
        ValidityDateCondition validityDatesCondition = null;

        try
        {
            // The temporal condition is recognised by its leading "@"; if there are several, the
            // first one is used.
            String temporalConditionString = getConditionStartingWith("@");
            if (temporalConditionString != null)
            {
                // "@A/B" gives ["A", "B"]; a timestamp that itself contained "/" would produce
                // more than two parts and be rejected.
                String[] conditionTokens = temporalConditionString.substring(1).split("/");
                if (conditionTokens.length == 2)
                {
                    Date fromValidityDate = DateUtil.createDate(conditionTokens[0]);
                    Date toValidityDate = DateUtil.createDate(conditionTokens[1]);
                    validityDatesCondition = new ValidityDateCondition(fromValidityDate, toValidityDate);
                }
                else
                    throw new ParseMTBException("The temporal condition does not contain a time interval.");
            }
        }
        catch (Exception e)
        {
            String message = String.format("Failed to parse validity dates condition from Tickle entitlement '%s'.", tickleEntitlement);
            throw new ParseMTBException(message, e);
        }

        return validityDatesCondition;
    }

    public StopAreaCondition getStopAreaCondition() throws ParseMTBException
    {
        StopAreaCondition stopAreaCondition = null;

        try
        {
            SpatialCondition spatialCondition = getSpatialCondition("stopArea");
            if (spatialCondition != null)
            {
                String locationsString = spatialCondition.getTokenValue();
                // "[100,200]" gives a from id of 100 and a to id of 200. Both Locations take the
                // condition's participant id, not the expression's.
                if (locationsString.startsWith("[") && locationsString.endsWith("]"))
                {
                    // Strip [] from locations string
                    locationsString = locationsString.substring(1, locationsString.length() - 1);
                    // Split locations into fromLocation and toLocation
                    String[] locationTokens = locationsString.split(",");
                    if (locationTokens.length == 2)
                    {
                        // No trimming is done, so "[100, 200]" fails on " 200" with a
                        // NumberFormatException, which is then wrapped.
                        int fromlocationId = Integer.parseInt(locationTokens[0]);
                        int toLocationId = Integer.parseInt(locationTokens[1]);

                        ParticipantId participantId = spatialCondition.getParticipantId();
                        Location fromLocation = new Location(participantId, fromlocationId);
                        Location toLocation = new Location(participantId, toLocationId);

                        stopAreaCondition = new StopAreaCondition(participantId, fromLocation, toLocation);
                    }
                    else
                        throw new ParseMTBException("The format of the stop area condition is incorrect. Two locations should be separated by a comma.");
                }
                else
                    throw new ParseMTBException("The format of the stop area condition is incorrect. The locations should be surrounded by [].");
            }
        }
        catch (Exception e)
        {
            String message = String.format("Failed to parse stop area condition from Tickle entitlement '%s'.", tickleEntitlement);
            throw new ParseMTBException(message, e);
        }

        return stopAreaCondition;
    }

    public ProductCondition getProductCondition() throws ParseMTBException
    {
        ProductCondition productCondition = null;

        try
        {
            SpatialCondition spatialCondition = getSpatialCondition("product");
            // The product code is taken as-is from the text after the last colon.
            if (spatialCondition != null)
                productCondition = new ProductCondition(spatialCondition.getParticipantId(), spatialCondition.getTokenValue());
        }
        catch (Exception e)
        {
            String message = String.format("Failed to parse product condition from Tickle entitlement '%s'.", tickleEntitlement);
            throw new ParseMTBException(message, e);
        }

        return productCondition;
    }

    /**
     * Returns the first condition with the given prefix, or null.
     */
    private String getConditionStartingWith(String token)
    {
        for (String condition : conditions)
        {
            if (condition.startsWith(token))
                return condition;
        }

        return null;
    }

    /**
     * Matches ":type:" anywhere in a condition. With no break in the loop, the last matching
     * condition wins. For "7:service:402647488" the participant is "7" and the value is
     * "402647488".
     */
    private SpatialCondition getSpatialCondition(String tokenType) throws Exception
    {
        String matchingToken = ":" + tokenType + ":";

        String matchingCondition = null;

        for (String condition : conditions)
        {
            // Look for matching condition (e.g. service):
            // 7:service:402647488
            if (condition.contains(matchingToken))
                matchingCondition = condition;
        }

        SpatialCondition spatialCondition = null;
        if (matchingCondition != null)
        {
            ParticipantId participantId = parseTickleParticipantId(matchingCondition.substring(0, matchingCondition.indexOf(":")));
            String tokenValue = matchingCondition.substring(matchingCondition.lastIndexOf(":") + 1);
            // Uses the private inner SpatialCondition, which holds the raw token value, not the
            // top-level abstract class.
            spatialCondition = new SpatialCondition(participantId, tokenType, tokenValue);
        }

        return spatialCondition;
    }

    /**
     * Checks that the id is an integer but returns it as the original string, so an input like
     * "007" keeps its leading zeros.
     */
    private ParticipantId parseTickleParticipantId(String participantIdString) throws Exception
    {
        if (participantIdString.isEmpty())
            throw new Exception("Participant id in the Tickle expression can not be empty.");

        // Throws a NumberFormatException if the string is not an integer.
        Integer.parseInt(participantIdString);

        return new ParticipantId(participantIdString);
    }

    /**
     * String.split drops trailing empty strings, but an empty input still yields one empty
     * condition: "1 : " gives getNumberOfConditions() == 1.
     */
    private List<String> parseTickleEntitlementConditions(String conditionsString)
    {
        List<String> conditions = new ArrayList<String>();

        // Split multiple conditions separated by & character
        String[] conditionTokens = conditionsString.split("&");

        // Trim whitespace around conditions
        for (String conditionString : conditionTokens)
            conditions.add(conditionString.trim());

        return conditions;
    }

    /**
     * Turns indexOf's -1 into an exception so that substring is never called with a missing colon.
     */
    private int indexOf(String token, String string) throws Exception
    {
        int index = string.indexOf(token);
        if (index == -1)
            throw new Exception(String.format("Failed to find '%s' in '%s'.", token, string));

        return index;
    }

    /**
     * Raw parsed form of a "participant:type:value" condition, before the value is converted by
     * the getters.
     */
    private class SpatialCondition
    {
        private ParticipantId   participantId;
        private String tokenType;
        private String tokenValue;

        public SpatialCondition(ParticipantId participantId, String tokenType, String tokenValue)
        {
            this.participantId = participantId;
            this.tokenType     = tokenType;
            this.tokenValue    = tokenValue;
        }

        public ParticipantId getParticipantId()
        {
            return participantId;
        }

        public String getTokenType()
        {
            return tokenType;
        }

        public String getTokenValue()
        {
            return tokenValue;
        }
    }
}
