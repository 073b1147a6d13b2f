/*
 * Models a single-traveller period ticket for one route and maps it to and from the ticket JSON
 * layout for namespace encoding 2. toJSONObject builds four metadata entries (traveller id, ticket
 * id, travellers per category, rendered fare) and one entitlement set holding a fixed 30-day time
 * condition, a two-stop route and one service. fromJSON reads the same structure back by position
 * and checks element counts at each level. The service participant read from JSON is verified
 * against the card issuer passed in, and that card issuer becomes the ticket's participant.
 * Version 1.2 is the only specification version it reports as supported.
 */
package se.sj.android.mtb.domain.container.ticket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.MTSVersion;
import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.ticket.common.Location;
import se.sj.android.mtb.domain.container.ticket.common.Money;
import se.sj.android.mtb.domain.container.ticket.common.TicketId;
import se.sj.android.mtb.domain.container.ticket.common.TicketType;
import se.sj.android.mtb.domain.container.ticket.common.Traveller;
import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;
import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.util.JSONUtil;
import se.sj.android.mtb.util.ObjectHelper;
import se.sj.android.mtb.util.ticket.v1_2.TicketEntitlementParser;
import se.sj.android.mtb.util.ticket.v1_2.TicketJSONCreator;
import se.sj.android.mtb.util.ticket.v1_2.TicketJSONKey;
import se.sj.android.mtb.util.ticket.v1_2.TicketMetaDataParser;
import se.sj.android.mtb.util.ticket.v1_2.TicketParser;
import se.sj.android.mtb.util.ticket.v1_2.TravellerIdMetadata;
import se.sj.android.mtb.util.ticket.v1_2.TravellersPerCategoryMetadata;

/**
 * Implementation of an SJ Monthly Ticket, based on the Ticket Binding 1.2.
 *
 */
public class SJMonthlyTicket extends Ticket {

	/**
	 * ISO 8601 period of 30 days, used both to write and to parse the time condition. No end date
	 * is stored, so the validity end follows from validFrom plus this period.
	 */
	public static final String ONE_MONTH_DURATION = "P30D";
	/**
	 * Passed to the base class and given as the expected value when parsing; the encoding number
	 * also selects the short key names through TicketJSONKey.getShortName.
	 */
	private static final int TICKET_NAMESPACE_SERIAL_NUMBER = 0b001;
	private static final int NAMESPACE_ENCODING_SERIAL_NUMBER = 0b010;

	private Traveller traveller;
	private Money price;

	/**
	 * Fixed at 1 by the constructor; fromJSON does not take a count from the JSON, so any other
	 * value in the input is not kept.
	 */
	private int travellersInCategory;
	private String serviceName;

	private Location departureLocation;
	private Location arrivalLocation;
	private String ticketClass;
	private String product;

	public SJMonthlyTicket(TicketId ticketId,
	                       ParticipantId participantId,
	                       Traveller traveller,
	                       TravellerCategory travellerCategory,
	                       Money price,
	                       Location departureLocation,
	                       Location arrivalLocation,
	                       Date validFrom,
	                       String ticketClass,
	                       String product,
	                       String serviceName) {
		// The end date is Ticket.NO_DATE because the end follows from ONE_MONTH_DURATION in the
		// time condition.
		super(participantId, TicketType.SJ_MONTHLY_TICKET, ticketId, travellerCategory, validFrom, Ticket.NO_DATE,
				TICKET_NAMESPACE_SERIAL_NUMBER, NAMESPACE_ENCODING_SERIAL_NUMBER, Ticket.NOT_APPLICABLE);
		this.traveller = traveller;
		this.price = price;

		this.serviceName = serviceName;
		this.travellersInCategory = 1;

		this.departureLocation = departureLocation;
		this.arrivalLocation = arrivalLocation;
		this.ticketClass = ticketClass;
		this.product = product;

		// Every reference argument is checked except participantId, which fromJSON always fills
		// from the card issuer.
		ObjectHelper.checkParameter(ticketId, "ticketId");
		ObjectHelper.checkParameter(traveller, "traveller");
		ObjectHelper.checkParameter(travellerCategory, "travellerCategory");
		ObjectHelper.checkParameter(price, "price");
		ObjectHelper.checkParameter(departureLocation, "departureLocation");
		ObjectHelper.checkParameter(arrivalLocation, "arrivalLocation");
		ObjectHelper.checkParameter(validFrom, "validFrom");
		ObjectHelper.checkStringParameter(ticketClass, "ticketClass");
		ObjectHelper.checkStringParameter(product, "product");
		ObjectHelper.checkStringParameter(serviceName, "serviceName");
	}

	public Traveller getTraveller() {
		return traveller;
	}

	public Money getPrice() {
		return price;
	}

	public int getTravellersInCategory() {
		return travellersInCategory;
	}

	public String getServiceName() {
		return serviceName;
	}

	public Location getDepartureLocation() {
		return departureLocation;
	}

	public Location getArrivalLocation() {
		return arrivalLocation;
	}

	public String getTicketClass() {
		return ticketClass;
	}

	public String getProduct() {
		return product;
	}

	@Override
	public boolean equals(Object object) {
		return object != null && object instanceof SJMonthlyTicket && equalsHelper((SJMonthlyTicket) object);
	}

	private boolean equalsHelper(SJMonthlyTicket ticket) {
		// super.equals compares the base ticket fields first; the int count is boxed for
		// Objects.equals.
		return super.equals(ticket)
				&& Objects.equals(this.getTraveller(), ticket.getTraveller())
				&& Objects.equals(this.getPrice(), ticket.getPrice())
				&& Objects.equals(this.getServiceName(), ticket.getServiceName())
				&& Objects.equals(this.getTravellersInCategory(), ticket.getTravellersInCategory())
				&& Objects.equals(this.getDepartureLocation(), ticket.getDepartureLocation())
				&& Objects.equals(this.getArrivalLocation(), ticket.getArrivalLocation())
				&& Objects.equals(this.getTicketClass(), ticket.getTicketClass())
				&& Objects.equals(this.getProduct(), ticket.getProduct());
	}

	@Override
	public String toString() {
		return new StringBuffer("SJMonthlyTicket:{")
				.append("ticketId=" + this.getTicketId() + ", ")
				.append("participantId=" + this.getParticipantId() + ",")
				.append("traveller=" + this.getTraveller() + ", ")
				.append("travellerCategory=" + this.getTravellerCategory() + ", ")
				.append("price=" + this.getPrice() + ", ")
				.append("departure=" + this.getDepartureLocation() + ", ")
				.append("arrival=" + this.getArrivalLocation() + ", ")
				.append("validFrom=" + new SimpleDateFormat("yyyyMMdd").format(this.getValidFrom()) + ", ")
				.append("ticketClass=" + this.getTicketClass() + ", ")
				.append("product=" + this.getProduct() + ", ")
				.append("serviceName=" + this.getServiceName() + "}")
				.toString();
	}

	@Override
	public int hashCode() {
		// Sums the base hash and the field hash; int overflow simply wraps, which is harmless for
		// hashing.
		return super.hashCode() + Objects.hash(traveller, price, serviceName, travellersInCategory, departureLocation, arrivalLocation, ticketClass, product);
	}

	@Override
	public String toJSON() throws JSONException {
		return this.toJSONObject().toString();
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// The creator is bound to encoding 2 so the keys it writes match the short names fromJSON
		// looks up.
		TicketJSONCreator ticketJSONCreator = new TicketJSONCreator(NAMESPACE_ENCODING_SERIAL_NUMBER);

		// Order matters: fromJSON reads traveller id at index 0, ticket id at 1, travellers per
		// category at 2 and fare at 3.
		JSONArray metaDataArray = new JSONArray()
				.put(ticketJSONCreator.createTravelerId(this.getTraveller(), this.getServiceName()))
				.put(ticketJSONCreator.createTicketId(this.getTicketId()))
				.put(ticketJSONCreator.createTravellersPerCategory(this.getTravellerCategory(), this.getTravellersInCategory(), this.getTicketClass()))
				.put(ticketJSONCreator.createRenderedFare(this.getPrice()));

		JSONObject timeCondition = ticketJSONCreator.createTicketDurationCondition(this.getValidFrom(), ONE_MONTH_DURATION);
		JSONObject routeCondition = ticketJSONCreator.createRouteCondition(this.getDepartureLocation(), this.getArrivalLocation());
		JSONObject serviceCondition = ticketJSONCreator.createServiceCondition(this.getProduct(), this.getParticipantId());

		// Items go in the order time, route, service, matching indices 0, 1 and 2 in fromJSON.
		JSONObject entitlementItem = ticketJSONCreator.createEntitlementSet(
				new JSONArray()
						.put(ticketJSONCreator.createEntitlementItem(timeCondition))
						.put(ticketJSONCreator.createEntitlementItem(routeCondition))
						.put(ticketJSONCreator.createEntitlementItem(serviceCondition)));

		// The namespace serial number is written as a string, while the encoding serial number
		// stays an int.
		return new JSONObject()
				.put(TicketJSONKey.TICKET_NAMESPACE_SERIAL_NUMBER.getName(), String.valueOf(this.getTicketNamespaceSerialNumber()))
				.put(TicketJSONKey.NAMESPACE_ENCODING_SERIAL_NUMBER.getName(), this.getNamespaceEncodingSerialNumber())
				.put(TicketJSONKey.TICKET_METADATA.getName(), metaDataArray)
				.put(TicketJSONKey.TICKET_ENTITLEMENT.getName(), new JSONArray().put(entitlementItem));
	}

	/**
	 * Parsing the string separately gives syntax errors their own message before the structural
	 * parse runs.
	 */
	public static SJMonthlyTicket fromJSON(String ticketString, ParticipantId cardIssuer) throws ParseMTBException {
		JSONObject ticketJSON = toJSONObject(ticketString);
		return fromJSON(ticketJSON, cardIssuer);
	}

	private static JSONObject toJSONObject(String ticketString) throws ParseMTBException {
		try {
			return new JSONObject(ticketString);
		} catch (Exception e) {
			throw new ParseMTBException(String.format("Failed to parse JSON for SJ monthly ticket '%s'. Error message: %s", ticketString, e.getMessage()), e);
		}
	}

	public static SJMonthlyTicket fromJSON(JSONObject ticketJSON, ParticipantId cardIssuer) throws ParseMTBException {
		try {
			TicketParser ticketParser = new TicketParser(ticketJSON);
			// The expected namespace value is passed in; the returned value is not kept.
			ticketParser.getTicketNamespaceSerialNumber(ticketJSON, TICKET_NAMESPACE_SERIAL_NUMBER);
			int namespaceEncodingSerialNumber = ticketParser.getNamespaceEncodingSerialNumber(ticketJSON, NAMESPACE_ENCODING_SERIAL_NUMBER);

			// Exactly four metadata entries are expected, matching the four that toJSONObject
			// writes.
			JSONArray ticketMetadataJSONArray = ticketParser.getTicketMetaData(ticketJSON, 4);
			TicketMetaDataParser ticketMetaDataParser = new TicketMetaDataParser(ticketMetadataJSONArray, namespaceEncodingSerialNumber);

			TravellerIdMetadata travellerIdMetadata = ticketMetaDataParser.parseTravellerId(0);
			TicketId ticketId = ticketMetaDataParser.parseTicketId(1);
			TravellersPerCategoryMetadata travellersPerCategoryMetadata = ticketMetaDataParser.parseTravellersPerCategory(2, true);
			TravellerCategory travellerCategory = travellersPerCategoryMetadata.getTravellerCategory();
			String ticketClass = travellersPerCategoryMetadata.getTicketClass();
			Money renderedFare = ticketMetaDataParser.parseRenderedFare(3);

			JSONArray ticketEntitlementJSONArray = ticketParser.getTicketEntitlement(ticketJSON);

			TicketEntitlementParser ticketEntitlementParser = new TicketEntitlementParser(ticketEntitlementJSONArray, namespaceEncodingSerialNumber);
			JSONArray ticketEntitlementItemList = ticketEntitlementParser.getTicketEntitlementItems();
			// The entitlement set must hold exactly three items: time, route and service.
			JSONUtil.verifyNumberOfElements(ticketEntitlementItemList, 3, "Ticket entitlement item");

			JSONArray ticketDurationConditionJSONObject = ticketEntitlementParser.getTicketEntitlementItem(0, TicketJSONKey.TIME_ELEMENTS, ticketEntitlementItemList);
			// The start date is read back with the same 30-day period that toJSONObject writes.
			Date ticketValidityDate = ticketEntitlementParser.parseTicketDurationCondition(ticketDurationConditionJSONObject, ONE_MONTH_DURATION);

			JSONArray routeJSONArray = ticketEntitlementParser.getTicketEntitlementItem(1, TicketJSONKey.ROUTE, ticketEntitlementItemList);

			JSONArray routeStopListJSONArray = ticketEntitlementParser.getRouteStopList(routeJSONArray);
			// The route must have exactly two stops: index 0 is the departure and index 1 the
			// arrival.
			JSONUtil.verifyNumberOfElements(routeStopListJSONArray, 2, "Route stop list");

			Location departureLocation = ticketEntitlementParser.getRouteStop(0, routeStopListJSONArray, "Departure");
			Location arrivalLocation = ticketEntitlementParser.getRouteStop(1, routeStopListJSONArray, "Arrival");

			JSONArray ticketEntitlementServicesItem = ticketEntitlementParser.getTicketEntitlementItem(2, TicketJSONKey.SERVICES_LIST, ticketEntitlementItemList);
			JSONUtil.verifyNumberOfElements(ticketEntitlementServicesItem, 1, "Ticket entitlement services item");

			JSONObject servicesJSONObject = ticketEntitlementServicesItem.getJSONObject(0);
			// The services object must have exactly two keys: the participant id and the service
			// id list.
			JSONUtil.verifyNumberOfKeys(servicesJSONObject, 2, "Services");

			ParticipantId participantId = new ParticipantId(servicesJSONObject.getString(TicketJSONKey.PARTICIPANT_ID.getShortName(namespaceEncodingSerialNumber)));
			// The service participant in the JSON is checked against the card issuer that the
			// caller supplies.
			ticketEntitlementParser.verifyServiceParticipantId(participantId, cardIssuer);
			JSONArray serviceIdsJSONArray = servicesJSONObject.getJSONArray(TicketJSONKey.SERVICE_IDS.getShortName(namespaceEncodingSerialNumber));
			JSONUtil.verifyNumberOfElements(serviceIdsJSONArray, 1, "Service ids");
			// The single service id is taken as the product name, mirroring createServiceCondition
			// on output.
			String productName = serviceIdsJSONArray.getString(0);

			// cardIssuer, not the parsed participant id, becomes the ticket's participant.
			return new SJMonthlyTicket(ticketId, cardIssuer, travellerIdMetadata.getTraveller(), travellerCategory, renderedFare, departureLocation, arrivalLocation,
					ticketValidityDate, ticketClass, productName, travellerIdMetadata.getServiceName());
		} catch (Exception e) {
			// Any failure, including constructor parameter checks, is wrapped with the full JSON
			// text for context.
			throw new ParseMTBException(String.format("Failed to create SJ monthly ticket from JSON '%s'. Error message: %s", ticketJSON.toString(), e.getMessage()), e);
		}
	}

	@Override
	public boolean isVersionSupported(MTSVersion mtsVersion) {
		// This ticket layout follows Ticket Binding 1.2, so every other version returns false.
		return mtsVersion.equals(MTSVersion.MTS_VERSION_1_2);
	}

}
