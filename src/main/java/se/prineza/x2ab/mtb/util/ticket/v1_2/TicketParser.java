/*
 * Wraps the top-level ticket object and reads its four fields by their long names, not by short
 * names. Its getters take the ticket as a parameter instead of using the stored field. The
 * encoding serial number read here is what TicketMetaDataParser and TicketEntitlementParser need
 * to resolve short key names. getTicketMetaData and getTicketEntitlement return the arrays those
 * parsers are built with.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_2;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.util.JSONUtil;

/**
 * Parser class for the JSON fields on the Ticket element.
 */
public class TicketParser {

    private JSONObject ticket;

    /**
     * Malformed text throws JSONException from the JSONObject constructor before any key count
     * check.
     */
    public TicketParser(String ticketJSON) throws ParseMTBException, JSONException {
        this(new JSONObject(ticketJSON));
    }

    public TicketParser(JSONObject ticket) throws ParseMTBException {
        this.ticket = ticket;

        // Verify four elements, ticket-namespace-serial-number, namespace-encoding-serial-number, ticket-metadata and ticket-entitlement.
        JSONUtil.verifyNumberOfKeys(ticket, 4, "Ticket object");
    }

    public JSONObject getTicketObject() throws ParseMTBException {
        // Return the JSONObject as is.
        return ticket;
    }

    /* Fetch fields ticket. */

    @SneakyThrows
    public int getTicketNamespaceSerialNumber(JSONObject ticket, int expectedTicketNamespaceSerialNumber)
        throws ParseMTBException {
        // Read by long name; a missing or non-integer value fails in getInt.
        final int ticketNamespaceSerialNumberFound = ticket.getInt(TicketJSONKey.TICKET_NAMESPACE_SERIAL_NUMBER.getName());

        if(ticketNamespaceSerialNumberFound != expectedTicketNamespaceSerialNumber) {
            throw new ParseMTBException(String.format("Incorrect ticket namespace serial number. Expected %s, but was %s.",
                expectedTicketNamespaceSerialNumber, ticketNamespaceSerialNumberFound));
        }
        return ticketNamespaceSerialNumberFound;
    }

    public int getNamespaceEncodingSerialNumber(JSONObject ticket, int expectedNamespaceEncodingSerialNumber)
        throws ParseMTBException {
        // Delegates to the one-argument overload, then compares the result with the expected
        // value.
        final int namespaceEncodingSerialNumberFound = getNamespaceEncodingSerialNumber(ticket);

        if(namespaceEncodingSerialNumberFound != expectedNamespaceEncodingSerialNumber) {
            throw new ParseMTBException(String.format("Incorrect namespace encoding serial number. Expected %s, but was %s.",
                expectedNamespaceEncodingSerialNumber, namespaceEncodingSerialNumberFound));
        }
        return namespaceEncodingSerialNumberFound;
    }

    @SneakyThrows
    public int getNamespaceEncodingSerialNumber(JSONObject ticket) throws ParseMTBException {
        // No check is done here; the two-argument overload and TicketJSONKey's own lookups do the
        // validation.
        return ticket.getInt(TicketJSONKey.NAMESPACE_ENCODING_SERIAL_NUMBER.getName());
    }

    @SneakyThrows
    public JSONArray getTicketMetaData(JSONObject ticket, int expectedNumberOfMetaDataItems) throws ParseMTBException {
        final JSONArray ticketMetaData = ticket.getJSONArray(TicketJSONKey.TICKET_METADATA.getName());
        // The metadata array must have exactly the expected number of elements. The value depends
        // on which items the caller intends to read by index.
        JSONUtil.verifyNumberOfElements(ticketMetaData, expectedNumberOfMetaDataItems, "Ticket metadata");

        return ticketMetaData;
    }

    @SneakyThrows
    public JSONArray getTicketEntitlement(JSONObject ticket) {
        // No size check is done here; getTicketEntitlementItems requires exactly one entitlement
        // set.
        return ticket.getJSONArray(TicketJSONKey.TICKET_ENTITLEMENT.getName());
    }
}
