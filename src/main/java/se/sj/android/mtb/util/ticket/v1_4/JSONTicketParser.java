package se.sj.android.mtb.util.ticket.v1_4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.container.ticket.common.TicketId;
import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;
import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.util.JSONUtil;

/**
 * Parser for the specific JSON structure of a mobile ticket.
 */
public class JSONTicketParser
{
    /**
     * Top-level keys a ticket may hold; of these, only the personal flag is optional.
     */
    private static final List<String> ALLOWED_KEYS_IN_TICKET = Arrays.asList(
            JSONTicketKey.TICKET_NAMESPACE_SERIAL_NUMBER.getKeyName(),
            JSONTicketKey.TICKLE_LANGUAGE_VERSION.getKeyName(),
            JSONTicketKey.TICKET_METADATA.getKeyName(),
            JSONTicketKey.TICKLE_ENTITLEMENT.getKeyName(),
            JSONTicketKey.IS_TICKET_PERSONAL.getKeyName());

    /**
     * Keys allowed inside a traveller object; the category and the traveller count are always
     * read, the other two are optional.
     */
    private static final List<String> ALLOWED_KEYS_IN_TRAVELLERS_PER_CATEGORY = Arrays.asList(
            JSONTicketKey.TRAVELLER_CATEGORY.getKeyName(),
            JSONTicketKey.NUMBER_OF_TRAVELLERS.getKeyName(),
            JSONTicketKey.CLASS_OF_SERVICE.getKeyName(),
            JSONTicketKey.TRAVELLER_NAMES.getKeyName());

    private JSONObject ticket;
    private JSONArray ticketMetadata;
    private String tickleEntitlement;

    /**
     * Checks the overall shape up front so the later parse methods can assume the metadata array
     * and the entitlement are present. A missing key fails here with a JSONException from
     * getJSONArray or getString.
     */
    public JSONTicketParser(JSONObject ticket) throws ParseMTBException, JSONException
    {
        this.ticket = ticket;
        // The bounds 4 and 5 match createTicket's output: four fixed keys plus the optional
        // personal flag.
        JSONUtil.verifyNumberOfKeys(ticket, 4, 5, "Ticket object");
        JSONUtil.verifyNameOfKeys(ticket, ALLOWED_KEYS_IN_TICKET, "Ticket object");

        ticketMetadata = ticket.getJSONArray(JSONTicketKey.TICKET_METADATA.getKeyName());
        // Two entries are expected: the ticket id object and the travellers-per-category object.
        JSONUtil.verifyNumberOfElements(ticketMetadata, 2, "Ticket metadata");

        tickleEntitlement = ticket.getString(JSONTicketKey.TICKLE_ENTITLEMENT.getKeyName());
    }

    /**
     * Verifies that the ticket namespace serial number is the expected one.
     *
     * @throws ParseMTBException  if the ticket namespace serial number is not the expected one
     * @throws JSONException      if a JSON exception is thrown when verifying the ticket namespace serial number
     */
    public int verifyTicketNamespaceSerialNumber(List<Integer> expectedTicketNamespaceSerialNumbers) throws ParseMTBException, JSONException
    {
        // The value is stored as a string. A non-numeric value throws an unchecked
        // NumberFormatException that is not turned into a ParseMTBException.
        int ticketNamespaceSerialNumber = Integer.parseInt(ticket.getString(JSONTicketKey.TICKET_NAMESPACE_SERIAL_NUMBER.getKeyName()));

        // The int is autoboxed, so the check compares values: with expected [1, 2], a ticket
        // holding "3" is rejected and one holding "2" returns 2.
        if (!expectedTicketNamespaceSerialNumbers.contains(ticketNamespaceSerialNumber))
            throw new ParseMTBException(String.format("Unsupported ticket namespace serial number %s. Expected one of %s.", ticketNamespaceSerialNumber, expectedTicketNamespaceSerialNumbers));

        return ticketNamespaceSerialNumber;
    }

    /**
     * Verifies that the Tickle language version is the expected one.
     *
     * @throws ParseMTBException  if the Tickle language version is not the expected one
     * @throws JSONException      if a JSON exception is thrown when verifying the Tickle language version
     */
    public void verifyTickleLanguageVersion(int expectedTickleLanguageVersion) throws ParseMTBException, JSONException
    {
        // Read and parsed the same way as the serial number, but compared against one value only.
        int tickleLanguageVersion = Integer.parseInt(ticket.getString(JSONTicketKey.TICKLE_LANGUAGE_VERSION.getKeyName()));

        if (tickleLanguageVersion != expectedTickleLanguageVersion)
            throw new ParseMTBException(String.format("Incorrect Tickle language version. Expected %s, but was %s.", expectedTickleLanguageVersion, tickleLanguageVersion));
    }

    /**
     * Returns one of three states: true for "y", false for "n", and null when the key is absent.
     * Any other string is rejected.
     */
    public Boolean parsePersonalTicket() throws ParseMTBException, JSONException
    {
        Boolean isPersonalTicket;
        String key = JSONTicketKey.IS_TICKET_PERSONAL.getKeyName();
        if (ticket.has(key))
        {
            String value = ticket.getString(key);
            if (value.equals("y"))
                isPersonalTicket = true;
            else if (value.equals("n"))
                isPersonalTicket = false;
            else
                throw new ParseMTBException(String.format("Unsupported value '%s' for personal ticket key", value));
        }
        else
            isPersonalTicket = null;

        return isPersonalTicket;
    }

    public TicketId parseTicketId() throws ParseMTBException, JSONException
    {
        String key = JSONTicketKey.TICKET_ID.getKeyName();
        // The entry is found by its key, so the order of the metadata entries does not matter.
        JSONObject ticketMetadataObject = getJSONObjectThatContainsKey(key, ticketMetadata);
        JSONUtil.verifyNumberOfKeys(ticketMetadataObject, 1, "Ticket id");

        return new TicketId(ticketMetadataObject.getString(key));
    }

    public TravellersPerCategoryData parseTravellersPerCategory() throws ParseMTBException, JSONException
    {
        String travellersPerCategoryKey = JSONTicketKey.TRAVELLERS_PER_CATEGORY.getKeyName();

        String travellerCategoryKey = JSONTicketKey.TRAVELLER_CATEGORY.getKeyName();
        String numberOfTravellersKey = JSONTicketKey.NUMBER_OF_TRAVELLERS.getKeyName();
        String classOfServiceKey = JSONTicketKey.CLASS_OF_SERVICE.getKeyName();

        // Parse travellers per category data
        JSONObject travellersPerCategoryListObject = getJSONObjectThatContainsKey(travellersPerCategoryKey, ticketMetadata);
        JSONUtil.verifyNumberOfKeys(travellersPerCategoryListObject, 1, "Travellers per category list");
        // Only the first element of the travellers-per-category array is read.
        JSONArray travellersPerCategoryList = JSONUtil.getJSONArray(travellersPerCategoryKey, 1, travellersPerCategoryListObject);
        JSONObject travellersPerCategoryObject = travellersPerCategoryList.getJSONObject(0);
        JSONUtil.verifyNumberOfKeys(travellersPerCategoryObject, 2, 4, "Travellers per category");
        JSONUtil.verifyNameOfKeys(travellersPerCategoryObject, ALLOWED_KEYS_IN_TRAVELLERS_PER_CATEGORY, "Travellers per category");
        // An unknown short code throws IllegalArgumentException, not ParseMTBException.
        TravellerCategory travellerCategory = TravellerCategoryMapper.fromShortName(travellersPerCategoryObject.getString(travellerCategoryKey));
        int numberOfTravellers = Integer.parseInt(travellersPerCategoryObject.getString(numberOfTravellersKey));

        // Class of service and traveller names are null when their keys are absent.
        return new TravellersPerCategoryData.Builder()
                .travellerCategory(travellerCategory)
                .numberOfTravellers(numberOfTravellers)
                .classOfService(JSONUtil.getStringValueIfKeyExists(travellersPerCategoryObject, classOfServiceKey))
                .travellerNames(getTravellerNames(travellersPerCategoryObject))
                .build();
    }

    /**
     * Returns null when the key is missing, an empty list for an empty array, and throws if any
     * element is not a string, such as a number or a nested object.
     */
    private List<String> getTravellerNames(JSONObject travellersPerCategoryObject) throws ParseMTBException, JSONException
    {
        String key = JSONTicketKey.TRAVELLER_NAMES.getKeyName();
        if (!travellersPerCategoryObject.has(key))
            return null;

        List<String> names = new ArrayList<String>();
        JSONArray array = travellersPerCategoryObject.getJSONArray(key);
        for (int i = 0; i < array.length(); i++)
        {
            Object value = array.get(i);
            if (value instanceof String)
                names.add((String) value);
            else
                throw new ParseMTBException(String.format("Failed to parse traveller name. Found %s, but expected a string", value));
        }

        return names;
    }

    /**
     * Returns the first object in array order that has the key. getJSONObject throws JSONException
     * if an element it checks is not an object.
     */
    private JSONObject getJSONObjectThatContainsKey(String key, JSONArray array) throws ParseMTBException, JSONException
    {
        for (int i = 0; i < array.length(); i++)
        {
            JSONObject jsonObject = array.getJSONObject(i);
            if (jsonObject.has(key))
                return jsonObject;
        }

        String message = String.format("Failed to find JSON object that contains the key '%s'", key);
        throw new ParseMTBException(message);
    }

    /**
     * Returns the raw entitlement string that the constructor read; pass it to
     * TickleEntitlementParser to break it into conditions.
     */
    public String getTickleEntitlement()
    {
        return tickleEntitlement;
    }
}
