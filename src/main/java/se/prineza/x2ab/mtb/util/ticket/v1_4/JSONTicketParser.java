/*
 * Validates and reads a ticket JSON object in the layout that JSONTicketCreator writes. The
 * constructor checks the top-level keys, pulls out the metadata array and the entitlement, and
 * keeps the object. Each verify or parse method then reads one part on demand and throws
 * ParseMTBException when a value is missing, unexpected or malformed. Ticket id and
 * travellers-per-category objects are located in the metadata array by key rather than by
 * position, so their order there does not matter. After construction the methods only read, and
 * they need no particular call order.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.util.JSONUtil;

public class JSONTicketParser {
    /**
     * These are the top-level key names checked by the constructor. Because the key count is
     * checked against bounds of 4 and 5, one of these names may be absent; parsePersonalTicket
     * treats the personal flag as the optional one.
     */
    private static final List<String> ALLOWED_KEYS_IN_TICKET =
            Arrays.asList(JSONTicketKey.TICKET_NAMESPACE_SERIAL_NUMBER.getKeyName(),
                          JSONTicketKey.TICKLE_LANGUAGE_VERSION.getKeyName(),
                          JSONTicketKey.TICKET_METADATA.getKeyName(),
                          JSONTicketKey.TICKLE_ENTITLEMENT.getKeyName(),
                          JSONTicketKey.IS_TICKET_PERSONAL.getKeyName());

    /**
     * These are the key names checked inside the travellers-per-category entry. Category and count
     * are always read; class and names are read only if present.
     */
    private static final List<String> ALLOWED_KEYS_IN_TRAVELLERS_PER_CATEGORY =
            Arrays.asList(JSONTicketKey.TRAVELLER_CATEGORY.getKeyName(),
                          JSONTicketKey.NUMBER_OF_TRAVELLERS.getKeyName(),
                          JSONTicketKey.CLASS_OF_SERVICE.getKeyName(),
                          JSONTicketKey.TRAVELLER_NAMES.getKeyName());

    /**
     * The whole ticket is kept so that the verify and parse methods can still read top-level keys
     * after construction.
     */
    private JSONObject ticket;
    private JSONArray ticketMetadata;
    private String tickleEntitlement;

    /**
     * Runs its checks in order: the ticket's key count and names first, then the metadata array
     * checked against 2, then the entitlement. getJSONArray and getString throw JSONException if
     * their key is missing or cannot be read as that type.
     */
    @SneakyThrows
    public JSONTicketParser(JSONObject ticket) throws ParseMTBException {
        this.ticket = ticket;
        JSONUtil.verifyNumberOfKeys(ticket, 4, 5, "Ticket object");
        JSONUtil.verifyNameOfKeys(ticket, ALLOWED_KEYS_IN_TICKET, "Ticket object");
        ticketMetadata = ticket.getJSONArray(JSONTicketKey.TICKET_METADATA.getKeyName());
        JSONUtil.verifyNumberOfElements(ticketMetadata, 2, "Ticket metadata");
        tickleEntitlement = ticket.getString(JSONTicketKey.TICKLE_ENTITLEMENT.getKeyName());
    }

    /**
     * The value is stored as a string, so it is parsed with Integer.parseInt, and a non-numeric
     * value throws NumberFormatException instead. For example, "3" with allowed [2, 3] returns 3,
     * while the same value with allowed [1] throws ParseMTBException.
     */
    @SneakyThrows
    public int verifyTicketNamespaceSerialNumber(List<Integer> allowedSerialNumbers) throws ParseMTBException {
        String ticketNamespaceKeyName = JSONTicketKey.TICKET_NAMESPACE_SERIAL_NUMBER.getKeyName();
        int ticketNamespaceSerialNumber = Integer.parseInt(ticket.getString(ticketNamespaceKeyName));
        if(!allowedSerialNumbers.contains(ticketNamespaceSerialNumber)){
            String errorMsg = String.format("Unsupported ticket namespace serial number %s. Expected one of %s.",
                                            ticketNamespaceSerialNumber, allowedSerialNumbers);
            throw new ParseMTBException(errorMsg);
        }
        return ticketNamespaceSerialNumber;
    }

    /**
     * Reads the value the same way as the namespace check but compares it with a single expected
     * value. It returns nothing and only throws, for example when 1 is expected and "2" is stored.
     */
    @SneakyThrows
    public void verifyTickleLanguageVersion(int expectedTickleLanguageVersion) throws ParseMTBException {
        String tickleLanguageVersionKeyName = JSONTicketKey.TICKLE_LANGUAGE_VERSION.getKeyName();
        int tickleLanguageVersion = Integer.parseInt(ticket.getString(tickleLanguageVersionKeyName));
        if(tickleLanguageVersion != expectedTickleLanguageVersion){
            String errorMsg = String.format("Incorrect Tickle language version. Expected %s, but was %s.",
                                            expectedTickleLanguageVersion, tickleLanguageVersion);
            throw new ParseMTBException(errorMsg);
        }
    }

    /**
     * Returns one of three results: true for "y", false for "n", and null when the key is absent,
     * so callers must handle null. Any other string, such as "Y", throws.
     */
    @SneakyThrows
    public Boolean parsePersonalTicket() throws ParseMTBException {
        String personalTicketIndicatorKeyName = JSONTicketKey.IS_TICKET_PERSONAL.getKeyName();
        Boolean isPersonalTicket = null;
        if(ticket.has(personalTicketIndicatorKeyName)) {
            String personalTicketIndicator = ticket.getString(personalTicketIndicatorKeyName);
            if(personalTicketIndicator.equals(TicketConstants.PERSONAL_TICKET)){
                isPersonalTicket = true;
            }
            else if(personalTicketIndicator.equals(TicketConstants.NOT_PERSONAL_TICKET)){
                isPersonalTicket = false;
            }
            else {
                String errorMsg = String.format("Unsupported value '%s' for personal ticket key", personalTicketIndicator);
                throw new ParseMTBException(errorMsg);
            }
        }
        return isPersonalTicket;
    }

    /**
     * Takes the first metadata object that holds tid, requires that object to have that key alone,
     * and wraps its string value.
     */
    @SneakyThrows
    public TicketId parseTicketId() throws ParseMTBException {
        String tidKeyName = JSONTicketKey.TICKET_ID.getKeyName();
        JSONObject ticketIdJson = getJSONObjectThatContainsKey(tidKeyName, ticketMetadata);
        JSONUtil.verifyNumberOfKeys(ticketIdJson, 1, "Ticket id");
        return new TicketId(ticketIdJson.getString(tidKeyName));
    }

    /**
     * Reads only the first travellers-per-category entry. The tpc wrapper must have a single key,
     * its array is fetched through JSONUtil.getJSONArray with bound 1, and element 0 must then
     * have 2 to 4 allowed keys.
     */
    @SneakyThrows
    public TravellersPerCategoryData parseTravellersPerCategory() throws ParseMTBException {
        String tpcKeyName = JSONTicketKey.TRAVELLERS_PER_CATEGORY.getKeyName();
        String categoryKeyName = JSONTicketKey.TRAVELLER_CATEGORY.getKeyName();
        String travellersNumberKeyName = JSONTicketKey.NUMBER_OF_TRAVELLERS.getKeyName();
        String classOfServiceKeyName = JSONTicketKey.CLASS_OF_SERVICE.getKeyName();

        JSONObject travellersPerCategoryListJson = getJSONObjectThatContainsKey(tpcKeyName, ticketMetadata);
        JSONUtil.verifyNumberOfKeys(travellersPerCategoryListJson, 1, "Travellers per category list");
        JSONArray travellersPerCategoryJsonArray = JSONUtil.getJSONArray(tpcKeyName, 1, travellersPerCategoryListJson);
        JSONObject travellersPerCategoryJson = travellersPerCategoryJsonArray.getJSONObject(0);
        JSONUtil.verifyNumberOfKeys(travellersPerCategoryJson, 2, 4, "Travellers per category");
        JSONUtil.verifyNameOfKeys(travellersPerCategoryJson, ALLOWED_KEYS_IN_TRAVELLERS_PER_CATEGORY, "Travellers per category");

        String categoryShortName = travellersPerCategoryJson.getString(categoryKeyName);
        TravellerCategory travellerCategory = TravellerCategoryMapper.fromShortName(categoryShortName);
        // The count is stored as a string such as "2"; a non-numeric value throws
        // NumberFormatException. Class of service and names come back null when absent.
        int numberOfTravellers = Integer.parseInt(travellersPerCategoryJson.getString(travellersNumberKeyName));
        String classOfService = JSONUtil.getStringValueIfKeyExists(travellersPerCategoryJson, classOfServiceKeyName);
        List<String> travellerNames = getTravellerNames(travellersPerCategoryJson);

        return new TravellersPerCategoryData.Builder()
                .travellerCategory(travellerCategory)
                .numberOfTravellers(numberOfTravellers)
                .classOfService(classOfService)
                .travellerNames(travellerNames)
                .build();
    }

    /**
     * Returns null when the names key is absent and a list when it is present, which is empty for
     * [], so absence and an empty array stay distinguishable. Every element must be a JSON string;
     * a number such as 5, or a JSON null, stops the loop with ParseMTBException.
     */
    @SneakyThrows
    private List<String> getTravellerNames(JSONObject travellersPerCategoryJson) throws ParseMTBException {
        String travellersNameKeyName = JSONTicketKey.TRAVELLER_NAMES.getKeyName();
        List<String> travellerNames = null;
        if(travellersPerCategoryJson.has(travellersNameKeyName)){
            travellerNames = new ArrayList<>();
            JSONArray travellersNamesJsonArray = travellersPerCategoryJson.getJSONArray(travellersNameKeyName);
            for(int i = 0; i < travellersNamesJsonArray.length(); i++){
                Object nameObject = travellersNamesJsonArray.get(i);
                if(nameObject instanceof String){
                    travellerNames.add((String)nameObject);
                }
                else{
                    String errorMsg = String.format("Failed to parse traveller name. Found %s, but expected a string",
                                                    nameObject);
                    throw new ParseMTBException(errorMsg);
                }
            }
        }
        return travellerNames;
    }

    /**
     * Scans the array in order and returns the first object that has the key, so a later object
     * with the same key is ignored. An element before the match that is not an object makes
     * getJSONObject throw JSONException. With no match at all, this throws ParseMTBException
     * naming the key.
     */
    @SneakyThrows
    private JSONObject getJSONObjectThatContainsKey(String keyName, JSONArray ticketMetadata) throws ParseMTBException {
        for(int jsonObjectIndex = 0; jsonObjectIndex < ticketMetadata.length(); jsonObjectIndex++){
            JSONObject ticketIdJsonCandidate = ticketMetadata.getJSONObject(jsonObjectIndex);
            Set<String> keyNamesInJsonObject = ticketIdJsonCandidate.keySet();
            if(keyNamesInJsonObject.contains(keyName)){
                return ticketIdJsonCandidate;
            }
        }
        String errorMsg = String.format("Failed to find JSON object that contains the key '%s'", keyName);
        throw new ParseMTBException(errorMsg);
    }

    /**
     * Returns the entitlement string exactly as the constructor read it, without parsing it.
     */
    public String getTickleEntitlement() {
        return tickleEntitlement;
    }
}
