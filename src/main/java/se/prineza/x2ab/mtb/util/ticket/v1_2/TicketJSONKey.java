/*
 * Maps the long JSON field names of a ticket to the short names used when it is encoded. Only
 * namespace encoding serial number 2 is supported, and every lookup that takes a serial number
 * checks it first. The four top-level constants have no short name; they are read by long name
 * through getName, and asking for their short name throws. The category constants tie
 * TravellerCategory MTB names to their short forms. The short names are pairwise distinct, so a
 * short-name lookup matches at most one constant.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_2;

import java.util.HashMap;
import java.util.Map;

public enum TicketJSONKey {

    /* Ticket/TicketMetadata shared. */
    TICKET_NAMESPACE_SERIAL_NUMBER("c_a1", null),
    NAMESPACE_ENCODING_SERIAL_NUMBER("c_a2", null),
    TICKET_METADATA("c_md", null),
    TICKET_ENTITLEMENT("c_nt", null),

    /* TicketMetadata. */
    TRAVELLER_ID("travelerId", "tri"),
    TICKET_ID("ticketId", "tid"),
    RENDERED_FARE("renderedFare", "far"),
    AMOUNT("amount", "amt"),
    CURRENCY("currency", "cur"),
    TRAVELLERS_PER_CATEGORY("travelersPerCategory", "tpc"),
    TRAVELLER_CATEGORY("category", "cat"),
    NUMBER_OF_TRAVELLERS("travelers", "tra"),
    SEATS("seats", "sts"),

    /* TicketEntitlement */
    ENTITLEMENT_OPERATOR("operator", "op"),
    ENTITLEMENT_ITEM("entitlementItem", "eni"),
    ENTITLEMENT_ITEM_TYPE("type", "typ"),
    TIME_ELEMENTS("timeElements", "tel"),
    ROUTE("route", "rt"),

    STOP_AREA_LIST("stopAreaList", "sal"),
    PARTICIPANT_ID("pid", "pid"),
    STOP_IDS("stopIds", "sid"),

    SERVICE_IDS("serviceIds", "srv"),
    SERVICES_LIST("servicesList", "srl"),


    /* Category objects at category, for travellers per category. */
    /* Map to MTBCategory. */
    REGULAR("regular", "reg"),
    SENIOR("senior", "sen"),
    STUDENT("student", "stu"),
    YOUTH("youth", "you"),
    INFANT("infant", "inf");

    /**
     * The only encoding that any method taking a serial number accepts.
     */
    private static final int NAMESPACE_ENCODING_SERIAL_NUMBER_2 = 2;

    private String name;
    private String shortNameVersion2;

    TicketJSONKey(String name, String shortNameVersion2) {
        this.name = name;
        this.shortNameVersion2 = shortNameVersion2;
    }

    public String getName() {
        return name;
    }

    /**
     * For example, AMOUNT.getShortName(2) returns "amt", while getShortName(3) throws.
     * TICKET_METADATA.getShortName(2) also throws, because it has no short name.
     */
    public String getShortName(int namespaceEncodingSerialNumber) {
        checkNamespaceEncodingSupported(namespaceEncodingSerialNumber);

        if (shortNameVersion2 == null) {
            throw new IllegalArgumentException(String.format("No short name mapping exists for '%s'.", name));
        }

        return shortNameVersion2;
    }

    /**
     * A linear, case-sensitive scan of all constants. PARTICIPANT_ID has the same long and short
     * name, "pid". A null or unknown name ends in IllegalArgumentException.
     */
    public static TicketJSONKey getTicketJSONKeyWithName(String name) {
        for (TicketJSONKey key : TicketJSONKey.values()) {
            if (key.getName().equals(name)) {
                return key;
            }
        }
        throw new IllegalArgumentException(String.format("No key found with name '%s'.", name));
    }

    public static TicketJSONKey getTicketJSONKeyWithShortName(String shortName, int namespaceEncodingSerialNumber) {
        checkNamespaceEncodingSupported(namespaceEncodingSerialNumber);

        for (TicketJSONKey key : TicketJSONKey.values()) {
            // Constants without a short name are skipped, so a top-level key such as "c_md" is
            // never found this way.
            if (key.shortNameVersion2 != null && key.shortNameVersion2.equals(shortName)) {
                return key;
            }
        }
        throw new IllegalArgumentException(String.format("No key found with short name '%s' and namespace encoding serial number %s.", shortName, namespaceEncodingSerialNumber));
    }

    /**
     * Returns a new long-to-short map of the constants that have short names, such as "amount" to
     * "amt"; the four top-level keys are left out.
     */
    public static Map<String, String> getMappings(int namespaceEncodingSerialNumber) {
        checkNamespaceEncodingSupported(namespaceEncodingSerialNumber);

        final Map<String, String> mappings = new HashMap<>();

        for (TicketJSONKey key : TicketJSONKey.values()) {
            if (key.shortNameVersion2 != null) {
                mappings.put(key.getName(), key.getShortName(namespaceEncodingSerialNumber));
            }
        }
        return mappings;
    }

    private static void checkNamespaceEncodingSupported(int namespaceEncodingSerialNumber) {
        if (namespaceEncodingSerialNumber != NAMESPACE_ENCODING_SERIAL_NUMBER_2) {
            throw new IllegalArgumentException(String.format("Unsupported namespace encoding serial number: %s.", namespaceEncodingSerialNumber));
        }
    }
}
