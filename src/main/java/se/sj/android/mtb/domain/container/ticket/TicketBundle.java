package se.sj.android.mtb.domain.container.ticket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.common.ParticipantId;

/**
 * The TicketBundle class is a container for Tickets.
 *
 */
public class TicketBundle {

    /**
     * Tickets are grouped by participant in insertion order within each list; the order of
     * participants follows HashMap and is not stable.
     */
    private Map<ParticipantId, List<Ticket>> tickets = new HashMap<>();

    /**
     * Creates a TicketBundle with tickets.
     *
     * @param tickets the tickets to be added to the TicketBundle
     */
    public static TicketBundle withTickets(Ticket... tickets) {
        TicketBundle returnValue = new TicketBundle();
        for (Ticket ticket : tickets) {
            returnValue.addTicket(ticket);
        }
        return returnValue;
    }

    /**
     * Factory method creates a TicketBundle from a JSON String
     * @param JSON the string representation
     * @return the TicketBundle
     */
    public static TicketBundle fromJSON(String JSON) {
        try {
            TicketBundle ticketBundle = new TicketBundle();
            JSONObject JSONObject = new JSONObject(JSON);
            // Each top-level key is a participant id and each value must be an array of ticket
            // objects; any other shape throws JSONException.
            Iterator<String> iterator = JSONObject.keys();
            while (iterator.hasNext()) {
                String participantIdAsString = iterator.next();
                ParticipantId participantId = new ParticipantId(participantIdAsString);
                JSONArray JSONArray = JSONObject.getJSONArray(participantIdAsString);
                int numberOfTickets = JSONArray.length();
                for (int i = 0; i < numberOfTickets; i++) {
                    JSONObject ticket = JSONArray.getJSONObject(i);
                    // Every ticket read from JSON becomes an UnknownTicket holding its raw JSON
                    // text, whatever its real type is.
                    UnknownTicket unknownTicket = new UnknownTicket(participantId, ticket.toString());
                    ticketBundle.addTicket(unknownTicket);
                }
            }
            return ticketBundle;
        } catch (JSONException e) {
            // Parse errors are rethrown unchecked, and the message includes the whole input
            // string.
            throw new IllegalArgumentException(String.format("Invalid JSON '%s'", JSON), e);
        }
    }

    /**
     * Adds a ticket to TicketBundle.
     *
     * @param ticket The ticket to be add into the TicketBundle.
     */
    public void addTicket(Ticket ticket) {
        // A ticket with an equal participantId joins the existing list; duplicates are kept, not
        // merged.
        ParticipantId participantId = ticket.getParticipantId();
        List<Ticket> ticketsForParticipantId = tickets.get(participantId);
        if (ticketsForParticipantId == null) {
            ticketsForParticipantId = new ArrayList<>();
            tickets.put(participantId, ticketsForParticipantId);
        }
        ticketsForParticipantId.add(ticket);
    }

    /**
     * Adds a list of ticket to TicketBundle.
     *
     * @param tickets The list of tickets to be add into the TicketBundle.
     */
    public void addTickets(List<Ticket> tickets) {
        for (Ticket ticket : tickets) {
            addTicket(ticket);
        }
    }

    /**
     * Gets the tickets for a certain participant.
     *
     * @param participantId The participantId for which to get the tickets.
     * @return A list with tickets for this participantId.
     */
    public List<Ticket> getTicketsForParticipant(ParticipantId participantId) {
        List<Ticket> ticketsForParticipant = tickets.get(participantId);
        // An unknown participant gives a new empty list; a known one gives the live internal list,
        // so changes to it alter the bundle.
        return (ticketsForParticipant == null) ? new ArrayList<Ticket>() : ticketsForParticipant;
    }

    /**
     * Gets all the participants in the this bundle.
     * @return a Set of all the participants in the this bundle.
     */
    public Set<ParticipantId> getParticipants() {
        // This is the map's live key view, so removing from it removes that participant and all of
        // their tickets.
        return tickets.keySet();
    }

    /**
     * Gets all tickets in this bundle
     * @return a list of all tickets in this bundle.
     */
    public List<Ticket> getAllTickets() {
        List<Ticket> allTickets = new ArrayList<>();
        Set<ParticipantId> participantIds = getParticipants();
        for (ParticipantId participantId : participantIds) {
            List<Ticket> ticketsForParticipantId = getTicketsForParticipant(participantId);
            allTickets.addAll(ticketsForParticipantId);
        }
        return allTickets;
    }

    /**
     * @return a JSON string representation of the Ticketbundle.
     * @throws JSONException if something goes wrong with the JSON
     */
    public String toJSON() throws JSONException {
        JSONObject JSONObject = new JSONObject();
        for (ParticipantId participantId : getParticipants()) {
            JSONArray JSONArray = new JSONArray();
            for (Ticket ticket : getTicketsForParticipant(participantId)) {
                JSONArray.put(ticket.toJSONObject());
            }
            // The key is participantId.getId(); fromJSON rebuilds the id from that string, so the
            // two must round-trip.
            JSONObject.put(participantId.getId(), JSONArray);
        }
        return JSONObject.toString();
    }
}
