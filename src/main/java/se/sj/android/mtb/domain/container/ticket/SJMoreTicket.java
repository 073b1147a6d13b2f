/*
 * Models one kind of ticket that is turned into a JSON ticket carrying a Tickle entitlement, and
 * rebuilt from one. Both the Builder and fromJSON create instances through the private
 * constructor, which checks required fields, strict date order and the participant ids of the
 * locations. toJSONObject writes the ticket id, a single traveller, an optional personal flag and
 * an entitlement with service, validity-date, optional stop-area and optional product conditions.
 * fromJSON reads that same structure back and turns every failure into ParseMTBException. equals
 * and hashCode compare product codes after trimming.
 */
package se.sj.android.mtb.domain.container.ticket;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.MTSVersion;
import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.ticket.common.Location;
import se.sj.android.mtb.domain.container.ticket.common.TicketId;
import se.sj.android.mtb.domain.container.ticket.common.TicketType;
import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;
import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.util.DateUtil;
import se.sj.android.mtb.util.ObjectHelper;
import se.sj.android.mtb.util.ticket.v1_4.JSONTicketCreator;
import se.sj.android.mtb.util.ticket.v1_4.JSONTicketParser;
import se.sj.android.mtb.util.ticket.v1_4.ProductCondition;
import se.sj.android.mtb.util.ticket.v1_4.ServiceCondition;
import se.sj.android.mtb.util.ticket.v1_4.SpatialCondition;
import se.sj.android.mtb.util.ticket.v1_4.StopAreaCondition;
import se.sj.android.mtb.util.ticket.v1_4.TickleEntitlementCreator;
import se.sj.android.mtb.util.ticket.v1_4.TickleEntitlementParser;
import se.sj.android.mtb.util.ticket.v1_4.TravellersPerCategoryData;
import se.sj.android.mtb.util.ticket.v1_4.ValidityDateCondition;

public class SJMoreTicket extends Ticket
{
    /**
     * Namespace serial number that the Builder uses by default. It is also the only version
     * fromJSON accepts once a personal flag is present.
     */
    private static final int TICKET_NAMESPACE_SERIAL_NUMBER = 9;
    /**
     * Versions fromJSON accepts when reading. Version 8 is accepted only when the ticket has no
     * personal flag.
     */
    private static final List<Integer> SUPPORTED_TICKET_NAMESPACE_SERIAL_NUMBERS = Arrays.asList( 8, 9 );
    /**
     * Tickle language version always written, and required when parsing.
     */
    private static final int TICKLE_LANGUAGE_VERSION = 1;

    private long serviceId;
    private Location departureLocation;
    private Location arrivalLocation;
    private String travellerName;
    /**
     * Boxed on purpose: null means the personal flag is absent, and toJSONObject then leaves it
     * out of the JSON.
     */
    private Boolean isPersonal;
    private String ticketClass;
    private String productCode;

    /**
     * Fields are assigned first and validated afterwards, so any failed check throws
     * IllegalArgumentException from the constructor. Builder.build and fromJSON both come through
     * here, and fromJSON wraps that exception in ParseMTBException.
     */
    private SJMoreTicket(
            final ParticipantId participantId,
            final TicketId ticketId,
            final long serviceId,
            final TravellerCategory category,
            final Date validFrom,
            final Date validTo,
            final Location departureLocation,
            final Location arrivalLocation,
            final String travellerName,
            final Boolean isPersonal,
            final String ticketClass,
            final String productCode,
            final int ticketNamespaceSerialNumber )
    {
        // This ticket is versioned by a Tickle language version rather than a namespace encoding
        // serial number, so the encoding slot gets NOT_APPLICABLE.
        super( participantId, TicketType.SJ_MORE_TICKET, ticketId, category, validFrom, validTo,
                ticketNamespaceSerialNumber, NOT_APPLICABLE, TICKLE_LANGUAGE_VERSION );

        this.serviceId = serviceId;
        this.departureLocation = departureLocation;
        this.arrivalLocation = arrivalLocation;
        this.travellerName = travellerName;
        this.isPersonal = isPersonal;
        this.ticketClass = ticketClass;
        this.productCode = productCode;

        ObjectHelper.checkParameter( ticketId, "ticketId" );
        ObjectHelper.checkParameter( category, "travellerCategory" );
        ObjectHelper.checkParameter( validFrom, "validFrom" );
        ObjectHelper.checkParameter( validTo, "validTo" );
        // The comparison is strict: a validFrom equal to validTo is rejected just like one that
        // comes after it.
        if ( validFrom.before( validTo ) )
        {
            // Locations are all or nothing. Both null means the ticket carries no stop-area
            // condition, while exactly one set is rejected.
            if ( ( departureLocation != null && arrivalLocation == null ) ||
                 ( departureLocation == null && arrivalLocation != null ) )
            {
                throw new IllegalArgumentException( "Only one of departure and arrival location can not be set" );
            }
            if ( departureLocation != null )
            {
                ObjectHelper.checkParameter( departureLocation.getLocationId(), "departure locationId" );
                // A location must belong to the same participant as the ticket itself. A mismatch
                // throws IllegalArgumentException.
                checkParticipantId( participantId, departureLocation.getParticipantId() );
            }
            if ( arrivalLocation != null )
            {
                ObjectHelper.checkParameter( arrivalLocation.getLocationId(), "arrival locationId" );
                checkParticipantId( participantId, arrivalLocation.getParticipantId() );
            }
        }
        else
        {
            // The dates in the error message use the JVM default time zone, unlike toString, which
            // prints UTC timestamps.
            final SimpleDateFormat dateFormatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            throw new IllegalArgumentException( String.format(
                    "Valid from '%s' must be before valid to '%s'",
                    dateFormatter.format( validFrom ), dateFormatter.format( validTo ) ) );
        }
    }

    public long getServiceId()
    {
        return serviceId;
    }

    public Location getDepartureLocation()
    {
        return departureLocation;
    }

    public Location getArrivalLocation()
    {
        return arrivalLocation;
    }

    public String getTravellerName()
    {
        return travellerName;
    }

    public Boolean isPersonal()
    {
        return isPersonal;
    }

    public String getTicketClass()
    {
        return ticketClass;
    }

    public String getProductCode()
    {
        return productCode;
    }

    @Override
    public boolean equals( Object obj )
    {
        // The instanceof check also lets subclasses through, as long as every field compared in
        // equalsHelper matches.
        if ( obj == null || !( obj instanceof SJMoreTicket ) )
        {
            return false;
        }
        return equalsHelper( (SJMoreTicket) obj );
    }

    private boolean equalsHelper( final SJMoreTicket ticket )
    {
        // Product codes compare after trimming, so "ABC" and "ABC " count as equal; hashCode
        // hashes the trimmed value as well, so two such tickets hash alike.
        return super.equals( ticket )
               && Objects.equals( getServiceId(), ticket.getServiceId() )
               && Objects.equals( getDepartureLocation(), ticket.getDepartureLocation() )
               && Objects.equals( getArrivalLocation(), ticket.getArrivalLocation() )
               && Objects.equals( getTravellerName(), ticket.getTravellerName() )
               && Objects.equals( isPersonal(), ticket.isPersonal() )
               && Objects.equals( getTicketClass(), ticket.getTicketClass() )
               && Objects.equals( trim( getProductCode() ), trim( ticket.getProductCode() ) );
    }

    /**
     * A null value passes through unchanged, so two tickets without a product code still compare
     * and hash as equal.
     */
    private String trim( final String value )
    {
        return value != null ? value.trim() : value;
    }

    @Override
    public String toString()
    {
        // The product code is printed untrimmed, so two equal tickets can print different strings.
        return new StringBuffer( "SJMoreTicket:{" )
                .append( "ticketId=" + getTicketId() + ", " )
                .append( "participantId=" + getParticipantId() + ", " )
                .append( "travellerCategory=" + getTravellerCategory() + ", " )
                .append( "departure=" + getDepartureLocation() + ", " )
                .append( "arrival=" + getArrivalLocation() + ", " )
                .append( "validFrom=" + DateUtil.createTimestampInUTC( getValidFrom() ) + ", " )
                .append( "validTo=" + DateUtil.createTimestampInUTC( getValidTo() ) + ", " )
                .append( "serviceId=" + getServiceId() + ", " )
                .append( "travellerName=" + getTravellerName() + ", " )
                .append( "isPersonal=" + isPersonal() + ", " )
                .append( "ticketClass=" + getTicketClass() + ", " )
                .append( "productCode=" + getProductCode() )
                .append( "}" ).toString();
    }

    @Override
    public int hashCode()
    {
        // This covers the same fields as equalsHelper, including the trimmed product code, so
        // equal tickets always produce the same hash.
        return super.hashCode()
               + Objects.hash( serviceId, departureLocation, arrivalLocation, travellerName, isPersonal, ticketClass, trim( productCode ) );
    }

    @Override
    public String toJSON() throws JSONException
    {
        return toJSONObject().toString();
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        // The traveller count is fixed at 1, which fromJSON requires when it reads the ticket
        // back. The class of service and the traveller name both go into this entry.
        JSONTicketCreator ticketCreator = new JSONTicketCreator()
                .useTicketNamespaceSerialNumber( getTicketNamespaceSerialNumber() )
                .useTickleLanguageVersion( getTickleLanguageVersion() )
                .addTicketId( getTicketId() )
                .addTravellersPerCategory( getTravellerCategory(), 1, getTicketClass(), getTravellerName() );

        // When the flag is absent it is left out entirely, so a parsed copy gets null again and
        // stays valid under namespace version 8.
        if ( isPersonal() != null )
        {
            ticketCreator.addPersonalTicket( isPersonal() );
        }

        // Service and validity-date conditions are always written, so every ticket has at least
        // the 2 conditions fromJSON demands. Adding stop area and product gives at most 4.
        TickleEntitlementCreator entitlementCreator = new TickleEntitlementCreator( getParticipantId() );
        entitlementCreator.addServiceCondition( getServiceId(), getParticipantId() );
        entitlementCreator.addValidityDatesCondition( getValidFrom(), getValidTo() );
        // The constructor guarantees both locations or neither, so this writes the stop-area
        // condition exactly when the ticket has locations.
        if ( departureLocation != null && arrivalLocation != null )
        {
            entitlementCreator.addStopAreaCondition( getDepartureLocation(), getArrivalLocation(), getParticipantId() );
        }
        if ( getProductCode() != null )
        {
            entitlementCreator.addProductCondition( getProductCode(), getParticipantId() );
        }

        ticketCreator.addTickleEntitlement( entitlementCreator.createTickleEntitlement() );
        return ticketCreator.createTicket();
    }

    /**
     * Parses the string, then hands off to the JSONObject overload. Malformed text fails here with
     * ParseMTBException before any ticket field is read.
     */
    public static SJMoreTicket fromJSON( final String sjMoreTicket, final ParticipantId participantId ) throws ParseMTBException
    {
        return fromJSON( toJSONObject( sjMoreTicket ), participantId );
    }

    private static JSONObject toJSONObject( final String sjMoreTicket ) throws ParseMTBException
    {
        try
        {
            // The raw input text goes into the failure message so that the malformed string can be
            // seen.
            return new JSONObject( sjMoreTicket );
        }
        catch ( Exception e )
        {
            final String message = String.format( "Failed to parse JSON for SJ More ticket '%s'. Error message: %s",
                    sjMoreTicket, e.getMessage() );
            throw new ParseMTBException( message, e );
        }
    }

    public static SJMoreTicket fromJSON( final JSONObject sjMoreTicket, final ParticipantId participantId ) throws ParseMTBException
    {
        try
        {
            JSONTicketParser parser = new JSONTicketParser( sjMoreTicket );

            // The version found is kept, so the rebuilt ticket serialises with the same namespace
            // serial number it was read with (8 or 9).
            final int ticketNamespaceSerialNumber =
                    parser.verifyTicketNamespaceSerialNumber( SUPPORTED_TICKET_NAMESPACE_SERIAL_NUMBERS );
            parser.verifyTickleLanguageVersion( TICKLE_LANGUAGE_VERSION );

            final Boolean isPersonal = parser.parsePersonalTicket();
            if ( isPersonal != null )
            {
                // A personal flag is only allowed in namespace 9. The check runs again with the
                // list narrowed to that single value, so a version-8 ticket carrying the flag
                // fails.
                parser.verifyTicketNamespaceSerialNumber( Arrays.asList( TICKET_NAMESPACE_SERIAL_NUMBER ) );
            }

            final TicketId ticketId = parser.parseTicketId();

            final TravellersPerCategoryData travellersPerCategoryData = parser.parseTravellersPerCategory();
            // Exactly one traveller is allowed, mirroring the fixed count of 1 that toJSONObject
            // writes.
            verifyNumberOfTravellersInCategory( travellersPerCategoryData );

            final TravellerCategory travellerCategory = travellersPerCategoryData.getTravellerCategory();
            final String classOfService = travellersPerCategoryData.getClassOfService();
            final String travellerName = getAndVerifyTravellerName( travellersPerCategoryData.getTravellerNames() );

            final String tickleEntitlement = parser.getTickleEntitlement();
            final TickleEntitlementParser tickleEntitlementParser = new TickleEntitlementParser( tickleEntitlement );
            // The participant id passed in by the caller is the expected value. The entitlement
            // and each participant-bearing condition must match it.
            verifyTickleEntitlementParticipantId( tickleEntitlementParser.getParticipantId(), participantId );
            verifyNumberOfTickleEntitlementConditions( tickleEntitlementParser.getNumberOfConditions() );

            final ServiceCondition serviceCondition = tickleEntitlementParser.getServiceCondition();
            // Service and validity-date conditions are mandatory and fail with a named message.
            // Stop area and product are optional below.
            verifyMandatoryTickleConditionSet( serviceCondition, "service" );
            verifyTickleConditionParticipantId( serviceCondition, participantId );

            final ValidityDateCondition validityDateCondition = tickleEntitlementParser.getValidityDateCondition();
            verifyMandatoryTickleConditionSet( validityDateCondition, "validity date" );

            final StopAreaCondition stopAreaCondition = tickleEntitlementParser.getStopAreaCondition();
            if ( stopAreaCondition != null )
            {
                verifyTickleConditionParticipantId( stopAreaCondition, participantId );
            }
            // Without a stop-area condition both locations stay null, which satisfies the
            // constructor's all-or-nothing rule.
            final Location departureLocation = stopAreaCondition != null ? stopAreaCondition.getDepartureLocation() : null;
            final Location arrivalLocation = stopAreaCondition != null ? stopAreaCondition.getArrivalLocation() : null;

            final ProductCondition productCondition = tickleEntitlementParser.getProductCondition();
            final String productCode;
            if ( productCondition != null )
            {
                verifyTickleConditionParticipantId( productCondition, participantId );
                productCode = productCondition.getProductCode();
            }
            else
            {
                productCode = null;
            }

            // The constructor checks date order and locations again. Its IllegalArgumentException,
            // for example for validFrom not before validTo, is caught below like any other
            // failure.
            return new SJMoreTicket( participantId, ticketId,
                                     serviceCondition.getServiceId(),
                                     travellerCategory,
                                     validityDateCondition.getValidFrom(),
                                     validityDateCondition.getValidTo(),
                                     departureLocation, arrivalLocation,
                                     travellerName,
                                     isPersonal,
                                     classOfService,
                                     productCode,
                                     ticketNamespaceSerialNumber );
        }
        catch ( Exception e )
        {
            // Every exception is wrapped, including ParseMTBException from the verify helpers. The
            // caller therefore gets the inner message nested inside this outer one, together with
            // the JSON text.
            final String message = String.format( "Failed to create SJ More ticket from JSON '%s'. Error message: %s",
                    sjMoreTicket.toString(), e.getMessage() );
            throw new ParseMTBException( message, e );
        }
    }

    /**
     * A missing list gives a null name. A present list must hold exactly one entry: an empty list
     * fails with "was 0", and two names fail with "was 2".
     */
    private static String getAndVerifyTravellerName( final List<String> travellerNames ) throws ParseMTBException
    {
        final String travellerName;
        if ( travellerNames != null )
        {
            if ( travellerNames.size() == 1 )
            {
                travellerName = travellerNames.get( 0 );
            }
            else
            {
                final String message = String.format( "Incorrect number of traveller names found. Expected 1 but was %s",
                        travellerNames.size() );
                throw new ParseMTBException( message );
            }
        }
        else
        {
            travellerName = null;
        }
        return travellerName;
    }

    private static void verifyNumberOfTravellersInCategory( final TravellersPerCategoryData travellersPerCategoryData ) throws ParseMTBException
    {
        // The error names the traveller category by its MTB category so the offending entry can be
        // identified.
        if ( travellersPerCategoryData.getNumberOfTravellers() != 1 )
        {
            throw new ParseMTBException( String.format(
                    "Incorrect number of travellers in category '%s'. Expected 1, but was %s.",
                    travellersPerCategoryData.getTravellerCategory().getMTBCategory(),
                    travellersPerCategoryData.getNumberOfTravellers() ) );
        }
    }

    /**
     * Takes Object so that any condition type can be checked for presence. conditionType only
     * labels the message.
     */
    private static void verifyMandatoryTickleConditionSet( final Object condition, final String conditionType ) throws ParseMTBException
    {
        if ( condition == null )
        {
            final String message = String.format( "Tickle condition '%s' could not be found.", conditionType );
            throw new ParseMTBException( message );
        }
    }

    private static void verifyTickleEntitlementParticipantId( final ParticipantId participantId,
                                                             final ParticipantId expectedParticipantId ) throws ParseMTBException
    {
        if ( !participantId.equals( expectedParticipantId ) )
        {
            final String message = String.format(
                    "Incorrect participant id found in Tickle entitlement. Expected %s, but was %s.",
                    expectedParticipantId.getId(), participantId.getId() );
            throw new ParseMTBException( message );
        }
    }

    /**
     * Service, stop-area and product conditions are all passed here, so each of those types is a
     * SpatialCondition that exposes its participant id and type.
     */
    private static void verifyTickleConditionParticipantId( final SpatialCondition condition,
                                                            final ParticipantId expectedParticipantId ) throws ParseMTBException
    {
        final ParticipantId participantId = condition.getParticipantId();
        if ( !participantId.equals( expectedParticipantId ) )
        {
            final String message = String.format(
                    "Incorrect participant id found in Tickle condition '%s'. Expected %s, but was %s.",
                    condition.getType(),
                    expectedParticipantId.getId(), participantId.getId() );
            throw new ParseMTBException( message );
        }
    }

    private static void verifyNumberOfTickleEntitlementConditions( final int numberOfConditions ) throws ParseMTBException
    {
        // The range is inclusive: 2 mandatory conditions (service and validity date) plus up to 2
        // optional ones (stop area and product). For example 1 or 5 fails, while 3 passes.
        if ( numberOfConditions < 2 || numberOfConditions > 4 )
        {
            String message = String.format( "Incorrect number of conditions in Tickle entitlement. Expected 2-4, but was %s.",
                    numberOfConditions );
            throw new ParseMTBException( message );
        }
    }

    /**
     * Unlike the static verify helpers, this one takes the expected id first. It throws
     * IllegalArgumentException because it runs during construction rather than during parsing.
     */
    private void checkParticipantId( final ParticipantId expectedParticipantId, final ParticipantId participantId )
    {
        if ( !participantId.equals( expectedParticipantId ) )
        {
            final String message = String.format( "Incorrect participant id found. Expected %s, but was %s.",
                    expectedParticipantId.getId(), participantId.getId() );
            throw new IllegalArgumentException( message );
        }
    }

    @Override
    public boolean isVersionSupported( MTSVersion mtsVersion )
    {
        // Only MTS version 1.4 is supported, matching the v1_4 creator and parser classes used for
        // JSON.
        return mtsVersion.equals( MTSVersion.MTS_VERSION_1_4 );
    }

    /**
     * Collects values without checking them. Unset references stay null and serviceId stays 0, and
     * all validation happens in the constructor that build calls.
     */
    public static class Builder
    {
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
         * Defaults to version 9, so a built ticket may carry a personal flag unless this is
         * lowered to 8.
         */
        private int ticketNamespaceSerialNumber = TICKET_NAMESPACE_SERIAL_NUMBER;

        public Builder participantId( final ParticipantId participantId )
        {
            this.participantId = participantId;
            return this;
        }

        public Builder ticketId( final TicketId ticketId )
        {
            this.ticketId = ticketId;
            return this;
        }

        public Builder serviceId( final long serviceId )
        {
            this.serviceId = serviceId;
            return this;
        }

        public Builder travellerCategory( final TravellerCategory travellerCategory )
        {
            this.travellerCategory = travellerCategory;
            return this;
        }

        public Builder validFrom( final Date validFrom )
        {
            this.validFrom = validFrom;
            return this;
        }

        public Builder validTo( final Date validTo )
        {
            this.validTo = validTo;
            return this;
        }

        public Builder departureLocation( final Location departureLocation )
        {
            this.departureLocation = departureLocation;
            return this;
        }

        public Builder arrivalLocation( final Location arrivalLocation )
        {
            this.arrivalLocation = arrivalLocation;
            return this;
        }

        public Builder travellerName( final String travellerName )
        {
            this.travellerName = travellerName;
            return this;
        }

        /**
         * Takes a primitive, so once this is called the flag is never null and is always written
         * to JSON.
         */
        public Builder personal( final boolean isPersonal )
        {
            this.isPersonal = isPersonal;
            return this;
        }

        public Builder ticketClass( final String ticketClass )
        {
            this.ticketClass = ticketClass;
            return this;
        }

        public Builder productCode( final String productCode )
        {
            this.productCode = productCode;
            return this;
        }

        public Builder ticketNamespaceSerialNumber( final int ticketNamespaceSerialNumber )
        {
            this.ticketNamespaceSerialNumber = ticketNamespaceSerialNumber;
            return this;
        }

        /**
         * Throws IllegalArgumentException when a required field is missing, the dates are not
         * strictly ordered, or only one location is set.
         */
        public SJMoreTicket build()
        {
            return new SJMoreTicket(
                    participantId,
                    ticketId,
                    serviceId,
                    travellerCategory,
                    validFrom,
                    validTo,
                    departureLocation,
                    arrivalLocation,
                    travellerName,
                    isPersonal,
                    ticketClass,
                    productCode,
                    ticketNamespaceSerialNumber );
        }
    }
}
