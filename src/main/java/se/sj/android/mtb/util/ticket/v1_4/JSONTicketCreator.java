/*
 * Builds the mobile-ticket JSON object step by step. Fluent setters store the namespace serial
 * number, language version, personal flag and entitlement string, while addTicketId and
 * addTravellersPerCategory each append one object to a shared metadata array. createTicket then
 * assembles everything under the short keys from JSONTicketKey and writes numbers as strings.
 * JSONTicketParser expects exactly two metadata entries, so for a round trip each of the two add
 * methods should be called once before createTicket.
 */
package se.sj.android.mtb.util.ticket.v1_4;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.container.ticket.common.TicketId;
import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;

public class JSONTicketCreator
{
    private int                 ticketNamespaceSerialNumber;
    private int                 tickleLanguageVersion;
    private String              personalTicket;
    /**
     * Starts empty and grows with each add call; the parser finds entries by the key they hold,
     * not by their position.
     */
    private JSONArray           ticketMetadata = new JSONArray();
    private String              tickleEntitlement;

    public JSONTicketCreator useTicketNamespaceSerialNumber(int ticketNamespaceSerialNumber)
    {
        this.ticketNamespaceSerialNumber = ticketNamespaceSerialNumber;
        return this;
    }

    public JSONTicketCreator useTickleLanguageVersion(int tickleLanguageVersion)
    {
        this.tickleLanguageVersion = tickleLanguageVersion;
        return this;
    }

    public JSONTicketCreator addPersonalTicket(boolean personal)
    {
        // Stored as "y" or "n"; if this method is never called the field stays null and
        // createTicket leaves the key out, which the parser reads back as a null Boolean.
        personalTicket = personal ? "y" : "n";
        return this;
    }

    public JSONTicketCreator addTicketId(TicketId ticketId) throws JSONException
    {
        String key = JSONTicketKey.TICKET_ID.getKeyName();

        JSONObject ticketMetadataObject = new JSONObject()
                .put(key, ticketId.getId());

        // Appends a one-key object such as {"tid": id}; the parser checks that this entry has
        // exactly one key.
        ticketMetadata = ticketMetadata.put(ticketMetadataObject);

        return this;
    }

    public JSONTicketCreator addTravellersPerCategory(TravellerCategory travellerCategory, int numberOfTravellers, String classOfService, String travellerName) throws JSONException
    {
        String travellersPerCategoryKey = JSONTicketKey.TRAVELLERS_PER_CATEGORY.getKeyName();

        String travellerCategoryKey = JSONTicketKey.TRAVELLER_CATEGORY.getKeyName();
        String numberOfTravellersKey = JSONTicketKey.NUMBER_OF_TRAVELLERS.getKeyName();
        String classOfServiceKey = JSONTicketKey.CLASS_OF_SERVICE.getKeyName();
        String travellerNamesKey = JSONTicketKey.TRAVELLER_NAMES.getKeyName();

        // Throws IllegalArgumentException for a category with no short-code mapping, before
        // anything is added to the metadata.
        String travellerCategoryCode = TravellerCategoryMapper.getShortName(travellerCategory);

        // create traveller JSON object containing traveller data
        JSONObject travellerObject = new JSONObject()
                .put(travellerCategoryKey, travellerCategoryCode)
                .put(numberOfTravellersKey, String.valueOf(numberOfTravellers));
        // Optional fields are written only when non-null, so the traveller object has two to four
        // keys, matching the range the parser checks.
        if (classOfService != null)
            travellerObject.put(classOfServiceKey, classOfService);
        // A single name is wrapped in a one-element array because the parser reads traveller names
        // as an array of strings.
        if (travellerName != null)
            travellerObject.put(travellerNamesKey, new JSONArray(Arrays.asList(travellerName)));

        // encapsulate traveller object in travellers per category array
        JSONObject travellersPerCategoryObject = new JSONObject()
                .put(travellersPerCategoryKey, new JSONArray().put(travellerObject));
        // Stored as {"tpc": [traveller]}: a one-element array inside a one-key object, which is
        // the nesting the parser unwraps.
        ticketMetadata = ticketMetadata.put(travellersPerCategoryObject);

        return this;
    }

    public JSONTicketCreator addTickleEntitlement(String tickleEntitlement)
    {
        this.tickleEntitlement = tickleEntitlement;
        return this;
    }

    public JSONObject createTicket() throws JSONException
    {
        // Counts are stored as strings and read back with Integer.parseInt. addTickleEntitlement
        // should be called first: org.json drops a key whose value is null, and the parser's
        // getString on that key would then fail.
        JSONObject ticket = new JSONObject()
                .put(JSONTicketKey.TICKET_NAMESPACE_SERIAL_NUMBER.getKeyName(), String.valueOf(ticketNamespaceSerialNumber))
                .put(JSONTicketKey.TICKLE_LANGUAGE_VERSION.getKeyName(), String.valueOf(tickleLanguageVersion))
                .put(JSONTicketKey.TICKET_METADATA.getKeyName(), ticketMetadata)
                .put(JSONTicketKey.TICKLE_ENTITLEMENT.getKeyName(), tickleEntitlement);
        // Only added when set, so the object has four keys, or five with the flag.
        if (personalTicket != null)
            ticket.put(JSONTicketKey.IS_TICKET_PERSONAL.getKeyName(), personalTicket);
        return ticket;
    }
}
