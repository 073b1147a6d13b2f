/*
 * Models a ticket valid for one year from a start date and converts it to and from version 1.2
 * ticket JSON. The public constructor checks every field. toJSONObject writes four metadata
 * entries in a fixed order (traveller id with service name, ticket id, travellers per category,
 * rendered fare) and one entitlement item holding a P1Y duration condition. fromJSON reads those
 * entries back by position and rebuilds the ticket through the constructor, wrapping any failure
 * in ParseMTBException. Only MTS version 1.2 is supported.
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

public class SJYearlyTicket extends Ticket
{

    /**
     * ISO 8601 duration of one year. It is written into the duration condition and must match when
     * parsing, so the end date is derived from it rather than stored.
     */
    public static final String ONE_YEAR_DURATION = "P1Y";
    /**
     * Both serial numbers are fixed, and fromJSON checks for these exact values.
     */
    protected static final int TICKET_NAMESPACE_SERIAL_NUMBER = 1;
    protected static final int NAMESPACE_ENCODING_SERIAL_NUMBER = 2;

    private Traveller traveller;
    private Money price;
    private String serviceName;
    /**
     * Always 1: the constructor sets it, and fromJSON ignores the count found in the JSON.
     */
    private int travellersInCategory;

    public SJYearlyTicket(
            TicketId ticketId,
            ParticipantId participantId,
            Traveller traveller,
            TravellerCategory travellerCategory,
            Money price,
            Date validFrom,
            String serviceName )
    {
        // validTo is NO_DATE because validity ends one duration after validFrom. The Tickle
        // language slot is NOT_APPLICABLE for this format.
        super( participantId, TicketType.SJ_YEARLY_TICKET, ticketId, travellerCategory, validFrom, NO_DATE,
                TICKET_NAMESPACE_SERIAL_NUMBER, NAMESPACE_ENCODING_SERIAL_NUMBER, NOT_APPLICABLE );
        this.traveller = traveller;
        this.price = price;
        this.serviceName = serviceName;
        this.travellersInCategory = 1;

        ObjectHelper.checkParameter( ticketId, "ticketId" );
        ObjectHelper.checkParameter( traveller, "traveller" );
        ObjectHelper.checkParameter( travellerCategory, "travellerCategory" );
        ObjectHelper.checkParameter( price, "price" );
        ObjectHelper.checkParameter( validFrom, "validFrom" );
        ObjectHelper.checkStringParameter( serviceName, "serviceName" );
        // This runs after traveller has been checked, so reading its customer id cannot hit a null
        // traveller.
        ObjectHelper.checkStringParameter( traveller.getCustomerId(), "customerId" );
    }

    public Traveller getTraveller()
    {
        return traveller;
    }

    public Money getPrice()
    {
        return price;
    }

    public int getTravellersInCategory()
    {
        return travellersInCategory;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( obj == null || !( obj instanceof SJYearlyTicket ) )
        {
            return false;
        }
        return equalsHelper( (SJYearlyTicket) obj );
    }

    private boolean equalsHelper( final SJYearlyTicket ticket )
    {
        return super.equals( ticket )
               && Objects.equals( getTraveller(), ticket.getTraveller() )
               && Objects.equals( getPrice(), ticket.getPrice() )
               && Objects.equals( getServiceName(), ticket.getServiceName() )
               && Objects.equals( getTravellersInCategory(), ticket.getTravellersInCategory() );
    }

    @Override
    public String toString()
    {
        return new StringBuffer( "SJYearlyTicket:{" )
                .append( "ticketId=" + getTicketId() + ", " )
                .append( "participantId=" + getParticipantId() + ", " )
                .append( "traveller=" + getTraveller() + ", " )
                .append( "travellerCategory=" + getTravellerCategory() + ", " )
                .append( "price=" + getPrice() + ", " )
                .append( "validFrom=" + new SimpleDateFormat( "yyyyMMdd" ).format( getValidFrom() ) + ", " )
                .append( "serviceName=" + getServiceName() )
                .append( "}" ).toString();
    }

    @Override
    public int hashCode()
    {
        // This covers the same fields as equalsHelper, so equal tickets hash alike.
        return super.hashCode() + Objects.hash( traveller, price, serviceName, travellersInCategory );
    }

    @Override
    public String toJSON() throws JSONException
    {
        return toJSONObject().toString();
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        // The creator is bound to encoding version 2 so that every element it builds matches the
        // declared encoding.
        final TicketJSONCreator creator = new TicketJSONCreator( NAMESPACE_ENCODING_SERIAL_NUMBER );

        // The order is load-bearing: fromJSON reads the traveller id at index 0, the ticket id at
        // 1, the category at 2 and the fare at 3.
        final JSONArray ticketMetaData = new JSONArray()
                .put( creator.createTravelerId( getTraveller(), getServiceName() ) )
                .put( creator.createTicketId( getTicketId() ) )
                .put( creator.createTravellersPerCategory( getTravellerCategory(),
                        getTravellersInCategory(), TicketJSONCreator.NO_TICKET_CLASS ) )
                .put( creator.createRenderedFare( getPrice() ) );

        final JSONObject validityTimeCondition =
                creator.createTicketDurationCondition( getValidFrom(), ONE_YEAR_DURATION );

        final JSONArray ticketEntitlement = new JSONArray()
                .put( creator.createEntitlementSet(
                        new JSONArray()
                                .put( creator.createEntitlementItem( validityTimeCondition ) ) ) );

        return new JSONObject()
                .put( TicketJSONKey.TICKET_NAMESPACE_SERIAL_NUMBER.getName(), String.valueOf( getTicketNamespaceSerialNumber() ) )
                .put( TicketJSONKey.NAMESPACE_ENCODING_SERIAL_NUMBER.getName(), getNamespaceEncodingSerialNumber() )
                .put( TicketJSONKey.TICKET_METADATA.getName(), ticketMetaData )
                .put( TicketJSONKey.TICKET_ENTITLEMENT.getName(), ticketEntitlement );
    }

    public static SJYearlyTicket fromJSON( String sjYearlyTicket, ParticipantId participantId ) throws ParseMTBException
    {
        return fromJSON( toJSONObject( sjYearlyTicket ), participantId );
    }

    private static JSONObject toJSONObject( String sjYearlyTicket ) throws ParseMTBException
    {
        try
        {
            return new JSONObject( sjYearlyTicket );
        }
        catch ( Exception e )
        {
            final String message = String.format( "Failed to parse JSON for SJ yearly ticket '%s'. Error message: %s",
                    sjYearlyTicket, e.getMessage() );
            throw new ParseMTBException( message, e );
        }
    }

    public static SJYearlyTicket fromJSON( JSONObject sjYearlyTicket, ParticipantId participantId ) throws ParseMTBException
    {
        try
        {
            final TicketParser ticketParser = new TicketParser( sjYearlyTicket );

            // The returned value is not kept; the call is made so that the expected namespace
            // serial number is checked.
            ticketParser.getTicketNamespaceSerialNumber( sjYearlyTicket, TICKET_NAMESPACE_SERIAL_NUMBER );
            final int namespaceEncodingSerialNumber =
                    ticketParser.getNamespaceEncodingSerialNumber( sjYearlyTicket, NAMESPACE_ENCODING_SERIAL_NUMBER );

            // The metadata array is expected to hold exactly the 4 entries that toJSONObject
            // writes.
            final JSONArray ticketMetaData = ticketParser.getTicketMetaData( sjYearlyTicket, 4 );
            final TicketMetaDataParser ticketMetaDataParser = new TicketMetaDataParser( ticketMetaData, namespaceEncodingSerialNumber );
            final TravellerIdMetadata travellerIdMetadata = ticketMetaDataParser.parseTravellerId( 0 );
            final TicketId ticketId = ticketMetaDataParser.parseTicketId( 1 );
            // Only the category is kept. The count in this entry is discarded, and the constructor
            // sets travellersInCategory back to 1.
            final TravellerCategory travellerCategory =
                    ticketMetaDataParser.parseTravellersPerCategory( 2, false ).getTravellerCategory();
            final Money price = ticketMetaDataParser.parseRenderedFare( 3 );

            TicketEntitlementParser entitlementParser = new TicketEntitlementParser( ticketParser.getTicketEntitlement( sjYearlyTicket ),
                    namespaceEncodingSerialNumber );

            final JSONArray ticketEntitlementItems = entitlementParser.getTicketEntitlementItems();
            // Exactly one entitlement item is accepted, matching the single duration condition
            // that toJSONObject writes.
            JSONUtil.verifyNumberOfElements( ticketEntitlementItems, 1, "Ticket entitlement item" );

            final JSONArray ticketEntitlementItem = entitlementParser.getTicketEntitlementItem( 0, TicketJSONKey.TIME_ELEMENTS,
                    ticketEntitlementItems );

            // The duration in the JSON must be P1Y, and only the start date is returned.
            final Date validFrom = entitlementParser.parseTicketDurationCondition( ticketEntitlementItem, ONE_YEAR_DURATION );

            // The participant id comes from the caller, not from the JSON, because toJSONObject
            // never writes it.
            return new SJYearlyTicket( ticketId, participantId, travellerIdMetadata.getTraveller(), travellerCategory, price,
                    validFrom, travellerIdMetadata.getServiceName() );
        }
        catch ( Exception e )
        {
            // Wraps every exception, including constructor check failures, in ParseMTBException
            // along with the JSON text.
            final String message = String.format( "Failed to create SJ yearly ticket from JSON '%s'. Error message: %s",
                    sjYearlyTicket.toString(), e.getMessage() );
            throw new ParseMTBException( message, e );
        }
    }

    @Override
    public boolean isVersionSupported( MTSVersion mtsVersion )
    {
        // Only MTS version 1.2 is supported, matching the v1_2 helpers used for JSON.
        return mtsVersion.equals( MTSVersion.MTS_VERSION_1_2 );
    }
}
