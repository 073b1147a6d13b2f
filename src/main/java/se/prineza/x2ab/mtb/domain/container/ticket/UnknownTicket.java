package se.prineza.x2ab.mtb.domain.container.ticket;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.MTSVersion;
import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketType;
import se.prineza.x2ab.mtb.util.JSONUtil;
import se.prineza.x2ab.mtb.util.ObjectHelper;

/**
 * This class represents a ticket whose content is kept as raw JSON.
 */
public class UnknownTicket extends Ticket {
    
    /**
     * Shared by every UnknownTicket, so ticket ids never tell two unknown tickets apart; equality
     * relies on the JSON.
     */
    public static final TicketId UNKNOWN_TICKET_ID = new TicketId("UNKNOWN");
    
    private String ticketJson;
    
    public UnknownTicket(ParticipantId participantId, String ticketJson) {
    
        // No traveller category, dates or version numbers apply, so those inherited fields are
        // always null here.
        super(participantId, TicketType.UNKNOWN_TICKET, UNKNOWN_TICKET_ID, NO_TRAVELLER_CATEGORY,
                            NO_DATE, NO_DATE, NOT_APPLICABLE, NOT_APPLICABLE, NOT_APPLICABLE);
        
        // Rejects null or blank JSON before parsing; validateJSON then rejects anything that is
        // not a JSON object.
        ObjectHelper.checkStringParameter(ticketJson, "ticketJson");
        
        validateJSON(ticketJson);
        
        this.ticketJson = ticketJson;
    }
    
    /**
     * A ticket JSON String must be a JSON object.
     */
    private void validateJSON(String ticketJson) {
    
        try {

             new JSONObject(ticketJson);
             
        } catch (JSONException e) {
          
            String message = String.format("Invalid JSON '%s'", ticketJson);
            throw new IllegalArgumentException(message, e);
        }
    }

    public String getTicketJSON() {
        return ticketJson;
    }
    
    @Override
    public String toJSON() {
        return ticketJson;
    }
    
    @Override
    public JSONObject toJSONObject() {
        try {
            // Parses again on each call, so callers get a fresh object they may change freely.
            return new JSONObject(ticketJson);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isVersionSupported(MTSVersion version) {
        return version.equals(MTSVersion.MTS_VERSION_1_4) || version.equals(MTSVersion.MTS_VERSION_1_3);
    }

    @Override
    public boolean equals(Object o) {
        
        boolean result = false;
        
        // UnknownTicket is only equal to another UnknownTicket, even though Ticket.equals accepts
        // any subclass.
        if (o != null && o instanceof UnknownTicket) {
            result = equalsHelper((UnknownTicket)o);
        }
        
        return result;
    }
    
    /**
     * We cannot compare strings and check if they all are equal because we need to allow
     * different formating as long as they are equal as JSON.
     */
    private boolean equalsHelper(UnknownTicket o) {
    
        return super.equals(o) && JSONUtil.areEqual(toJSONObject(), o.toJSONObject());
    }

    @Override
    public String toString() {
        
        StringBuffer result = new StringBuffer("UnknownTicket:{");
        
        result.append("participantId" + "=" + getParticipantId() + ", ");
        result.append("ticketJson" + "=" + toJSON() + "}");
        
        return result.toString();
    }

    @Override
    public int hashCode() {
        // Leaves out the raw JSON string, so texts equal as JSON but formatted differently hash
        // alike.
        return super.hashCode();
    }
    
    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
