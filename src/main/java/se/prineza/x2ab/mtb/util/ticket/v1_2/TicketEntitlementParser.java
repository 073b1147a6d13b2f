/*
 * Reads the entitlement part of a ticket, the array stored under the top-level entitlement key.
 * getTicketEntitlementItems unwraps the single "+" set and returns its item array.
 * getTicketEntitlementItem takes one item by index and returns the array under a chosen key inside
 * its type wrapper. That array then goes to parseTicketDurationCondition, or to getRouteStopList
 * and getRouteStop. Every key is looked up as a short name for the encoding serial number given at
 * construction, so an unsupported number fails with IllegalArgumentException on the first lookup,
 * not in the constructor. Shape errors raise ParseMTBException.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_2;

import java.text.ParseException;
import java.util.Date;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Location;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.util.JSONUtil;

/**
 * A parser for the value of the JSON field for the MTB c_nt key.
 */
public class TicketEntitlementParser {

    private JSONArray ticketEntitlement;
    /**
     * TicketJSONKey accepts only 2 here, and it checks this on each getShortName call.
     */
    private int namespaceEncodingSerialNumber;

    public TicketEntitlementParser(JSONArray ticketEntitlement, int namespaceEncodingSerialNumber) {
        this.ticketEntitlement = ticketEntitlement;
        this.namespaceEncodingSerialNumber = namespaceEncodingSerialNumber;
    }

    /**
     * Expects exactly one object holding exactly two keys, the operator and the item array, and
     * returns that array. For example, [{"op":"+","eni":[a,b]}] yields [a,b].
     */
    @SneakyThrows
    public JSONArray getTicketEntitlementItems() throws ParseMTBException {
        String entitlementItemName = getShortName(TicketJSONKey.ENTITLEMENT_ITEM);
        String entitlementOperatorName = getShortName(TicketJSONKey.ENTITLEMENT_OPERATOR);

        // Currently one entitlement set in array.
        JSONUtil.verifyNumberOfElements(ticketEntitlement, 1, "Ticket entitlement");

        // Currently one set element + operator in entitlement set.
        final JSONObject jsonObject = ticketEntitlement.getJSONObject(0);
        JSONUtil.verifyNumberOfKeys(jsonObject, 2, "Ticket entitlement set");
        String operator = jsonObject.getString(entitlementOperatorName);
        // Any other operator, such as "-", is rejected, so "+" is the only set kind this parser
        // understands.
        if (!operator.equals("+")) {
            throw new ParseMTBException(
                String.format("Incorrect operator for entitlement set. Expected +, but was %s.", operator));
        }
        final JSONArray entitlementElements = jsonObject.getJSONArray(entitlementItemName);
        return entitlementElements;
    }

    /**
     * The element at index must have exactly one key, the type key, whose object must have size 1.
     * The array under the requested key's short name is returned. For example, {"typ":{"tel":[t]}}
     * with TIME_ELEMENTS yields [t].
     */
    @SneakyThrows
    public JSONArray getTicketEntitlementItem(int index, TicketJSONKey jsonKey, JSONArray ticketEntitlementElements) throws ParseMTBException {
        String entitlementItemTypeName = getShortName(TicketJSONKey.ENTITLEMENT_ITEM_TYPE);
        String requestedElementName = getShortName(jsonKey);

        // Currently one entitlement item in wrapping JSON object.
        final JSONObject jsonObjectWrappingEntitlementItem = ticketEntitlementElements.getJSONObject(index);
        JSONUtil.verifyNumberOfKeys(jsonObjectWrappingEntitlementItem, 1, "Ticket entitlement item type");

        final JSONObject entitlementItem = JSONUtil.getJSONObject(entitlementItemTypeName, 1, jsonObjectWrappingEntitlementItem);
        final JSONArray entitlementItemElements = entitlementItem.getJSONArray(requestedElementName);
        return entitlementItemElements;
    }

    /**
     * Parses the ticket duration condition. The type of ticket duration is represented by the endTimeIdentifier string,
     * which follows the date after a slash.
     *
     * @param ticketDurationElement The list of elements
     * @param endTimeIdentifier The identifier expected after the date.
     * @throws ParseMTBException If the element is missing, malformed or holds an unparsable date.
     * @return Date if everything is ok.
     */
    @SneakyThrows
    public Date parseTicketDurationCondition(JSONArray ticketDurationElement, String endTimeIdentifier) throws ParseMTBException {
        JSONUtil.verifyNumberOfElements(ticketDurationElement, 1, "Ticket entitlement time item");
        final String timeItem = ticketDurationElement.getString(0);
        // The time item must be the yyyyMMdd date, a slash, then the identifier. An item whose
        // suffix differs, or that has no slash, is rejected here before any date parsing.
        if(!timeItem.endsWith("/" + endTimeIdentifier)) {
            throw new ParseMTBException(String.format("Incorrect format of time item %s.", timeItem));
        }

        // replace strips every occurrence of "/identifier", not only the suffix. The endsWith
        // check above ensures at least the trailing one is there.
        final String dateText = timeItem.replace("/"+ endTimeIdentifier, "");
        return parseTicketDurationDate(dateText);
    }

    private Date parseTicketDurationDate(String date) throws ParseMTBException{
        try {
            // A fresh SimpleDateFormat is built per call. It is lenient by default, so an
            // out-of-range month or day rolls over into a later date instead of throwing.
            final Date dateExt = TicketUtil.createDateFormatForTicketDuration().parse(date);
            return dateExt;
        } catch (ParseException e) {
            throw new ParseMTBException(String.format("Failed to parse %s to a ticket duration date.", date), e);
        }
    }

    /**
     * Expects exactly one route element and returns the stop-area list inside its type object.
     * Unlike getTicketEntitlementItem, the key counts of the wrapper objects are not checked here.
     */
    @SneakyThrows
    public JSONArray getRouteStopList(JSONArray routeElements) throws ParseMTBException {
        String entitlementItemTypeName = getShortName(TicketJSONKey.ENTITLEMENT_ITEM_TYPE);
        String stopAreaListName = getShortName(TicketJSONKey.STOP_AREA_LIST);


        // Currently one route element in ticket-entitlement element.
        JSONUtil.verifyNumberOfElements(routeElements, 1, "Ticket entitlement route list");
        final JSONObject entitlementItemTypeElement = routeElements
            .getJSONObject(0)
            .getJSONObject(entitlementItemTypeName);
        final JSONArray stopAreaList = entitlementItemTypeElement.getJSONArray(stopAreaListName);
        return stopAreaList;
    }

    /**
     * The stop at index must have exactly two keys, the participant id and the stop-id array, and
     * that array must hold exactly one id. The label is used only in error messages, with " stop
     * ids" appended for the inner check.
     */
    @SneakyThrows
    public Location getRouteStop(int index, JSONArray stopArea, String stopLabelForLogging) throws ParseMTBException {
        String participantIdName = getShortName(TicketJSONKey.PARTICIPANT_ID);
        String stopIdsName = getShortName(TicketJSONKey.STOP_IDS);

        /* Expecting participant-id and stop-ids elements. */
        JSONObject stop = stopArea.getJSONObject(index);
        JSONUtil.verifyNumberOfKeys(stop, 2, stopLabelForLogging);
        ParticipantId participantId = new ParticipantId(stop.getString(participantIdName));
        JSONArray stopIds = stop.getJSONArray(stopIdsName);

        // Currently one stop id.
        JSONUtil.verifyNumberOfElements(stopIds, 1, stopLabelForLogging + " stop ids");
        String stopId = stopIds.getString(0);

        return new Location(participantId, stopId);
    }

    public void verifyServiceParticipantId(ParticipantId participantIdFound,
        ParticipantId participantIdExpected) throws ParseMTBException {
        // Compares with ParticipantId.equals, so a null found id throws NullPointerException
        // rather than ParseMTBException.
        if (!participantIdFound.equals(participantIdExpected)) {
            throw new ParseMTBException(String.format("Incorrect service participant id. Expected %s, but was %s.",
                participantIdExpected.getId(), participantIdFound.getId()));
        }
    }

    /**
     * Every key name in this class is resolved here, so the encoding number check happens on each
     * lookup.
     */
    private String getShortName(TicketJSONKey jsonKey) {
        return jsonKey.getShortName(namespaceEncodingSerialNumber);
    }
}
