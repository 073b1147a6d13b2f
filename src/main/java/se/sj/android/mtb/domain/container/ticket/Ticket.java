package se.sj.android.mtb.domain.container.ticket;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.MTSVersion;
import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.ticket.common.TicketId;
import se.sj.android.mtb.domain.container.ticket.common.TicketType;
import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;
import se.sj.android.mtb.util.DateUtil;
import se.sj.android.mtb.util.ObjectHelper;

/**
 * The Ticket.
 *
 * Immutable base class for all tickets, holding the participant, type, id, traveller category,
 * validity period and the namespace/encoding serial numbers of the ticket.
 */
public abstract class Ticket {

    /**
     * These null constants name the "absent" case at call sites; subclasses pass them for the
     * optional constructor arguments.
     */
    protected static final TicketId NO_TICKET_ID = null;
    protected static final TravellerCategory NO_TRAVELLER_CATEGORY = null;
    protected static final Date NO_DATE = null;
    protected static final Integer NOT_APPLICABLE = null;

    private Integer ticketNamespaceSerialNumber;
    private Integer namespaceEncodingSerialNumber;
    private Integer tickleLanguageVersion;

    // The id of the ticket
    private TicketId ticketId;

    // Id of the participant
    private ParticipantId participantId;

    // Category of traveler
    private TravellerCategory travellerCategory;

    // Dates validFrom/validTo are always stripped from milliseconds.
    private Date validFrom;
    private Date validTo;

    private TicketType ticketType;

    /**
     * Constructor.
     *
     * @param participantId              Id of the participant to which the ticket belongs. Mandatory parameter.
     * @param ticketType                 The type of the ticket. Mandatory parameter.
     * @param ticketId                   The id of the ticket. May be NO_TICKET_ID if there is no id.
     * @param travellerCategory          The traveller category of the ticket. May be NO_TRAVELLER_CATEGORY if there is no category.
     * @param validFromDate              The validFrom date of the ticket. May be NO_DATE if there is no validFrom date.
     * @param validToDate                The validTo date of the ticket. May be NO_DATE if there is no validTo date.
     * @param ticketNamespaceSerialNumber     Serial number of the namespace dictionary. May be NOT_APPLICABLE.
     * @param namespaceEncodingSerialNumber   Serial number of the encoding dictionary. May be NOT_APPLICABLE.
     * @param tickleLanguageVersion      Serial number of the Tickle Language version to use. May be NOT_APPLICABLE.
     */
    public Ticket(ParticipantId participantId, TicketType ticketType, TicketId ticketId, TravellerCategory travellerCategory, Date validFromDate, Date validToDate, Integer ticketNamespaceSerialNumber, Integer namespaceEncodingSerialNumber, Integer tickleLanguageVersion) {
        this.participantId = participantId;
        this.ticketType = ticketType;
        this.ticketId = ticketId;
        this.travellerCategory = travellerCategory;
        // Dates are stored without milliseconds, so two tickets whose times differ only below one
        // second compare equal and hash alike; null stays null.
        this.validFrom = (validFromDate != null) ? DateUtil.stripMilliseconds(validFromDate) : null;
        this.validTo = (validToDate != null) ? DateUtil.stripMilliseconds(validToDate) : null;
        this.ticketNamespaceSerialNumber = ticketNamespaceSerialNumber;
        this.namespaceEncodingSerialNumber = namespaceEncodingSerialNumber;
        this.tickleLanguageVersion = tickleLanguageVersion;

        // The checks run after every field is assigned, so a null participantId or ticketType
        // throws at this point, before the object can be used.
        ObjectHelper.checkParameter(participantId, "participantId");
        ObjectHelper.checkParameter(ticketType, "ticketType");
    }

    public abstract boolean isVersionSupported(MTSVersion mtsVersion);

    /**
     * @return The ticketNamespaceSerialNumber.
     */
    public Integer getTicketNamespaceSerialNumber() {
        return ticketNamespaceSerialNumber;
    }

    /**
     * @return The namespaceEncodingSerialNumber.
     */
    public Integer getNamespaceEncodingSerialNumber() {
        return namespaceEncodingSerialNumber;
    }

    /**
     * @return The Tickle Language version.
     */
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
        // A fresh copy is returned because Date is mutable; handing out the stored instance would
        // let callers change the ticket.
        return (validFrom != null) ? new Date(validFrom.getTime()) : null;
    }

    public Date getValidTo() {
        return (validTo != null) ? new Date(validTo.getTime()) : null;
    }

    public TicketType getTicketType() {
        return ticketType;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof Ticket lets any two subclasses compare equal when all base fields match;
        // UnknownTicket narrows this in its own equals.
        return (object != null) && (object instanceof Ticket) && (equalsHelper((Ticket) object));
    }

    private boolean equalsHelper(Ticket o) {
        // The date comparisons go through the getters, which copy, but Date equality is by time
        // value, so the copies compare the same as the fields.
        return Objects.equals(getTicketId(), o.getTicketId()) &&
            Objects.equals(getParticipantId(), o.getParticipantId()) &&
            Objects.equals(getTicketNamespaceSerialNumber(), o.getTicketNamespaceSerialNumber()) &&
            Objects.equals(getNamespaceEncodingSerialNumber(), o.getNamespaceEncodingSerialNumber()) &&
            Objects.equals(getTickleLanguageVersion(), o.getTickleLanguageVersion()) &&
            Objects.equals(getTravellerCategory(), o.getTravellerCategory()) &&
            Objects.equals(getValidFrom(), o.getValidFrom()) &&
            Objects.equals(getValidTo(), o.getValidTo()) &&
            Objects.equals(getTicketType(), o.getTicketType());
    }

    @Override
    public int hashCode() {
        // This hashes the same nine fields that equalsHelper compares, so equal tickets give equal
        // hash codes.
        return Objects.hash(
            ticketNamespaceSerialNumber,
            namespaceEncodingSerialNumber,
            tickleLanguageVersion,
            participantId,
            ticketId,
            travellerCategory,
            validFrom,
            validTo,
            ticketType);
    }

    public abstract String toJSON() throws JSONException;

    public abstract JSONObject toJSONObject() throws JSONException;
}
