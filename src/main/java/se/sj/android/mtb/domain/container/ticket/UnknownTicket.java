package se.sj.android.mtb.domain.container.ticket;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.MTSVersion;
import se.sj.android.mtb.domain.common.ParticipantId;
import se.sj.android.mtb.domain.container.ticket.common.TicketId;
import se.sj.android.mtb.domain.container.ticket.common.TicketType;
import se.sj.android.mtb.util.JSONUtil;
import se.sj.android.mtb.util.ObjectHelper;

/**
 * A ticket that the client application does not recognize.
 *
 */
public class UnknownTicket extends Ticket {

    public static final TicketId UNKNOWN_TICKET_ID = new TicketId("UNKNOWN");

    private String ticketJson;

    /**
     * Constructor.
     *
     * @param participantId The participantId to which the ticket belongs. Mandatory parameter.
     * @param ticketJson The JSON representation of the ticket.
     */
    public UnknownTicket(ParticipantId participantId, String ticketJson) {
        // Every UnknownTicket gets the same UNKNOWN_TICKET_ID and no dates or serial numbers, so
        // the base fields only tell such tickets apart by participant.
        super(participantId, TicketType.UNKNOWN_TICKET, UNKNOWN_TICKET_ID, NO_TRAVELLER_CATEGORY, NO_DATE,
            NO_DATE, NOT_APPLICABLE, NOT_APPLICABLE, NOT_APPLICABLE);
        // The JSON must be a non-empty string that parses as a JSON object; parsing here only
        // validates it and the parsed result is discarded.
        ObjectHelper.checkStringParameter(ticketJson, "ticketJson");
        validateJSON(ticketJson);
        this.ticketJson = ticketJson;
    }

    /**
     * Checks if the JSON string is a valid JSON.
     *
     * @param ticketJson the JSON to check.
     */
    private void validateJSON(String ticketJson) {
        try {
            new JSONObject(ticketJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(String.format("Invalid JSON '%s'", ticketJson), e);
        }
    }

    public String getTicketJSON() {
        return ticketJson;
    }

    @Override
    public boolean equals(Object object) {
        boolean returnValue;
        if (object == null) {
            returnValue = false;
        } else {
            try {
                // Equality needs equal base fields and structurally equal JSON as judged by
                // JSONUtil.areEqual, so formatting differences in the raw text may not matter.
                returnValue = (object instanceof UnknownTicket) && (equalsHelper((UnknownTicket) object));
            } catch (JSONException e) {
                e.printStackTrace();
                returnValue = false;
            }
        }
        return returnValue;
    }

    private boolean equalsHelper(UnknownTicket o) throws JSONException {
        return super.equals(o) && JSONUtil.areEqual(this.toJSONObject(), o.toJSONObject());
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("UnknownTicket:{");
        sb.append("participantId=" + getParticipantId() + ", ");
        sb.append("ticketJson=" + toJSON() + "}");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses only the base fields, since equals compares parsed JSON and the raw text
        // may differ between equal tickets; keep this in mind when changing either method.
        return super.hashCode();
    }

    @Override
    public String toJSON() {
        return ticketJson;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject(ticketJson);
    }

    @Override
    public boolean isVersionSupported(MTSVersion mtsVersion) {
        // Only MTS versions 1.3 and 1.4 are accepted; a null mtsVersion throws
        // NullPointerException.
        return mtsVersion.equals(MTSVersion.MTS_VERSION_1_4) || mtsVersion.equals(MTSVersion.MTS_VERSION_1_3) ;
    }
}
