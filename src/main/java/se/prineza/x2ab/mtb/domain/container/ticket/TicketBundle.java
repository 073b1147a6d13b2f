/*
 * Groups tickets by participant and converts the grouping to and from a JSON object whose keys are
 * participant id strings and whose values are arrays of ticket objects. addTicket is the one path
 * into the map, used by withTickets, addTickets and fromJSON. Reading JSON wraps every element as
 * an UnknownTicket holding its raw text, so a toJSON then fromJSON round trip keeps the content
 * but not the original ticket subclasses.
 */
package se.prineza.x2ab.mtb.domain.container.ticket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;

public class TicketBundle {
    
    /**
     * A participant's list is created with its first ticket and keeps insertion order. HashMap
     * gives no order among participants, so getAllTickets and toJSON list participants in no fixed
     * order.
     */
    private Map<ParticipantId, List<Ticket>> tickets = new HashMap<>();
    
    /**
     * With no arguments this returns an empty bundle.
     */
    public static TicketBundle withTickets(Ticket... tickets) {
        
        TicketBundle ticketBundle = new TicketBundle();
         
        for (Ticket ticket : tickets) {
               ticketBundle.addTicket(ticket); 
        }
        
        return ticketBundle;
    }
    
    public static TicketBundle fromJSON(String json) {
    
        try {
            TicketBundle ticketBundle = new TicketBundle();
            
            JSONObject bundle = new JSONObject(json);
            Iterator<String> keys = bundle.keys();
            
            while (keys.hasNext()) {
                String participantKey = keys.next();
                // Each key becomes a ParticipantId. getJSONArray throws JSONException when the
                // value is not an array, and getJSONObject does the same when an element is not an
                // object; both end in the IllegalArgumentException below.
                ParticipantId participantId = new ParticipantId(participantKey);
                JSONArray tickets = bundle.getJSONArray(participantKey);
                
                for (int i = 0; i < tickets.length(); i++) {
                    JSONObject ticket = tickets.getJSONObject(i);
                    // The element is re-serialised with toString, so the stored text is org.json's
                    // compact form rather than the input's own formatting.
                    ticketBundle.addTicket(new UnknownTicket(participantId, ticket.toString()));
                }
                
            }    
            
            return ticketBundle;
            
        } catch (JSONException e) {
          
            // The message includes the whole input text.
            String message = String.format("Invalid JSON '%s'", json);
            throw new IllegalArgumentException(message, e);
        }
    }
    
    public TicketBundle() {
        
    }

    public void addTicket(Ticket ticket) {
    
        ParticipantId participantId = ticket.getParticipantId();
        // Tickets are grouped by the ticket's own participant id, using ParticipantId's equals and
        // hashCode as map keys.
        List<Ticket> participantTickets = tickets.get(participantId);
        
        if (participantTickets == null) {

            participantTickets = new ArrayList<>();
            tickets.put(participantId, participantTickets);
        }
        
            participantTickets.add(ticket);
    }
    
    public void addTickets(List<Ticket> tickets) {
    
        for (Ticket ticket : tickets) {
        
            addTicket(ticket);
        }
    }
    
    public List<Ticket> getTicketsForParticipant(ParticipantId participantId) {
        
        // Returns the bundle's own list when one exists, so changes to it change the bundle. For
        // an unknown participant it returns a new empty list that is not stored, so adding to that
        // list has no effect on the bundle.
        List<Ticket> participantTickets = tickets.get(participantId);
        
        if (participantTickets == null) {
            participantTickets = new ArrayList<>();
        }
        
        return participantTickets;
    }
    
    public Set<ParticipantId> getParticipants() {
        // The key set is a live view of the map.
        return tickets.keySet();
    }
    
    public List<Ticket> getAllTickets() {
        
        List<Ticket> allTickets = new ArrayList<>();
        
        for (ParticipantId participantId : getParticipants()) {
            
            allTickets.addAll(getTicketsForParticipant(participantId));
        }
        
        return allTickets;
    }

    public String toJSON() {
    
        try {
            JSONObject result = new JSONObject();
            
            for (ParticipantId participantId : getParticipants()) {
            
                JSONArray participantsTickets = new JSONArray();
                
                for (Ticket ticket : getTicketsForParticipant(participantId)) {
                
                    participantsTickets.put(ticket.toJSONObject());
                }
                
                result.put(participantId.getId(), participantsTickets);
            }
            
            return result.toString();
            
        } catch (Throwable t) {
            // rethrow never returns normally. The throw keyword lets the compiler accept that the
            // method ends here, while the original throwable, including a checked JSONException,
            // propagates unwrapped.
            throw rethrow(t);
        }
    }
    
    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
