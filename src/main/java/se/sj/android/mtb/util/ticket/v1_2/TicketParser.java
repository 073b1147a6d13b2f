/*
 * Wraps a ticket's top-level JSON object and hands out its sections by long name, since
 * TicketJSONKey gives these keys no short name. Construction checks only that the object has
 * exactly four keys, not which ones. The serial number getters compare the stored value with an
 * expected one and throw ParseMTBException on a mismatch. The metadata and entitlement arrays they
 * return match what the TicketMetaDataParser and TicketEntitlementParser constructors take, along
 * with the encoding number.
 */
package se.sj.android.mtb.util.ticket.v1_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.util.JSONUtil;

public class TicketParser {

	private JSONObject ticket;

	public TicketParser(String encodedTicket) throws ParseMTBException, JSONException {
		// Malformed text throws JSONException from the org.json constructor before the key count
		// is checked.
		this(new JSONObject(encodedTicket));
	}

	public TicketParser(JSONObject ticket) throws ParseMTBException {
		this.ticket = ticket;
		JSONUtil.verifyNumberOfKeys(this.ticket, 4, "Ticket object");
	}

	public JSONObject getTicketObject() throws ParseMTBException {
		return ticket;
	}

	/**
	 * Reads from the ticket passed in, not the one this parser holds; the stored object is reached
	 * only through getTicketObject.
	 */
	public int getTicketNamespaceSerialNumber(JSONObject ticket, int expectedSerialNumber) throws ParseMTBException, JSONException {
		int value = ticket.getInt(TicketJSONKey.TICKET_NAMESPACE_SERIAL_NUMBER.getName());
		if (value != expectedSerialNumber) {
			throw new ParseMTBException(String.format("Incorrect ticket namespace serial number. Expected %s, but was %s.", expectedSerialNumber, value));
		}
		return value;
	}

	public int getNamespaceEncodingSerialNumber(JSONObject ticket, int expectedNumber) throws ParseMTBException, JSONException {
		int value = getNamespaceEncodingSerialNumber(ticket);
		if (value != expectedNumber) {
			throw new ParseMTBException(String.format("Incorrect namespace encoding serial number. Expected %s, but was %s.", expectedNumber, value));
		}

		return value;
	}

	public int getNamespaceEncodingSerialNumber(JSONObject ticket) throws ParseMTBException, JSONException {
		return ticket.getInt(TicketJSONKey.NAMESPACE_ENCODING_SERIAL_NUMBER.getName());
	}

	public JSONArray getTicketMetaData(JSONObject ticket, int expectedNumberOfMetadataElements) throws ParseMTBException, JSONException {
		JSONArray ticketMetaData = ticket.getJSONArray(TicketJSONKey.TICKET_METADATA.getName());
		// The element count is checked against the caller's expected number.
		JSONUtil.verifyNumberOfElements(ticketMetaData, expectedNumberOfMetadataElements, "Ticket metadata");
		return ticketMetaData;
	}

	public JSONArray getTicketEntitlement(JSONObject ticket) throws JSONException {
		return ticket.getJSONArray(TicketJSONKey.TICKET_ENTITLEMENT.getName());
	}
}
