/*
 * Models a monthly ticket for one traveller, with a fare, a route between two locations, a ticket
 * class, a product and a service name, and converts it to and from a JSON structure. The
 * constructor stores the fields and then checks them. toJSONObject uses TicketJSONCreator to build
 * four metadata items and three entitlement items in a fixed order. fromJSON reads them back by
 * those same positions using TicketParser, TicketMetaDataParser and TicketEntitlementParser, and
 * wraps any failure in ParseMTBException along with the input JSON.
 */
package se.prineza.x2ab.mtb.domain.container.ticket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Location;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Money;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketType;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Traveller;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.util.JSONUtil;
import se.prineza.x2ab.mtb.util.ObjectHelper;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketEntitlementParser;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketJSONCreator;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketJSONKey;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketMetaDataParser;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketParser;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TravellerIdMetadata;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TravellersPerCategoryMetadata;

public class SJMonthlyTicket
extends Ticket {
    private static final int TICKET_NAMESPACE_SERIAL_NUMBER = 1;
    /**
     * Passed to TicketJSONCreator when serialising; it has the same value, 2, as the encoding
     * number the constructor hands to the superclass.
     */
    private static final int NAMESPACE_ENCODING_SERIAL_NUMBER = 2;
    /**
     * This ISO-8601 period of 30 days is used both when writing and when parsing the duration
     * condition, so the validity length is fixed here and never stored on the ticket.
     */
    public static final String ONE_MONTH_DURATION = "P30D";
    private Traveller traveller;
    private Money price;
    /**
     * The constructor always sets this to 1 and nothing shown changes it afterwards; it is still
     * written into the travellers-per-category metadata and compared in equals.
     */
    private int travellersInCategory;
    private String serviceName;
    private Location departureLocation;
    private Location arrivalLocation;
    private String ticketClass;
    private String product;

    public SJMonthlyTicket(TicketId ticketId, ParticipantId participantId, Traveller traveller, TravellerCategory travellerCategory, Money price, Location departureLocation, Location arrivalLocation, Date validFrom, String ticketClass, String product, String serviceName) {
        // The end date is Ticket.NO_DATE because validity is expressed only as validFrom plus the
        // fixed 30-day duration. The superclass receives ticketId, travellerCategory and validFrom
        // before the checks below run.
        super(participantId, TicketType.SJ_MONTHLY_TICKET, ticketId, travellerCategory, validFrom, Ticket.NO_DATE, 1, 2, Ticket.NOT_APPLICABLE);
        this.traveller = traveller;
        this.price = price;
        this.serviceName = serviceName;
        this.travellersInCategory = 1;
        this.departureLocation = departureLocation;
        this.arrivalLocation = arrivalLocation;
        this.ticketClass = ticketClass;
        this.product = product;
        // Checks run after the fields are assigned; participantId is not among the checked
        // parameters. The three string fields go through checkStringParameter rather than
        // checkParameter.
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
        return this.traveller;
    }

    public Money getPrice() {
        return this.price;
    }

    public int getTravellersInCategory() {
        return this.travellersInCategory;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public Location getDepartureLocation() {
        return this.departureLocation;
    }

    public Location getArrivalLocation() {
        return this.arrivalLocation;
    }

    public String getTicketClass() {
        return this.ticketClass;
    }

    public String getProduct() {
        return this.product;
    }

    public boolean equals(Object o) {
        // A match requires the other object to be an SJMonthlyTicket; equalsHelper then compares
        // the superclass state first, followed by every field of this class.
        return o != null && o instanceof SJMonthlyTicket && this.equalsHelper((SJMonthlyTicket)o);
    }

    private boolean equalsHelper(SJMonthlyTicket other) {
        return super.equals(other) && Objects.equals(this.getTraveller(), other.getTraveller()) && Objects.equals(this.getPrice(), other.getPrice()) && Objects.equals(this.getServiceName(), other.getServiceName()) && Objects.equals(this.getTravellersInCategory(), other.getTravellersInCategory()) && Objects.equals(this.getDepartureLocation(), other.getDepartureLocation()) && Objects.equals(this.getArrivalLocation(), other.getArrivalLocation()) && Objects.equals(this.getTicketClass(), other.getTicketClass()) && Objects.equals(this.getProduct(), other.getProduct());
    }

    public String toString() {
        // validFrom is printed as yyyyMMdd, so the time of day is dropped, and a new formatter is
        // created on each call.
        return new StringBuffer("SJMonthlyTicket:{").append("ticketId=" + this.getTicketId() + ", ").append("participantId=" + this.getParticipantId() + ",").append("traveller=" + this.getTraveller() + ", ").append("travellerCategory=" + this.getTravellerCategory() + ", ").append("price=" + this.getPrice() + ", ").append("departure=" + this.getDepartureLocation() + ", ").append("arrival=" + this.getArrivalLocation() + ", ").append("validFrom=" + new SimpleDateFormat("yyyyMMdd").format(this.getValidFrom()) + ", ").append("ticketClass=" + this.getTicketClass() + ", ").append("product=" + this.getProduct() + ", ").append("serviceName=" + this.getServiceName() + "}").toString();
    }

    public int hashCode() {
        // Adds the superclass hash to a hash of the same eight fields that equalsHelper compares,
        // so equal tickets produce equal hashes.
        return super.hashCode() + Objects.hash(this.traveller, this.price, this.serviceName, this.travellersInCategory, this.departureLocation, this.arrivalLocation, this.ticketClass, this.product);
    }

    @Override
    public String toJSON() {
        return this.toJSONObject().toString();
    }

    @Override
    @SneakyThrows
    public JSONObject toJSONObject() {
        TicketJSONCreator ticketJSONCreator = new TicketJSONCreator(NAMESPACE_ENCODING_SERIAL_NUMBER);
        // The metadata order is traveller id with service name, ticket id, travellers per category
        // with class, then rendered fare; fromJSON reads these at indices 0 to 3, so the two
        // methods must change together.
        JSONArray metaData = new JSONArray().put(ticketJSONCreator.createTravelerId(this.getTraveller(), this.getServiceName())).put(ticketJSONCreator.createTicketId(this.getTicketId())).put(ticketJSONCreator.createTravellersPerCategory(this.getTravellerCategory(), this.getTravellersInCategory(), this.getTicketClass())).put(ticketJSONCreator.createRenderedFare(this.getPrice()));
        // The entitlement items are the duration condition, the route condition and the service
        // condition, in that order; fromJSON expects exactly these three at indices 0, 1 and 2.
        JSONObject entitlementSet = ticketJSONCreator.createEntitlementSet(new JSONArray().put(ticketJSONCreator.createEntitlementItem(ticketJSONCreator.createTicketDurationCondition(this.getValidFrom(), ONE_MONTH_DURATION))).put(ticketJSONCreator.createEntitlementItem(ticketJSONCreator.createRouteCondition(this.getDepartureLocation(), this.getArrivalLocation()))).put(ticketJSONCreator.createEntitlementItem(ticketJSONCreator.createServiceCondition(this.getProduct(), this.getParticipantId()))));
        // The ticket namespace serial number is written as a string, while the encoding serial
        // number is written as an int.
        return new JSONObject().put(TicketJSONKey.TICKET_NAMESPACE_SERIAL_NUMBER.getName(), String.valueOf(this.getTicketNamespaceSerialNumber().intValue())).put(TicketJSONKey.NAMESPACE_ENCODING_SERIAL_NUMBER.getName(), this.getNamespaceEncodingSerialNumber().intValue()).put(TicketJSONKey.TICKET_METADATA.getName(), metaData).put(TicketJSONKey.TICKET_ENTITLEMENT.getName(), new JSONArray().put(entitlementSet));
    }

    /**
     * Parses the text first and then delegates; receipientId becomes the participant of the
     * returned ticket.
     */
    public static SJMonthlyTicket fromJSON(String ticketJSON, ParticipantId receipientId) throws ParseMTBException {
        JSONObject jsonObject = SJMonthlyTicket.toJSONObject(ticketJSON);
        return SJMonthlyTicket.fromJSON(jsonObject, receipientId);
    }

    private static JSONObject toJSONObject(String ticketJSON) throws ParseMTBException {
        try {
            return new JSONObject(ticketJSON);
        }
        catch (Exception e) {
            // The full input text is embedded in the message, and the original exception is kept
            // as the cause.
            String errorMessage = String.format("Failed to parse JSON for SJ monthly ticket '%s'. Error message: %s", ticketJSON, e.getMessage());
            throw new ParseMTBException(errorMessage, e);
        }
    }

    public static SJMonthlyTicket fromJSON(JSONObject jsonObject, ParticipantId receipientId) throws ParseMTBException {
        try {
            TicketParser ticketParser = new TicketParser(jsonObject);
            // The returned value is discarded; only the checks made by this call matter, with 1 as
            // the expected number.
            ticketParser.getTicketNamespaceSerialNumber(jsonObject, 1);
            // The number read here selects the short key names used by every parser created below
            // and by the direct key lookups further down.
            int namespaceEncodingSerialNumber = ticketParser.getNamespaceEncodingSerialNumber(jsonObject, 2);
            // Exactly four metadata items are expected, and they are read back by the positions
            // used in toJSONObject.
            JSONArray metaDataItems = ticketParser.getTicketMetaData(jsonObject, 4);
            TicketMetaDataParser ticketMetaDataParser = new TicketMetaDataParser(metaDataItems, namespaceEncodingSerialNumber);
            TravellerIdMetadata travellerIdMetadata = ticketMetaDataParser.parseTravellerId(0);
            TicketId ticketId = ticketMetaDataParser.parseTicketId(1);
            TravellersPerCategoryMetadata travellersPerCategoryMetadata = ticketMetaDataParser.parseTravellersPerCategory(2, true);
            TravellerCategory travellerCategory = travellersPerCategoryMetadata.getTravellerCategory();
            String ticketClass = travellersPerCategoryMetadata.getTicketClass();
            Money price = ticketMetaDataParser.parseRenderedFare(3);
            JSONArray entitlementItems = ticketParser.getTicketEntitlement(jsonObject);
            TicketEntitlementParser ticketEntitlementParser = new TicketEntitlementParser(entitlementItems, namespaceEncodingSerialNumber);
            JSONArray ticketEntitlementItems = ticketEntitlementParser.getTicketEntitlementItems();
            // This must be three items, because the lookups below use fixed indices for duration,
            // route and services.
            JSONUtil.verifyNumberOfElements(ticketEntitlementItems, 3, "Ticket entitlement item");
            JSONArray ticketDurationContent = ticketEntitlementParser.getTicketEntitlementItem(0, TicketJSONKey.TIME_ELEMENTS, ticketEntitlementItems);
            // The parsed duration must correspond to ONE_MONTH_DURATION; only the start date is
            // kept.
            Date validFrom = ticketEntitlementParser.parseTicketDurationCondition(ticketDurationContent, ONE_MONTH_DURATION);
            JSONArray routeContent = ticketEntitlementParser.getTicketEntitlementItem(1, TicketJSONKey.ROUTE, ticketEntitlementItems);
            JSONArray routeStopElements = ticketEntitlementParser.getRouteStopList(routeContent);
            // A route must have exactly two stops: index 0 is the departure and index 1 is the
            // arrival.
            JSONUtil.verifyNumberOfElements(routeStopElements, 2, "Route stop list");
            Location departureLocation = ticketEntitlementParser.getRouteStop(0, routeStopElements, "Departure");
            Location arrivalLocation = ticketEntitlementParser.getRouteStop(1, routeStopElements, "Arrival");
            JSONArray servicesItems = ticketEntitlementParser.getTicketEntitlementItem(2, TicketJSONKey.SERVICES_LIST, ticketEntitlementItems);
            // The services list must hold a single object with exactly two keys, a participant id
            // and a list of service ids.
            JSONUtil.verifyNumberOfElements(servicesItems, 1, "Ticket entitlement services item");
            JSONObject servicesObject = servicesItems.getJSONObject(0);
            JSONUtil.verifyNumberOfKeys(servicesObject, 2, "Services");
            // The participant id in the ticket is checked against the receiving participant before
            // the product is read.
            ticketEntitlementParser.verifyServiceParticipantId(new ParticipantId(servicesObject.getString(TicketJSONKey.PARTICIPANT_ID.getShortName(namespaceEncodingSerialNumber))), receipientId);
            JSONArray serviceIdsItems = servicesObject.getJSONArray(TicketJSONKey.SERVICE_IDS.getShortName(namespaceEncodingSerialNumber));
            JSONUtil.verifyNumberOfElements(serviceIdsItems, 1, "Service ids");
            // The single service id becomes the product, the same value that toJSONObject writes
            // through createServiceCondition.
            String product = serviceIdsItems.getString(0);
            // The ticket's participant is receipientId, not the id read from the services object;
            // that id is only verified above.
            return new SJMonthlyTicket(ticketId, receipientId, travellerIdMetadata.getTraveller(), travellerCategory, price, departureLocation, arrivalLocation, validFrom, ticketClass, product, travellerIdMetadata.getServiceName());
        }
        catch (Exception e) {
            String errorMessage = String.format("Failed to create SJ monthly ticket from JSON '%s'. Error message: %s", jsonObject.toString(), e.getMessage());
            throw new ParseMTBException(errorMessage, e);
        }
    }

    @Override
    public boolean isVersionSupported(MTSVersion mtsVersion) {
        // Only version 1.2 is accepted, matching the v1_2 creator and parser classes used for the
        // JSON conversion.
        return mtsVersion.equals(MTSVersion.MTS_VERSION_1_2);
    }
}
