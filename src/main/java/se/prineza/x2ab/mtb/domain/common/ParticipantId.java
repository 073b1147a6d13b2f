package se.prineza.x2ab.mtb.domain.common;

import java.util.Objects;

/**
 * Id of a participant in MTB data: the issuer, an application provider or the authority named in a
 * ticket condition. Used as the key of the ticket bundle, so equal ids group together.
 */
public class ParticipantId {

    /**
     * SJ's participant id; the decoder reads MTS 1.4 tickets of this participant as SJ More tickets.
     */
    public static final ParticipantId SJ = new ParticipantId("20");

    private final String id;

    public ParticipantId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof ParticipantId && Objects.equals(id, ((ParticipantId) object).id);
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
