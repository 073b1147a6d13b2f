/*
 * Wraps the ticket id string. Equality and hash compare only that string, with null equal to null,
 * so ids work as map or set keys, and toString gives the raw id.
 */
package se.prineza.x2ab.mtb.domain.container.ticket.common;

import java.util.Objects;

/**
 * Id of a ticket, as written in the ticket JSON.
 */
public class TicketId {

    private final String id;

    public TicketId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof TicketId && Objects.equals(id, ((TicketId) object).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
