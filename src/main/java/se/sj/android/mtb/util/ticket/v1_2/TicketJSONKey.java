/*
 * Maps each ticket JSON property to its long name and, for namespace encoding serial number 2, to
 * its short name; 2 is the only number any lookup accepts. The four entries without a short name
 * are the top-level ticket keys, which TicketParser reads by long name. The rest name fields
 * inside metadata and entitlement and are reached through getShortName by both the creator and the
 * parsers. The five traveller category entries also serve as field values, because the category
 * field holds their short names.
 */
package se.sj.android.mtb.util.ticket.v1_2;

import java.util.HashMap;
import java.util.Map;

/** Class to keep track of which short names map to which JSON property key names. Version 2
 *  short names do not exist for all JSON property keys, thus some entries do not have namespace
 *  encoding serial number values. If a short name is not supported, an IllegalArgumentException is thrown.
 */


public enum TicketJSONKey {

	//@formatter:off
	TICKET_NAMESPACE_SERIAL_NUMBER("c_a1", null),
	NAMESPACE_ENCODING_SERIAL_NUMBER("c_a2", null),

	TICKET_METADATA("c_md", null),
	TICKET_ENTITLEMENT("c_nt", null),


	TRAVELLER_ID("travelerId", "tri"),
	TICKET_ID("ticketId", "tid"),
	RENDERED_FARE("renderedFare", "far"),
	AMOUNT("amount", "amt"),
	CURRENCY("currency", "cur"),
	TRAVELLERS_PER_CATEGORY("travelersPerCategory", "tpc"),
	TRAVELLER_CATEGORY("category", "cat"),
	NUMBER_OF_TRAVELLERS("travelers", "tra"),
	SEATS("seats", "sts"),

	ENTITLEMENT_OPERATOR("operator", "op"),
	ENTITLEMENT_ITEM("entitlementItem", "eni"),
	ENTITLEMENT_ITEM_TYPE("type", "typ"),
	TIME_ELEMENTS("timeElements", "tel"),

	ROUTE("route", "rt"),
	STOP_AREA_LIST("stopAreaList", "sal"),
	/**
	 * Long and short name are both "pid", so this key is written the same way under either naming.
	 */
	PARTICIPANT_ID("pid", "pid"),
	STOP_IDS("stopIds", "sid"),

	SERVICE_IDS("serviceIds", "srv"),
	SERVICES_LIST("servicesList", "srl"),

	/**
	 * Category values: TicketJSONCreator finds these by long name and TicketMetaDataParser by
	 * short name when translating TravellerCategory.
	 */
	REGULAR("regular", "reg"),
	SENIOR("senior", "sen"),
	STUDENT("student", "stu"),
	YOUTH("youth", "you"),
	INFANT("infant", "inf");

//@formatter:on

	private String name;
	private String shortNameVersion2;
	private static final int NAMESPACE_ENCODING_SERIAL_NUMBER_2 = 2;

	private TicketJSONKey(String name, String shortNameVersion2) {

		this.name = name;
		this.shortNameVersion2 = shortNameVersion2;
	}

	public String getName() {

		return this.name;
	}

	/**
	 * The argument is only validated; with 2 as the sole accepted value, the stored short name is
	 * returned, e.g. AMOUNT gives "amt".
	 */
	public String getShortName(int namespaceEncodingSerialNumber) {
		checkNamespaceEncodingSupported(namespaceEncodingSerialNumber);
		if (shortNameVersion2 != null) {
			return shortNameVersion2;
		} else {
			throw new IllegalArgumentException(String.format("No short name mapping exists for '%s'.", name));
		}
	}

	/**
	 * Linear scan over all constants comparing long names; a null or unknown name matches nothing
	 * and reaches the exception.
	 */
	public static TicketJSONKey getTicketJSONKeyWithName(String name) {

		for (TicketJSONKey ticketJsonKey : TicketJSONKey.values()) {
			if (ticketJsonKey.getName().equals(name)) {
				return ticketJsonKey;
			}
		}
		throw new IllegalArgumentException(String.format("No key found with name '%s'.", name));
	}

	/**
	 * Matches any constant that has a short name, not only categories, so "tid" gives TICKET_ID;
	 * entries with a null short name are skipped.
	 */
	public static TicketJSONKey getTicketJSONKeyWithShortName(String shortName, int namespaceEncodingSerialNumber) {
		checkNamespaceEncodingSupported(namespaceEncodingSerialNumber);
		for (TicketJSONKey ticketJSONKey : TicketJSONKey.values()) {
			if (ticketJSONKey.shortNameVersion2 != null && ticketJSONKey.shortNameVersion2.equals(shortName)) {
				return ticketJSONKey;
			}
		}
		throw new IllegalArgumentException(String.format("No key found with short name '%s' and namespace encoding serial number %s.",
				shortName, namespaceEncodingSerialNumber));
	}

	/**
	 * Builds a new map from long to short name on each call, with 24 entries: every constant
	 * except the four without a short name.
	 */
	public static Map<String, String> getMappings(int namespaceEncodingSerialNumber) {
		checkNamespaceEncodingSupported(namespaceEncodingSerialNumber);
		Map<String, String> mappings = new HashMap<>();
		for (TicketJSONKey ticketJSONKey : TicketJSONKey.values()) {
			if (ticketJSONKey.shortNameVersion2 != null) {
				mappings.put(ticketJSONKey.getName(), ticketJSONKey.getShortName(namespaceEncodingSerialNumber));
			}
		}
		return mappings;
	}

	private static void checkNamespaceEncodingSupported(int encoding) {
		if (encoding != NAMESPACE_ENCODING_SERIAL_NUMBER_2) {
			throw new IllegalArgumentException(String.format("Unsupported namespace encoding serial number: %s.", encoding));
		}
	}
}
