/*
 * Holds a ticket for one traveller that carries a service id, a validity period, an optional
 * departure and arrival pair, and optional traveller name, personal flag, class and product code.
 * Tickets are made either through the nested Builder or by parsing JSON with fromJSON, and both
 * paths end in the private constructor, which validates the values. toJSONObject writes the ticket
 * data plus a Tickle entitlement with service, validity-date, optional stop-area and optional
 * product conditions. fromJSON reads that layout back, checking the namespace serial number, the
 * Tickle language version, the condition count and every participant id against the expected
 * participant. Only MTS version 1.4 is reported as supported.
 */
package se.prineza.x2ab.mtb.domain.container.ticket;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Location;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketType;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.util.DateUtil;
import se.prineza.x2ab.mtb.util.ObjectHelper;
import se.prineza.x2ab.mtb.util.ticket.v1_4.JSONTicketCreator;
import se.prineza.x2ab.mtb.util.ticket.v1_4.JSONTicketParser;
import se.prineza.x2ab.mtb.util.ticket.v1_4.ProductCondition;
import se.prineza.x2ab.mtb.util.ticket.v1_4.ServiceCondition;
import se.prineza.x2ab.mtb.util.ticket.v1_4.SpatialCondition;
import se.prineza.x2ab.mtb.util.ticket.v1_4.StopAreaCondition;
import se.prineza.x2ab.mtb.util.ticket.v1_4.TickleEntitlementCreator;
import se.prineza.x2ab.mtb.util.ticket.v1_4.TickleEntitlementParser;
import se.prineza.x2ab.mtb.util.ticket.v1_4.TravellersPerCategoryData;
import se.prineza.x2ab.mtb.util.ticket.v1_4.ValidityDateCondition;

public class SJMoreTicket extends Ticket {

    /**
     * Default ticket namespace serial number that the Builder uses unless told otherwise; parsing
     * accepts 8 or 9, but a ticket carrying the personal flag must be 9.
     */
    private static final int TICKET_NAMESPACE_SERIAL_NUMBER = 9;
    // Ticket namespace serial numbers accepted when parsing
    private static final List<Integer> SUPPORTED_TICKET_NAMESPACE_SERIAL_NUMBERS = Arrays.asList(8, 9);
    /**
     * Written by toJSONObject and required exactly when parsing, so a ticket with any other Tickle
     * language version fails in fromJSON.
     */
    private static final int TICKLE_LANGUAGE_VERSION = 1;

    private long serviceId;
    private Location departureLocation;
    private Location arrivalLocation;
    private String travellerName;
    /**
     * Nullable on purpose: null means the ticket carries no personal-ticket information, so
     * toJSONObject leaves the field out and fromJSON gives null back.
     */
    private Boolean isPersonal;
    /**
     * Written and read as the class of service inside the travellers-per-category data.
     */
    private String ticketClass;
    /**
     * Optional; when null, no product condition is written, so the entitlement has one condition
     * fewer.
     */
    private String productCode;

    /**
     * Reached only through Builder.build and fromJSON. The fields are assigned first and validated
     * afterwards, so an invalid combination throws IllegalArgumentException and no ticket is
     * returned.
     */
    private SJMoreTicket(ParticipantId participantId,
                         TicketId ticketId,
                         long serviceId,
                         TravellerCategory travellerCategory,
                         Date validFrom,
                         Date validTo,
                         Location departureLocation,
                         Location arrivalLocation,
                         String travellerName,
                         Boolean isPersonal,
                         String ticketClass,
                         String productCode,
                         int ticketNamespaceSerialNumber) {
        // NOT_APPLICABLE takes the argument slot that SJYearlyTicket fills with its namespace
        // encoding serial number, and the Tickle language version goes in the last slot.
        super(participantId, TicketType.SJ_MORE_TICKET, ticketId, travellerCategory, validFrom, validTo, ticketNamespaceSerialNumber, NOT_APPLICABLE, TICKLE_LANGUAGE_VERSION);
        this.serviceId = serviceId;
        this.departureLocation = departureLocation;
        this.arrivalLocation = arrivalLocation;
        this.travellerName = travellerName;
        this.isPersonal = isPersonal;
        this.ticketClass = ticketClass;
        this.productCode = productCode;

        ObjectHelper.checkParameter(ticketId, "ticketId");
        ObjectHelper.checkParameter(travellerCategory, "travellerCategory");
        ObjectHelper.checkParameter(validFrom, "validFrom");
        ObjectHelper.checkParameter(validTo, "validTo");
        // The check is strict, so a validFrom equal to validTo is rejected just like a reversed
        // range.
        checkValidFromBeforeValidTo(validFrom, validTo);

        // The locations come as a pair: either both are set or both are null; a lone departure or
        // a lone arrival is rejected.
        if ((departureLocation != null && arrivalLocation == null) || (departureLocation == null && arrivalLocation != null)) {
            throw new IllegalArgumentException("Only one of departure and arrival location can not be set");
        }

        // Each location that is set needs a location id and must belong to the same participant as
        // the ticket, otherwise checkParticipantId throws.
        if (departureLocation != null) {
            ObjectHelper.checkParameter(departureLocation.getLocationId(), "departure locationId");
            checkParticipantId(participantId, departureLocation.getParticipantId());
        }
        if (arrivalLocation != null) {
            ObjectHelper.checkParameter(arrivalLocation.getLocationId(), "arrival locationId");
            checkParticipantId(participantId, arrivalLocation.getParticipantId());
        }
    }

    /**
     * The dates in the error message are formatted in the JVM's default time zone, unlike
     * toString, which uses UTC timestamps.
     */
    private static void checkValidFromBeforeValidTo(Date validFrom, Date validTo) {
        if (!validFrom.before(validTo)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            throw new IllegalArgumentException(String.format("Valid from '%s' must be before valid to '%s'", format.format(validFrom), format.format(validTo)));
        }
    }

    public long getServiceId() {
        return serviceId;
    }

    public Location getDepartureLocation() {
        return departureLocation;
    }

    public Location getArrivalLocation() {
        return arrivalLocation;
    }

    public String getTravellerName() {
        return travellerName;
    }

    /**
     * Returns null when no personal-ticket information was set or parsed, not false.
     */
    public Boolean isPersonal() {
        return isPersonal;
    }

    public String getTicketClass() {
        return ticketClass;
    }

    public String getProductCode() {
        return productCode;
    }

    @Override
    public boolean equals(Object object) {
            // The instanceof test excludes other Ticket types before the cast in equalsHelper.
            return object != null && (object instanceof SJMoreTicket) && equalsHelper((SJMoreTicket)object);
    }

    private boolean equalsHelper(SJMoreTicket other) {
        // The base-class fields are compared first, then every SJMore field; serviceId is boxed
        // for Objects.equals.
        return super.equals(other) &&
                Objects.equals(getServiceId(), other.getServiceId()) &&
                Objects.equals(getDepartureLocation(), other.getDepartureLocation()) &&
                Objects.equals(getArrivalLocation(), other.getArrivalLocation()) &&
                Objects.equals(getTravellerName(), other.getTravellerName()) &&
                Objects.equals(isPersonal(), other.isPersonal()) &&
                Objects.equals(getTicketClass(), other.getTicketClass()) &&
                // Product codes are compared ignoring surrounding whitespace
                Objects.equals(trim(getProductCode()), trim(other.getProductCode()));
    }

    /**
     * Returns null for null, so tickets whose product codes are both null still compare equal.
     */
    private String trim(String s) {
        return s != null ? s.trim() : s;
    }

    @Override
    public String toString() {
        // Validity dates are rendered through DateUtil as UTC timestamps, so the output does not
        // depend on the local time zone.
        return new StringBuffer("SJMoreTicket:{")
                .append("ticketId=" + getTicketId() + ", ")
                .append("participantId=" + getParticipantId() + ", ")
                .append("travellerCategory=" + getTravellerCategory() + ", ")
                .append("departure=" + getDepartureLocation() + ", ")
                .append("arrival=" + getArrivalLocation() + ", ")
                .append("validFrom=" + DateUtil.createTimestampInUTC(getValidFrom()) + ", ")
                .append("validTo=" + DateUtil.createTimestampInUTC(getValidTo()) + ", ")
                .append("serviceId=" + getServiceId() + ", ")
                .append("travellerName=" + getTravellerName() + ", ")
                .append("isPersonal=" + isPersonal() + ", ")
                .append("ticketClass=" + getTicketClass() + ", ")
                .append("productCode=" + getProductCode())
                .append("}")
                .toString();
    }

    @Override
    public int hashCode() {
        // Hashes the trimmed product code, the same value equals compares, so "A1 " and "A1" give
        // equal hashes as well as equal tickets.
        return super.hashCode() +
                Objects.hash(serviceId,
                        departureLocation,
                        arrivalLocation,
                        travellerName,
                        isPersonal,
                        ticketClass,
                        trim(productCode));
    }

    @Override
    public String toJSON() {
        // Serialises the object built by toJSONObject into its string form.
        return toJSONObject().toString();
    }

    /**
     * Builds the ticket JSON with one traveller in the category, carrying the class and the name.
     */
    @Override
    public JSONObject toJSONObject() {

        // Create the actual ticket
        JSONTicketCreator jsonTicketCreator = new JSONTicketCreator()
                .useTicketNamespaceSerialNumber(getTicketNamespaceSerialNumber())
                .useTickleLanguageVersion(getTickleLanguageVersion())
                .addTicketId(getTicketId())
                .addTravellersPerCategory(getTravellerCategory(), 1, getTicketClass(), getTravellerName());
        // The personal flag is written only when set, so a ticket built without it round-trips
        // through fromJSON with null.
        if (isPersonal() != null) {
            jsonTicketCreator.addPersonalTicket(isPersonal());
        }

        // Create the Tickle entitlement

        TickleEntitlementCreator tickleEntitlementCreator = new TickleEntitlementCreator(getParticipantId());

        // Service condition
        tickleEntitlementCreator.addServiceCondition(getServiceId(), getParticipantId());

        // Validity dates condition
        tickleEntitlementCreator.addValidityDatesCondition(getValidFrom(), getValidTo());

        // Stop area condition
        if (departureLocation != null && arrivalLocation != null) {
            // The stop-area condition is written only when both locations are present. The
            // constructor allows only both or neither, so a ticket with locations and a product
            // code yields 4 conditions and one with neither yields 2. That is the 2 to 4 range
            // fromJSON accepts.
            tickleEntitlementCreator.addStopAreaCondition(getDepartureLocation(), getArrivalLocation(), getParticipantId());
        }

        // Product condition (optional)
        if (getProductCode() != null) {
            // The product code is written as it stands, untrimmed.
            tickleEntitlementCreator.addProductCondition(getProductCode(), getParticipantId());
        }

        // Add Tickle entitlement to ticket
        jsonTicketCreator.addTickleEntitlement(tickleEntitlementCreator.createTickleEntitlement());

        // The entitlement must already be added at this point; the creator produces the finished
        // ticket object here.
        return jsonTicketCreator.createTicket();
    }

    /**
     * Parses the string first, so malformed text fails with a message that contains the original
     * JSON text.
     */
    public static SJMoreTicket fromJSON(String json, ParticipantId expectedParticipantId) throws ParseMTBException {
        return SJMoreTicket.fromJSON(toJSONObject(json), expectedParticipantId);
    }

    private static JSONObject toJSONObject(String json) throws ParseMTBException {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            throw new ParseMTBException(String.format("Failed to parse JSON for SJ More ticket '%s'. Error message: %s", json, e.getMessage()), e);
        }
    }

    /**
     * Every step runs inside one try block, so any exception, including the ParseMTBException
     * thrown by the verify helpers and the IllegalArgumentException from the constructor, is
     * rethrown as ParseMTBException with the JSON text and the inner message.
     */
    public static SJMoreTicket fromJSON(JSONObject jsonTicket, ParticipantId expectedParticipantId) throws ParseMTBException {
        try {
            JSONTicketParser parser = new JSONTicketParser(jsonTicket);

            // Verify ticket namespace serial number. Have to be in supported list
            int ticketNamespaceSerialNumber = parser.verifyTicketNamespaceSerialNumber(SUPPORTED_TICKET_NAMESPACE_SERIAL_NUMBERS);

            // Verify Tickle language version
            parser.verifyTickleLanguageVersion(TICKLE_LANGUAGE_VERSION);

            // Read before the ticket id because a present flag adds a further version check.
            Boolean isPersonal = parser.parsePersonalTicket();

            // Personal ticket information requires ticket namespace serial number 9
            if (isPersonal != null) {
                // Runs the serial-number check again with only 9 allowed; for example, a serial-8
                // ticket that carries the personal field fails here.
                parser.verifyTicketNamespaceSerialNumber(Arrays.asList(9));
            }

            TicketId ticketId = parser.parseTicketId();

            TravellersPerCategoryData travellersPerCategoryData = parser.parseTravellersPerCategory();
            // The ticket must contain exactly one traveller; the category, class and name are
            // taken from that single entry.
            verifyNumberOfTravellersInCategory(travellersPerCategoryData);
            TravellerCategory travellerCategory = travellersPerCategoryData.getTravellerCategory();
            String ticketClass = travellersPerCategoryData.getClassOfService();
            // A missing names list gives a null name; a present list must hold exactly one name.
            String travellerName = getAndVerifyTravellerName(travellersPerCategoryData.getTravellerNames());

            String jsonTickleEntitlement = parser.getTickleEntitlement();
            // The Tickle entitlement is taken from the ticket as a string and parsed separately
            // from the ticket JSON.
            TickleEntitlementParser tickleEntitlementParser = new TickleEntitlementParser(jsonTickleEntitlement);

            // Verify participant id in Tickle entitlement
            verifyTickleEntitlementParticipantId(tickleEntitlementParser.getParticipantId(), expectedParticipantId);
            // Verify number of conditions in Tickle entitlement
            verifyNumberOfTickleEntitlementConditions(tickleEntitlementParser.getNumberOfConditions());

            // Service condition (mandatory)
            ServiceCondition serviceCondition = tickleEntitlementParser.getServiceCondition();
            // The service condition is mandatory; when it is missing, the error names "service".
            verifyMandatoryTickleConditionSet(serviceCondition, "service");
            // Verify service condition participant id
            verifyTickleConditionParticipantId(serviceCondition, expectedParticipantId);

            // Validity dates condition (mandatory)
            ValidityDateCondition validityDateCondition = tickleEntitlementParser.getValidityDateCondition();
            // The validity-date condition is mandatory; its dates become validFrom and validTo,
            // and the constructor still requires from to be before to.
            verifyMandatoryTickleConditionSet(validityDateCondition, "validity date");

            // Stop area condition (optional)
            StopAreaCondition stopAreaCondition = tickleEntitlementParser.getStopAreaCondition();
            // The stop-area condition is optional, but when present its participant id must match;
            // without it, both locations stay null.
            if (stopAreaCondition != null) {
                // Verify stop area condition participant id
                verifyTickleConditionParticipantId(stopAreaCondition, expectedParticipantId);
            }
            // Both locations come from the one condition, which keeps the constructor's
            // both-or-neither rule satisfied.
            Location departureLocation = stopAreaCondition != null ? stopAreaCondition.getDepartureLocation() : null;
            Location arrivalLocation = stopAreaCondition != null ? stopAreaCondition.getArrivalLocation() : null;

            // Product condition (optional)
            String productCode = null;
            ProductCondition productCondition = tickleEntitlementParser.getProductCondition();
            if (productCondition != null) {
                // Verify product condition participant id
                verifyTickleConditionParticipantId(productCondition, expectedParticipantId);
                // The product code keeps whatever whitespace the JSON holds; only equals and
                // hashCode trim it.
                productCode = productCondition.getProductCode();
            }

            // The ticket's participant id is the expected one passed in, not a value read from the
            // JSON; the constructor then re-checks the location participants and the date order.
            return new SJMoreTicket(
                    expectedParticipantId,
                    ticketId,
                    serviceCondition.getServiceId(),
                    travellerCategory,
                    validityDateCondition.getValidFrom(),
                    validityDateCondition.getValidTo(),
                    departureLocation,
                    arrivalLocation,
                    travellerName,
                    isPersonal,
                    ticketClass,
                    productCode,
                    ticketNamespaceSerialNumber
            );
        }
        catch (Exception e) {
            throw new ParseMTBException(String.format("Failed to create SJ More ticket from JSON '%s'. Error message: %s", jsonTicket.toString(), e.getMessage()), e);
        }
    }

    /**
     * Returns null for a null list and throws ParseMTBException for any list whose size is not
     * one, including an empty list.
     */
    private static String getAndVerifyTravellerName(List<String> travellerNames) throws ParseMTBException {
        String travellerNameToReturn = null;
        if (travellerNames != null) {
            if (travellerNames.size() != 1) {
                throw new ParseMTBException(String.format("Incorrect number of traveller names found. Expected 1 but was %s", travellerNames.size()));
            }
            travellerNameToReturn = travellerNames.get(0);
        }
        return travellerNameToReturn;
    }

    /**
     * Reports the category by its MTB code, with the count found in the JSON.
     */
    private static void verifyNumberOfTravellersInCategory(TravellersPerCategoryData travellersPerCategoryData) throws ParseMTBException {
        // Only 1 traveller is allowed for SJ More ticket
        if (travellersPerCategoryData.getNumberOfTravellers() != 1) {
            throw new ParseMTBException(String.format("Incorrect number of travellers in category '%s'. Expected 1, but was %s.",
                    travellersPerCategoryData.getTravellerCategory().getMTBCategory(),
                    travellersPerCategoryData.getNumberOfTravellers()));
        }
    }

    /**
     * Takes Object so that any condition type can be checked; null means the parser found no
     * condition of that kind.
     */
    private static void verifyMandatoryTickleConditionSet(Object tickleCondition, String conditionName) throws ParseMTBException {
        if (tickleCondition == null) {
            throw new ParseMTBException(String.format("Tickle condition '%s' could not be found.", conditionName));
        }
    }

    /**
     * Compares the id found in the entitlement against the expected one, and the message shows
     * both raw ids.
     */
    private static void verifyTickleEntitlementParticipantId(ParticipantId participantIdInTicket, ParticipantId expectedParticipantId) throws ParseMTBException {
        if (!participantIdInTicket.equals(expectedParticipantId)) {
            throw new ParseMTBException(String.format("Incorrect participant id found in Tickle entitlement. Expected %s, but was %s.", expectedParticipantId.getId(), participantIdInTicket.getId()));
        }
    }

    /**
     * The service, stop-area and product conditions are all passed in here as a SpatialCondition,
     * and getType names the failing condition in the message.
     */
    private static void verifyTickleConditionParticipantId(SpatialCondition spatialCondition, ParticipantId expectedParticipantId) throws ParseMTBException {
        ParticipantId participantIdInCondition = spatialCondition.getParticipantId();
        if (!participantIdInCondition.equals(expectedParticipantId)) {
            throw new ParseMTBException(String.format("Incorrect participant id found in Tickle condition '%s'. Expected %s, but was %s.",
                    spatialCondition.getType(),
                    expectedParticipantId.getId(),
                    participantIdInCondition.getId()));
        }
    }

    /**
     * Two conditions are the mandatory service and validity dates, and the optional stop area and
     * product can raise the count to four.
     */
    private static void verifyNumberOfTickleEntitlementConditions(int numberOfConditions) throws ParseMTBException {
        if (numberOfConditions < 2 || numberOfConditions > 4) {
            throw new ParseMTBException(String.format("Incorrect number of conditions in Tickle entitlement. Expected 2-4, but was %s.", numberOfConditions));
        }
    }

    /**
     * Used only by the constructor, so a mismatch surfaces as IllegalArgumentException rather than
     * ParseMTBException.
     */
    private void checkParticipantId(ParticipantId expectedParticipantId, ParticipantId actualParticipantId) {
        if (!actualParticipantId.equals(expectedParticipantId)) {
            throw new IllegalArgumentException(String.format("Incorrect participant id found. Expected %s, but was %s.", expectedParticipantId.getId(), actualParticipantId.getId()));
        }
    }

    @Override
    public boolean isVersionSupported(MTSVersion version) {
        // Only MTS 1.4 is supported, matching the v1_4 creator and parser classes this ticket
        // uses.
        return version.equals(MTSVersion.MTS_VERSION_1_4);
    }

    /**
     * Collects values for the private constructor. Setters can be called in any order and return
     * the same builder; all validation happens in build.
     */
    public static class Builder {

        private ParticipantId participantId;
        private TicketId ticketId;
        private long serviceId;
        private TravellerCategory travellerCategory;
        private Date validFrom;
        private Date validTo;
        private Location departureLocation;
        private Location arrivalLocation;
        private String travellerName;
        private Boolean isPersonal;
        private String ticketClass;
        private String productCode;
        /**
         * Defaults to 9, so built tickets can carry the personal flag unless a caller sets the
         * serial number to 8.
         */
        private int ticketNamespaceSerialNumber = TICKET_NAMESPACE_SERIAL_NUMBER;

        public Builder participantId(ParticipantId inParticipantId) {
            participantId = inParticipantId;
            return this;
        }

        public Builder ticketId(TicketId inTicketId) {
            ticketId = inTicketId;
            return this;
        }

        public Builder serviceId(long inServiceId) {
            serviceId = inServiceId;
            return this;
        }

        public Builder travellerCategory(TravellerCategory inTravellerCategory) {
            travellerCategory = inTravellerCategory;
            return this;
        }

        public Builder validFrom(Date inValidFrom) {
            validFrom = inValidFrom;
            return this;
        }

        public Builder validTo(Date inValidTo) {
            validTo = inValidTo;
            return this;
        }

        public Builder departureLocation(Location inDepartureLocation) {
            departureLocation = inDepartureLocation;
            return this;
        }

        public Builder arrivalLocation(Location inArrivalLocation) {
            arrivalLocation = inArrivalLocation;
            return this;
        }

        public Builder travellerName(String inTravellerName) {
            travellerName = inTravellerName;
            return this;
        }

        /**
         * Takes a primitive, so the flag becomes TRUE or FALSE only when this is called; otherwise
         * it stays null and is omitted from the JSON.
         */
        public Builder personal(boolean inPersonal) {
            isPersonal = inPersonal;
            return this;
        }

        public Builder ticketClass(String inTicketClass) {
            ticketClass = inTicketClass;
            return this;
        }

        public Builder productCode(String inProductCode) {
            productCode = inProductCode;
            return this;
        }

        public Builder ticketNamespaceSerialNumber(int inTicketNamespaceSerialNumber) {
            ticketNamespaceSerialNumber = inTicketNamespaceSerialNumber;
            return this;
        }

        /**
         * Each call creates a new ticket from the current values and throws
         * IllegalArgumentException if they fail the constructor's checks.
         */
        public SJMoreTicket build() {
            return new SJMoreTicket(
                    this.participantId,
                    this.ticketId,
                    this.serviceId,
                    this.travellerCategory,
                    this.validFrom,
                    this.validTo,
                    this.departureLocation,
                    this.arrivalLocation,
                    this.travellerName,
                    this.isPersonal,
                    this.ticketClass,
                    this.productCode,
                    this.ticketNamespaceSerialNumber);
        }
    }
}
