/*
 * Builds the JSON fragments of a ticket, using short key names for the encoding serial number
 * given at construction; any number but 2 fails on the first key lookup. Each method returns a new
 * object keyed by one short name. Callers compose them: createEntitlementItem wraps a condition
 * under the type key, and createEntitlementSet joins items under the "+" operator. The resulting
 * shapes are the ones TicketMetaDataParser and TicketEntitlementParser check when reading. For
 * instance, createEntitlementItem(createRouteCondition(a,b)) gives
 * {"typ":{"rt":[{"typ":{"sal":[a,b]}}]}}, which getTicketEntitlementItem and getRouteStopList
 * unwrap.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_2;

import java.util.Date;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Location;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Money;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Traveller;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;

public class TicketJSONCreator {

    /**
     * Compared by reference below, so only null omits seats. Any non-null string, even an empty
     * one, is written as a seats entry.
     */
    public static final String NO_TICKET_CLASS = null;

    private int namespaceEncodingSerialNumber;

    public TicketJSONCreator(int namespaceEncodingSerialNumber) {
        this.namespaceEncodingSerialNumber = namespaceEncodingSerialNumber;
    }

    @SneakyThrows
    public JSONObject createTicketId(TicketId ticketId) {
        String ticketIdName = getShortName(TicketJSONKey.TICKET_ID);
        return new JSONObject()
            .put(ticketIdName, ticketId.getId());
    }

    @SneakyThrows
    public JSONObject createTravelerId(Traveller traveller, String cardNumber) {
        String travelerIdName = getShortName(TicketJSONKey.TRAVELLER_ID);
        // The format is customerId;name;cardNumber, for example "C1;N;123". TicketMetaDataParser
        // splits on ";" and requires exactly three parts, so a ";" inside any part makes the value
        // unreadable.
        String travelerId = String.format("%s;%s;%s", traveller.getCustomerId(), traveller.getName(), cardNumber);
        return new JSONObject().put(travelerIdName, travelerId);
    }

    @SneakyThrows
    public JSONObject createRenderedFare(Money fare) {
        String amountName = getShortName(TicketJSONKey.AMOUNT);
        String currencyName = getShortName(TicketJSONKey.CURRENCY);
        String renderedFareName = getShortName(TicketJSONKey.RENDERED_FARE);
        // The amount is written as given, and the currency as its ISO code, for example
        // {"far":{"amt":99.0,"cur":"SEK"}}.
        final JSONObject priceObject = new JSONObject()
            .put(amountName, fare.getAmount())
            .put(currencyName, fare.getCurrency().getCurrencyCode());
        return new JSONObject().put(renderedFareName, priceObject);
    }

    @SneakyThrows
    public JSONObject createTravellersPerCategory(TravellerCategory travellerCategory, int numberOfTravellers, String ticketClass) {
        String categoryName = getShortName(TicketJSONKey.TRAVELLER_CATEGORY);
        String travelersName = getShortName(TicketJSONKey.NUMBER_OF_TRAVELLERS);
        String travelersPerCategoryName = getShortName(TicketJSONKey.TRAVELLERS_PER_CATEGORY);
        // The category's MTB name is mapped to its enum key by long name, then written as that
        // key's short name, so "senior" becomes "sen". An unknown name throws
        // IllegalArgumentException.
        TicketJSONKey travelerCategoryKey = TicketJSONKey.getTicketJSONKeyWithName(travellerCategory.getMTBCategory());

        final JSONObject perCategoryObject = new JSONObject()
            .put(categoryName, travelerCategoryKey.getShortName(namespaceEncodingSerialNumber))
            .put(travelersName, numberOfTravellers);

        // With a class present the category object has three keys; without one it has two. The
        // parser's includeSeats flag must match this choice.
        if(ticketClass != NO_TICKET_CLASS) {
            perCategoryObject.put(getShortName(TicketJSONKey.SEATS), new JSONArray().put(ticketClass));
        }

        // The category object sits in a one-element array, which is the single entry the metadata
        // parser reads at position 0.
        return new JSONObject().put(travelersPerCategoryName, new JSONArray().put(perCategoryObject));
    }

    @SneakyThrows
    public JSONObject createTicketDurationCondition(Date endDate, String endTimeIdentifier) {
        String timeElementsName = getShortName(TicketJSONKey.TIME_ELEMENTS);
        // The date is formatted as yyyyMMdd in the JVM's default time zone, then "/" and the
        // identifier are appended, which is what parseTicketDurationCondition expects.
        final String timeItem = TicketUtil.createDateFormatForTicketDuration().format(endDate) + "/" + endTimeIdentifier;
        return new JSONObject().put(timeElementsName, new JSONArray().put(timeItem));
    }

    /**
     * Creates a route condition with a from stop and a to stop in the stop area list.
     */
    @SneakyThrows
    public JSONObject createRouteCondition(Location fromStop, Location toStop) {
        String participantIdName = getShortName(TicketJSONKey.PARTICIPANT_ID);
        String stopIdsName = getShortName(TicketJSONKey.STOP_IDS);
        String stopAreaListName = getShortName(TicketJSONKey.STOP_AREA_LIST);
        String entitlementItemTypeName = getShortName(TicketJSONKey.ENTITLEMENT_ITEM_TYPE);
        String routeName = getShortName(TicketJSONKey.ROUTE);

        final JSONObject fromArea = new JSONObject()
            .put(participantIdName, fromStop.getParticipantId().getId())
            .put(stopIdsName, new JSONArray().put(fromStop.getLocation()));
        final JSONObject toArea = new JSONObject()
            .put(participantIdName, toStop.getParticipantId().getId())
            .put(stopIdsName, new JSONArray().put(toStop.getLocation()));
        final JSONObject areas = new JSONObject()
            .put(stopAreaListName, new JSONArray().put(fromArea).put(toArea));
        final JSONArray routeItemTypeWrap = new JSONArray()
            .put(new JSONObject().put(entitlementItemTypeName, areas));
        return new JSONObject().put(routeName, routeItemTypeWrap);
    }

    @SneakyThrows
    public JSONObject createServiceCondition(String regularTrafficOperator, ParticipantId regularTrafficOperatorId) {

        String participantIdName = getShortName(TicketJSONKey.PARTICIPANT_ID);
        String serviceIdsName = getShortName(TicketJSONKey.SERVICE_IDS);
        String servicesListName = getShortName(TicketJSONKey.SERVICES_LIST);

        JSONObject regularOperator = new JSONObject();
        regularOperator.put(participantIdName, regularTrafficOperatorId.getId());
        regularOperator.put(serviceIdsName, new JSONArray().put(regularTrafficOperator));

        return new JSONObject().put(servicesListName, new JSONArray().put(regularOperator));
    }

    @SneakyThrows
    public JSONObject createEntitlementItem(JSONObject item) {
        String entitlementItemTypeName = getShortName(TicketJSONKey.ENTITLEMENT_ITEM_TYPE);
        return new JSONObject()
            .put(entitlementItemTypeName, item);
    }

    /**
     * The operator is always "+", the only one getTicketEntitlementItems accepts.
     */
    @SneakyThrows
    public JSONObject createEntitlementSet(JSONArray ticketMetaDataItems) {
        String operatorName = getShortName(TicketJSONKey.ENTITLEMENT_OPERATOR);
        String entitlementItemName = getShortName(TicketJSONKey.ENTITLEMENT_ITEM);
        return new JSONObject()
            .put(operatorName, "+")
            .put(entitlementItemName, ticketMetaDataItems);
    }

    private String getShortName(TicketJSONKey metadataKey) {
        return metadataKey.getShortName(namespaceEncodingSerialNumber);
    }
}
