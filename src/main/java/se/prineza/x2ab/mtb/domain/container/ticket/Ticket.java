/*
 * Holds the fields every ticket kind shares: participant, type, id, traveller category, validity
 * period and three nullable serial or version numbers. It defines value equality over all of them.
 * Subclasses pass their values to the single constructor and supply version support and JSON
 * output; UnknownTicket passes the null constants below for the fields it lacks. Dates are
 * normalised on entry and copied on the way out, so a Date returned by a getter cannot change the
 * stored validity period.
 */
package se.prineza.x2ab.mtb.domain.container.ticket;

import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketType;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;
import se.prineza.x2ab.mtb.util.DateUtil;
import se.prineza.x2ab.mtb.util.ObjectHelper;

public abstract class Ticket {
    
    /**
     * Named null values that keep subclass constructor calls readable. Passing one leaves the
     * field null, and null fields still take part in equals and hashCode through Objects.equals
     * and Objects.hash.
     */
    protected static final Integer NOT_APPLICABLE = null;
    protected static final Date NO_DATE = null;
    protected static final TicketId NO_TICKET_ID = null;
    protected static final TravellerCategory NO_TRAVELLER_CATEGORY = null;
    
    private ParticipantId participantId;
    private TicketType ticketType;
    private TicketId ticketId;
    private TravellerCategory travellerCategory;
    private Date validFrom;
    private Date validTo;
    private Integer ticketNamespaceSerialNumber;
    private Integer namespaceEncodingSerialNumber;
    private Integer tickleLanguageVersion;
    
    /**
     * Fields are assigned before ObjectHelper checks participantId and ticketType; the other seven
     * arguments may be null. Each date goes through DateUtil.stripMilliseconds only when it is
     * non-null, so a null date stays null.
     */
    public Ticket(ParticipantId participantId,
                  TicketType ticketType,
                  TicketId ticketId,
                  TravellerCategory travellerCategory,
                  Date validFrom,
                  Date validTo,
                  Integer ticketNamespaceSerialNumber,
                  Integer namespaceEncodingSerialNumber,
                  Integer tickleLanguageVersion) {
        
        this.participantId = participantId;
        this.ticketType = ticketType;
        this.ticketId = ticketId;
        this.travellerCategory = travellerCategory;
        this.validFrom = (validFrom != null) ? DateUtil.stripMilliseconds(validFrom) : null;
        this.validTo = (validTo != null) ? DateUtil.stripMilliseconds(validTo) : null;
        this.ticketNamespaceSerialNumber = ticketNamespaceSerialNumber;
        this.namespaceEncodingSerialNumber = namespaceEncodingSerialNumber;
        this.tickleLanguageVersion = tickleLanguageVersion;
        
        ObjectHelper.checkParameter(participantId, "participantId");
        ObjectHelper.checkParameter(ticketType, "ticketType");
    }
    
    public abstract boolean isVersionSupported(MTSVersion version);
    
    public Integer getTicketNamespaceSerialNumber() {
        return ticketNamespaceSerialNumber;
    }
    
    public Integer getNamespaceEncodingSerialNumber() {
        return namespaceEncodingSerialNumber;
    }
    
    public Integer getTickleLanguageVersion() {
        return tickleLanguageVersion;
    }
    
    public TicketId getTicketId() {
        return ticketId;
    }
    
    public ParticipantId getParticipantId() {
        return participantId;
    }
    
    public TravellerCategory getTravellerCategory() {
        return travellerCategory;
    }
    
    public Date getValidFrom() {
        // Builds a fresh Date on each call, so a caller who changes it leaves the ticket's period
        // untouched; a null date is returned as null.
        return validFrom != null ? new Date(validFrom.getTime()) : null;
    }
    
    public Date getValidTo() {
        return validTo != null ? new Date(validTo.getTime()) : null;
    }
    
    public TicketType getTicketType() {
        return ticketType;
    }
    
    /**
     * Both output forms must come from the subclass; TicketBundle.toJSON calls toJSONObject for
     * each ticket it writes.
     */
    public abstract String toJSON();
    
    public abstract JSONObject toJSONObject();
    
    @Override
    public boolean equals(Object o) {
        
        boolean result = false;
        
        // Any Ticket subclass can match here, since only the shared fields are compared; a null
        // argument fails instanceof and gives false.
        if (o instanceof Ticket) {
            result = equalsHelper((Ticket)o);
        }
        
        return result;
    }
    
    private boolean equalsHelper(Ticket ticket) {
        
        // All nine fields must match, and Objects.equals treats two nulls as equal. The dates are
        // compared through getter copies, which Date.equals matches by their millisecond time.
        return Objects.equals(getTicketId(), ticket.getTicketId()) &&
               Objects.equals(getParticipantId(), ticket.getParticipantId()) &&
               Objects.equals(getTicketNamespaceSerialNumber(), ticket.getTicketNamespaceSerialNumber()) &&
               Objects.equals(getNamespaceEncodingSerialNumber(), ticket.getNamespaceEncodingSerialNumber()) &&
               Objects.equals(getTickleLanguageVersion(), ticket.getTickleLanguageVersion()) &&
               Objects.equals(getTravellerCategory(), ticket.getTravellerCategory()) &&
               Objects.equals(getValidFrom(), ticket.getValidFrom()) &&
               Objects.equals(getValidTo(), ticket.getValidTo()) &&
               Objects.equals(getTicketType(), ticket.getTicketType());
    }
    
    @Override
    public int hashCode() {
        // Hashes the same nine fields that equalsHelper compares, so equal tickets hash alike;
        // listing them in another order does not affect that.
        return Objects.hash(ticketNamespaceSerialNumber,
                            namespaceEncodingSerialNumber,
                            tickleLanguageVersion,
                            participantId,
                            ticketId,
                            travellerCategory,
                            validFrom,
                            validTo,
                            ticketType);
    }
}
