/*
 * Builds the short-name JSON fragments of a ticket's metadata and entitlement sections, the shapes
 * that TicketMetaDataParser and TicketEntitlementParser read back. Every key comes from
 * TicketJSONKey for the encoding number given at construction. The constructor does not check that
 * number, so an unsupported one fails with IllegalArgumentException only when a create method
 * runs. Condition objects can be wrapped by createEntitlementItem and collected into a JSONArray
 * for createEntitlementSet. The methods share no state beyond the encoding number.
 */
package se.sj.android.mtb.util.ticket.v1_2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.ticket.common.Location;
import se.sj.android.mtb.domain.container.ticket.common.Money;
import se.sj.android.mtb.domain.container.ticket.common.TicketId;
import se.sj.android.mtb.domain.container.ticket.common.Traveller;
import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;

public class TicketJSONCreator {

	/**
	 * This is null, so the != test in createTravellersPerCategory works as a null check: passing
	 * this, or any null, leaves out the seats key.
	 */
	public static final String NO_TICKET_CLASS = null;
	private int namespaceEncodingSerialNumber;

	public TicketJSONCreator(int namespaceEncodingSerialNumber) {
		this.namespaceEncodingSerialNumber = namespaceEncodingSerialNumber;
	}

	public JSONObject createTicketId(TicketId ticketId) throws JSONException {

		String ticketIdName = getShortName(TicketJSONKey.TICKET_ID);
		//@formatter:off
		return new JSONObject().put(ticketIdName, ticketId.getId());
		//@formatter:on
	}

	public JSONObject createTravelerId(Traveller traveller, String serviceName) throws JSONException {

		String travellerIdName = getShortName(TicketJSONKey.TRAVELLER_ID);
		// Joins customer id, name and service name with ';' in that order. parseTravellerId splits
		// on ';' and rejects anything but three parts, so a ';' inside any part, or an empty
		// service name, which split drops as a trailing empty part, cannot be read back.
		String travellerValue = String.format("%s;%s;%s", traveller.getCustomerId(), traveller.getName(), serviceName);

		//@formatter:off
		return new JSONObject().put(travellerIdName, travellerValue);
		//@formatter:on
	}

	public JSONObject createRenderedFare(Money money) throws JSONException {

		String amountName = getShortName(TicketJSONKey.AMOUNT);
		String currencyName = getShortName(TicketJSONKey.CURRENCY);
		String renderedFareName = getShortName(TicketJSONKey.RENDERED_FARE);

		//@formatter:off
		JSONObject renderedFareValue = new JSONObject()
				.put(amountName, money.getAmount())
				.put(currencyName, money.getCurrency().getCurrencyCode());

		// Result shape is {far: {amt: amount, cur: currency code}}.
		JSONObject renderedFareObject = new JSONObject().put(renderedFareName, renderedFareValue);

		return renderedFareObject;
		//@formatter:on
	}

	public JSONObject createTravellersPerCategory(TravellerCategory travellerCategory, int numberOfTravellers, String ticketClass) throws JSONException {

		String categoryName = getShortName(TicketJSONKey.TRAVELLER_CATEGORY);
		String numberOfTravellersName = getShortName(TicketJSONKey.NUMBER_OF_TRAVELLERS);
		String travellersPerCategoryName = getShortName(TicketJSONKey.TRAVELLERS_PER_CATEGORY);

		// Maps the category's MTB name to its enum key, so "senior" becomes SENIOR and is written
		// as "sen"; an unknown name throws IllegalArgumentException.
		TicketJSONKey ticketJsonKey = TicketJSONKey.getTicketJSONKeyWithName(travellerCategory.getMTBCategory());
		//@formatter:off
		JSONObject categoryObject = new JSONObject()
				.put(categoryName, ticketJsonKey.getShortName(namespaceEncodingSerialNumber))
				.put(numberOfTravellersName, numberOfTravellers);
		//@formatter:on
		if (ticketClass != NO_TICKET_CLASS) {
			// With a class the category object has three keys instead of two, which is the
			// offerCategory=true case in parseTravellersPerCategory.
			String seatsName = getShortName(TicketJSONKey.SEATS);
			JSONArray seats = new JSONArray().put(ticketClass);
			categoryObject.put(seatsName, seats);
		}

		// The category object is the only element of the tpc array, and the parser reads element
		// 0.
		JSONObject travellersPerCategoryObject = new JSONObject()
				.put(travellersPerCategoryName, new JSONArray().put(categoryObject));

		return travellersPerCategoryObject;
	}

	public JSONObject createTicketDurationCondition(Date someDate, String timeElementSuffix) throws JSONException {

		String timeElementsName = getShortName(TicketJSONKey.TIME_ELEMENTS);

		SimpleDateFormat sdf = TicketUtil.createDateFormatForTicketDuration();
		// Formatted in the JVM default time zone as eight yyyyMMdd digits, then '/' and the
		// suffix; parseTicketDurationCondition accepts the value only if it ends with that same
		// "/suffix".
		String timeElement = sdf.format(someDate) + "/" + timeElementSuffix;

		JSONArray timeElements = new JSONArray().put(timeElement);

		JSONObject ticketDurationCondition = new JSONObject().put(timeElementsName, timeElements);

		return ticketDurationCondition;
	}

	public JSONObject createRouteCondition(Location from, Location to) throws JSONException {

		String participantIdName = getShortName(TicketJSONKey.PARTICIPANT_ID);
		String stopIdsName = getShortName(TicketJSONKey.STOP_IDS);
		String stopAreaListName = getShortName(TicketJSONKey.STOP_AREA_LIST);

		String itemTypeName = getShortName(TicketJSONKey.ENTITLEMENT_ITEM_TYPE);
		String routeName = getShortName(TicketJSONKey.ROUTE);

		//@formatter:off
		JSONObject fromStopArea = new JSONObject().put(participantIdName, from.getParticipantId().getId())
				.put(stopIdsName, new JSONArray().put(from.getLocation()));

		JSONObject toStopArea = new JSONObject().put(participantIdName, to.getParticipantId().getId())
				.put(stopIdsName, new JSONArray().put(to.getLocation()));

		// From is put before to, and getRouteStop picks stops by index in this list, so this order
		// decides which stop is the origin and which the destination.
		JSONObject stopAreaList = new JSONObject().put(stopAreaListName, new JSONArray().put(fromStopArea).put(toStopArea));

		// Result shape is {rt: [{typ: {sal: [fromStop, toStop]}}]}, where each stop is {pid: id,
		// sid: [location]}.
		JSONArray routeItem = new JSONArray().put(new JSONObject().put(itemTypeName, stopAreaList));

		JSONObject routeCondition = new JSONObject().put(routeName, routeItem);
		//@formatter:on

		return routeCondition;
	}

	public JSONObject createServiceCondition(String serviceId, ParticipantId participantId) throws JSONException {

		String participantIdName = getShortName(TicketJSONKey.PARTICIPANT_ID);
		String serviceIdsName = getShortName(TicketJSONKey.SERVICE_IDS);
		String servicesListName = getShortName(TicketJSONKey.SERVICES_LIST);

		// Result shape is {srl: [{pid: id, srv: [serviceId]}]}: one service entry holding one id.
		JSONObject serviceObject = new JSONObject();
		serviceObject.put(participantIdName, participantId.getId());
		serviceObject.put(serviceIdsName, new JSONArray().put(serviceId));

		//@formatter:off
		JSONObject serviceCondition = new JSONObject()
				.put(servicesListName, new JSONArray().put(serviceObject));
		//@formatter:on

		return serviceCondition;
	}

	public JSONObject createEntitlementItem(JSONObject condition) throws JSONException {

		String itemTypeName = getShortName(TicketJSONKey.ENTITLEMENT_ITEM_TYPE);
		JSONObject returnObject = new JSONObject().put(itemTypeName, condition);

		return returnObject;
	}

	/**
	 * The operator is fixed to "+"; getTicketEntitlementItems rejects any other operator and
	 * requires the set to have exactly two keys.
	 */
	public JSONObject createEntitlementSet(JSONArray conditions) throws JSONException {

		String operatorName = getShortName(TicketJSONKey.ENTITLEMENT_OPERATOR);
		String entitlementItemName = getShortName(TicketJSONKey.ENTITLEMENT_ITEM);

		//@formatter:off
		JSONObject returnObject = new JSONObject()
				.put(operatorName, "+")
				.put(entitlementItemName, conditions);
		//@formatter:on
		return returnObject;
	}

	/**
	 * Throws IllegalArgumentException unless the encoding number is 2, and also for keys that have
	 * no short name.
	 */
	private String getShortName(TicketJSONKey ticketJSONKey) {

		return ticketJSONKey.getShortName(namespaceEncodingSerialNumber);
	}
}
