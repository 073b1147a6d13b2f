package se.sj.android.mtb.util.ticket.v1_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.ticket.common.Location;
import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.util.JSONUtil;

/**
 * Reads the entitlement part of a ticket. Every key is looked up by its short name for the given
 * namespace encoding serial number, so an unsupported number fails on the first lookup.
 */
public class TicketEntitlementParser {

	private JSONArray ticketEntitlement;
	private int namespaceEncodingSerialNumber;

	public TicketEntitlementParser(JSONArray ticketEntitlement, int namespaceEncodingSerialNumber) {
		this.ticketEntitlement = ticketEntitlement;
		this.namespaceEncodingSerialNumber = namespaceEncodingSerialNumber;
	}

	/** Returns the entitlement item JSON array which is part of an entitlement set. An entitlement set is an element in the
	 *  ticket entitlement array.
	 *
	 * @return the entitlement item JSON array
	 */
	public JSONArray getTicketEntitlementItems() throws ParseMTBException, JSONException {
		String entitlementItems = getShortName(TicketJSONKey.ENTITLEMENT_ITEM);
		String operatorShortName = getShortName(TicketJSONKey.ENTITLEMENT_OPERATOR);

		// The entitlement array must hold exactly one set, and that set must have exactly two
		// keys: the operator and the item array.
		JSONUtil.verifyNumberOfElements(ticketEntitlement, 1, "Ticket entitlement");
		JSONObject ticketEntitlementSet = ticketEntitlement.getJSONObject(0);
		JSONUtil.verifyNumberOfKeys(ticketEntitlementSet, 2, "Ticket entitlement set");

		String operator = ticketEntitlementSet.getString(operatorShortName);
		// Only the "+" operator is accepted, which matches what
		// TicketJSONCreator.createEntitlementSet writes.
		if (!operator.equals("+")) {
			throw new ParseMTBException(String.format("Incorrect operator for entitlement set. Expected +, but was %s.",
					operator));
		}
		return ticketEntitlementSet.getJSONArray(entitlementItems);
	}

	/** The entitlement for each type of entitlement item is found within the same item array. Only one entitlement item type per
	 *  item array.
	 *
	 * @param itemTypeIndex which entitlement item to parse
	 * @param entitlement   which entitlement to find within the entitlement item
	 * @param entitlementItems which entitlement items we are using
	 * @return JSON array holding the value for a specific entitlement
	 */
	public JSONArray getTicketEntitlementItem(int itemTypeIndex, TicketJSONKey entitlement, JSONArray entitlementItems)
			throws ParseMTBException, JSONException {
		String entitlementItemType = getShortName(TicketJSONKey.ENTITLEMENT_ITEM_TYPE);
		String neededEntitlement = getShortName(entitlement);

		// Each item object must have exactly one key, the item type, and the object under that key
		// must itself have exactly one key.
		JSONObject ticketEntitlementItemObject = entitlementItems.getJSONObject(itemTypeIndex);
		JSONUtil.verifyNumberOfKeys(ticketEntitlementItemObject, 1, "Ticket entitlement item type");

		JSONObject forEntitlement = JSONUtil
				.getJSONObject(entitlementItemType, 1, ticketEntitlementItemObject);
		return forEntitlement.getJSONArray(neededEntitlement);
	}

	/** Parses the ticket entitlement array for the time elements and returns the date stored within. The date's corresponding time
	 *  element suffix is used to differentiate between the valid from and valid to elements.
	 *
	 * @param ticketEntitlementItems    the entitlement item JSON array
	 * @param timeElementSuffix         the corresponding suffix for this time element
	 * @return                          the date for the time element
	 */
	public Date parseTicketDurationCondition(JSONArray ticketEntitlementItems, String timeElementSuffix)
			throws ParseMTBException, JSONException {

		JSONUtil.verifyNumberOfElements(ticketEntitlementItems, 1, "Ticket entitlement time item");
		String time = ticketEntitlementItems.getString(0);

		// The element must end in "/" plus the suffix. For example, "20240101/x" with suffix "x"
		// leaves "20240101" for the date parser.
		if (time.endsWith("/" + timeElementSuffix)) {
			// replace removes every occurrence of "/suffix", not just the one at the end.
			String justDate = time.replace("/" + timeElementSuffix, "");
			return parseTicketDurationDate(justDate);
		}
		throw new ParseMTBException(String.format("Incorrect format of time item %s.", time));
	}

	private Date parseTicketDurationDate(String ticketDurationDateString) throws ParseMTBException {

		try {
			// A new format is created on each call because SimpleDateFormat is not thread-safe.
			SimpleDateFormat format = TicketUtil.createDateFormatForTicketDuration();
			return format.parse(ticketDurationDateString);

		} catch (ParseException e) {
			throw new ParseMTBException(
					String.format("Failed to parse %s to a ticket duration date.", ticketDurationDateString), e);
		}
	}

	/**
	 * Returns the stop area list of the single route entitlement item.
	 *
	 * @param entitlementItems the route entitlement items
	 * @return the stop area list
	 */
	public JSONArray getRouteStopList(JSONArray entitlementItems) throws ParseMTBException, JSONException {
		String entitlementItemType = getShortName(TicketJSONKey.ENTITLEMENT_ITEM_TYPE);
		String stopAreaList = getShortName(TicketJSONKey.STOP_AREA_LIST);

		// The route list must hold exactly one item. Its type object is read without checking how
		// many keys it has.
		JSONUtil.verifyNumberOfElements(entitlementItems, 1, "Ticket entitlement route list");
		JSONObject ticketRouteList = entitlementItems.getJSONObject(0);
		JSONObject route = ticketRouteList.getJSONObject(entitlementItemType);
		return route.getJSONArray(stopAreaList);
	}

	/**
	 * Returns a Location representing either the origin or destination of the route.
	 *
	 * @param indexWithinList which one of the stops in the route list
	 * @param routeList the route list
	 * @param debugErrorOrigin tells the origin if an error occurs parsing
	 * @return a Location representing either the origin or destination
	 */
	public Location getRouteStop(int indexWithinList, JSONArray routeList, String debugErrorOrigin) throws
			ParseMTBException, JSONException {

		String participantId = getShortName(TicketJSONKey.PARTICIPANT_ID);
		String stopIds = getShortName(TicketJSONKey.STOP_IDS);

		JSONObject routeStopObject = routeList.getJSONObject(indexWithinList);
		// A stop object must have exactly two keys, the participant id and the stop id array, and
		// the stop id array must hold exactly one id.
		JSONUtil.verifyNumberOfKeys(routeStopObject, 2, debugErrorOrigin);

		ParticipantId pid = new ParticipantId(routeStopObject.getString(participantId));
		JSONArray stopIdsArray = routeStopObject.getJSONArray(stopIds);
		JSONUtil.verifyNumberOfElements(stopIdsArray, 1, debugErrorOrigin + " stop ids");
		String stopId = stopIdsArray.getString(0);

		return new Location(pid, stopId);
	}

	/**
	 *
	 * @param ticketParticipantId the participant which delivered the ticket data
	 * @param routeParticipantId the participant providing the Service for the route
	 */
	public void verifyServiceParticipantId(ParticipantId ticketParticipantId, ParticipantId routeParticipantId)
			throws ParseMTBException {

		// The exception message reports routeParticipantId as the expected value and
		// ticketParticipantId as the actual one.
		if (!ticketParticipantId.equals(routeParticipantId)) {
			throw new ParseMTBException(String
					.format("Incorrect service participant id. Expected %s, but was %s.",
							routeParticipantId.getId(), ticketParticipantId.getId()));
		}
	}

	private String getShortName(TicketJSONKey ticketJSONKey) {

		return ticketJSONKey.getShortName(namespaceEncodingSerialNumber);
	}
}
