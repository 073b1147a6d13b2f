/*
 * Holds a one-year ticket for a single traveller with a price, a service name and a start date,
 * using the older v1_2 JSON format. toJSONObject writes four metadata entries in a fixed order
 * (traveller id, ticket id, travellers per category, rendered fare) and one entitlement item
 * holding a one-year duration condition. fromJSON reads those entries back by the same positions
 * and checks both namespace serial numbers. The end date is not stored; the duration string stands
 * for it. Only MTS version 1.2 is reported as supported.
 */
package se.prineza.x2ab.mtb.domain.container.ticket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;
import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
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

public class SJYearlyTicket extends Ticket {

    /**
     * Passed to the JSON creator and parser and required exactly when parsing.
     */
    protected static final int NAMESPACE_ENCODING_SERIAL_NUMBER = 2;
    /**
     * Written into the JSON as a string and checked when parsing.
     */
    protected static final int TICKET_NAMESPACE_SERIAL_NUMBER = 1;

    /**
     * Written into the duration condition and required when parsing, so any other duration fails
     * in fromJSON.
     */
    public static final String ONE_YEAR_DURATION = "P1Y"; // ISO 8601 Duration format, 1 year

    private Traveller traveller;
    private Money price;
    private String serviceName;
    /**
     * Always 1; the constructor sets it, and parsing ignores the count found in the JSON.
     */
    private int travellersInCategory;

    public SJYearlyTicket(TicketId ticketId,
                          ParticipantId participantId,
                          Traveller traveller,
                          TravellerCategory travellerCategory,
                          Money price,
                          Date validFrom,
                          String serviceName) {
        // validTo is NO_DATE because the validity end follows from validFrom plus the one-year
        // duration. The Tickle language version slot is NOT_APPLICABLE in this format.
        super(participantId, TicketType.SJ_YEARLY_TICKET, ticketId, travellerCategory, validFrom, NO_DATE, TICKET_NAMESPACE_SERIAL_NUMBER, NAMESPACE_ENCODING_SERIAL_NUMBER, NOT_APPLICABLE);
        this.traveller = traveller;
        this.price = price;
        this.serviceName = serviceName;
        this.travellersInCategory = 1;

        ObjectHelper.checkParameter(ticketId, "ticketId");
        // The traveller is null-checked before its customer id is read, so a null traveller is
        // reported by name instead of failing when getCustomerId is called.
        ObjectHelper.checkParameter(traveller, "traveller");
        ObjectHelper.checkParameter(travellerCategory, "travellerCategory");
        ObjectHelper.checkParameter(price, "price");
        ObjectHelper.checkParameter(validFrom, "validFrom");
        ObjectHelper.checkStringParameter(serviceName, "serviceName");
        ObjectHelper.checkStringParameter(traveller.getCustomerId(), "customerId");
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

    @Override
    public boolean equals(Object object) {
        // Rejects null and non-SJYearly objects before the cast in equalsHelper.
        return object != null && (object instanceof SJYearlyTicket) && equalsHelper((SJYearlyTicket)object);
    }

    private boolean equalsHelper(SJYearlyTicket other) {
        return super.equals(other) &&
                Objects.equals(getTraveller(), other.getTraveller()) &&
                Objects.equals(getPrice(), other.getPrice()) &&
                Objects.equals(getServiceName(), other.getServiceName()) &&
                Objects.equals(getTravellersInCategory(), other.getTravellersInCategory());
    }

    @Override
    public String toString() {
        // validFrom is printed as a date only, in the default time zone, so the time of day does
        // not show.
        return new StringBuffer("SJYearlyTicket:{")
                .append("ticketId=" + getTicketId() + ", ")
                .append("participantId=" + getParticipantId() + ", ")
                .append("traveller=" + getTraveller() + ", ")
                .append("travellerCategory=" + getTravellerCategory() + ", ")
                .append("price=" + getPrice() + ", ")
                .append("validFrom=" + new SimpleDateFormat("yyyyMMdd").format(getValidFrom()) + ", ")
                .append("serviceName=" + getServiceName() + "}")
                .toString();
    }

    @Override
    public int hashCode() {
        // Uses the same fields that equalsHelper compares.
        return super.hashCode() +
                Objects.hash(traveller,
                        price,
                        serviceName,
                        travellersInCategory);
    }

    @Override
    public String toJSON() {
        return toJSONObject().toString();
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions from the creator calls pass through without a
     * throws clause.
     */
    @Override
    @SneakyThrows
    public JSONObject toJSONObject() {

        TicketJSONCreator ticketJSONCreator = new TicketJSONCreator(getNamespaceEncodingSerialNumber());

        // The order of these entries is part of the format: fromJSON reads them by index 0 to 3.
        JSONArray jsonMetaData = new JSONArray()
                .put(ticketJSONCreator.createTravelerId(getTraveller(), getServiceName()))
                .put(ticketJSONCreator.createTicketId(getTicketId()))
                .put(ticketJSONCreator.createTravellersPerCategory(getTravellerCategory(), getTravellersInCategory(), TicketJSONCreator.NO_TICKET_CLASS))
                .put(ticketJSONCreator.createRenderedFare(getPrice()));

        // A single entitlement item holds a duration condition that starts at validFrom and lasts
        // P1Y.
        JSONArray entitlementSets = new JSONArray()
                .put(ticketJSONCreator.createEntitlementItem(ticketJSONCreator.createTicketDurationCondition(getValidFrom(), ONE_YEAR_DURATION)));

        JSONArray jsonTicketEntitlement = new JSONArray().put(ticketJSONCreator.createEntitlementSet(entitlementSets));

        // The ticket namespace serial number is written as a string, but the encoding serial
        // number is written as an int.
        return new JSONObject()
                .put(TicketJSONKey.TICKET_NAMESPACE_SERIAL_NUMBER.getName(), String.valueOf(getTicketNamespaceSerialNumber()))
                .put(TicketJSONKey.NAMESPACE_ENCODING_SERIAL_NUMBER.getName(), getNamespaceEncodingSerialNumber())
                .put(TicketJSONKey.TICKET_METADATA.getName(), jsonMetaData)
                .put(TicketJSONKey.TICKET_ENTITLEMENT.getName(), jsonTicketEntitlement);
    }

    /**
     * Parses the string first, so malformed text fails with a message that contains the original
     * JSON.
     */
    public static SJYearlyTicket fromJSON(String json, ParticipantId expectedParticipantId) throws ParseMTBException {
        return SJYearlyTicket.fromJSON(toJSONObject(json), expectedParticipantId);
    }

    private static JSONObject toJSONObject(String json) throws ParseMTBException {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            throw new ParseMTBException(String.format("Failed to parse JSON for SJ yearly ticket '%s'. Error message: %s", json, e.getMessage()), e);
        }
    }

    /**
     * Any exception in the steps below is rethrown as ParseMTBException with the JSON text and the
     * inner message.
     */
    public static SJYearlyTicket fromJSON(JSONObject jsonTicket, ParticipantId expectedParticipantId) throws ParseMTBException {
        try {
            TicketParser ticketParser = new TicketParser(jsonTicket);
            // Verify the ticket namespace serial number
            ticketParser.getTicketNamespaceSerialNumber(jsonTicket, TICKET_NAMESPACE_SERIAL_NUMBER);
            // Verify namespace encoding serial number
            int namespaceEncodingSerialNumber = ticketParser.getNamespaceEncodingSerialNumber(jsonTicket, NAMESPACE_ENCODING_SERIAL_NUMBER);

            // The entries are read by the positions toJSONObject writes: 0 traveller id, 1 ticket
            // id, 2 travellers per category, 3 fare.
            TicketMetaDataParser metaDataParser = new TicketMetaDataParser(ticketParser.getTicketMetaData(jsonTicket, 4), namespaceEncodingSerialNumber);
            TravellerIdMetadata travellerId = metaDataParser.parseTravellerId(0);
            TicketId ticketId = metaDataParser.parseTicketId(1);
            // Only the category is kept; the count in the JSON is dropped because a new ticket
            // always holds 1.
            TravellerCategory travellerCategory = metaDataParser.parseTravellersPerCategory(2, false).getTravellerCategory();
            Money price = metaDataParser.parseRenderedFare(3);

            TicketEntitlementParser entitlementParser = new TicketEntitlementParser(ticketParser.getTicketEntitlement(jsonTicket), namespaceEncodingSerialNumber);
            JSONArray jsonTicketEntitlementItems = entitlementParser.getTicketEntitlementItems();
            // One entitlement item should be present
            JSONUtil.verifyNumberOfElements(jsonTicketEntitlementItems, 1, "Ticket entitlement item");
            JSONArray jsonTimeElements = entitlementParser.getTicketEntitlementItem(0, TicketJSONKey.TIME_ELEMENTS, jsonTicketEntitlementItems);
            // The start date is taken from a duration condition that must match P1Y.
            Date validFrom = entitlementParser.parseTicketDurationCondition(jsonTimeElements, ONE_YEAR_DURATION);

            // The participant id is the caller's expected one; the service name comes from the
            // traveller-id entry, and the constructor re-runs its non-null checks.
            return new SJYearlyTicket(
                    ticketId,
                    expectedParticipantId,
                    travellerId.getTraveller(),
                    travellerCategory,
                    price,
                    validFrom,
                    travellerId.getServiceName());
        }
        catch (Exception e) {
            throw new ParseMTBException(String.format("Failed to create SJ yearly ticket from JSON '%s'. Error message: %s", jsonTicket.toString(), e.getMessage()), e);
        }
    }

    @Override
    public boolean isVersionSupported(MTSVersion version) {
        // Only MTS 1.2 is supported, matching the v1_2 helper classes used here.
        return version.equals(MTSVersion.MTS_VERSION_1_2);
    }
}
