/*
 * Assembles a ticket as a JSON object through chained setters, with every key name taken from
 * JSONTicketKey. The ticket id and travellers-per-category methods each append one object to a
 * shared metadata array, in call order; the other setters only store values. createTicket then
 * reads all of this state and builds the top-level object. That object holds the metadata array
 * itself, so later additions also appear in a ticket that was already returned. JSONTicketParser
 * reads the same layout and looks up the metadata objects by key.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

import java.util.Arrays;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;

public class JSONTicketCreator {
    private int ticketNamespaceSerialNumber;
    private int tickleLanguageVersion;
    private String personalTicket;
    /**
     * Created empty in the constructor and only appended to; its element order is the order of the
     * add calls.
     */
    private JSONArray ticketMetadata;
    private String tickleEntitlement;

    public JSONTicketCreator() {
        ticketMetadata = new JSONArray();
    }

    public JSONTicketCreator useTicketNamespaceSerialNumber(int ticketNamespaceSerialNumber){
        this.ticketNamespaceSerialNumber = ticketNamespaceSerialNumber;
        return this;
    }

    public JSONTicketCreator useTickleLanguageVersion(int tickleLanguageVersion){
        this.tickleLanguageVersion = tickleLanguageVersion;
        return this;
    }

    /**
     * Stored as the same "y"/"n" strings that TicketConstants defines and parsePersonalTicket
     * accepts. If this is never called the field stays null, and createTicket then leaves the key
     * out.
     */
    public JSONTicketCreator addPersonalTicket(boolean isPersonalTicket){
        this.personalTicket = isPersonalTicket ? "y" : "n";
        return this;
    }

    /**
     * Appends a one-key object, for example {"tid": id}. A second call appends a second such
     * object rather than replacing the first.
     */
    @SneakyThrows
    public JSONTicketCreator addTicketId(TicketId ticketId){
        String tidKeyName = JSONTicketKey.TICKET_ID.getKeyName();
        JSONObject ticketIdJson = new JSONObject().put(tidKeyName,ticketId.getId());
        this.ticketMetadata.put(ticketIdJson);
        return this;
    }

    /**
     * The category is written under its mapped short name. The count is always written, while
     * class and name are written only when they are non-null.
     */
    @SneakyThrows
    public JSONTicketCreator addTravellersPerCategory(TravellerCategory travellerCategory,
                                                      int numberOfTravellers,
                                                      String classOfService,
                                                      String travellerName){
        String tpcKeyName = JSONTicketKey.TRAVELLERS_PER_CATEGORY.getKeyName();
        String categoryKeyName = JSONTicketKey.TRAVELLER_CATEGORY.getKeyName();
        String travellersNumberKeyName = JSONTicketKey.NUMBER_OF_TRAVELLERS.getKeyName();
        String classOfServiceKeyName = JSONTicketKey.CLASS_OF_SERVICE.getKeyName();
        String travellersNameKeyName = JSONTicketKey.TRAVELLER_NAMES.getKeyName();
        String categoryShortName = TravellerCategoryMapper.getShortName(travellerCategory);
        // The count is written as a string, so 2 becomes "2"; the parser reads it back with
        // Integer.parseInt.
        JSONObject travellerCategoryJson = new JSONObject()
                .put(categoryKeyName, categoryShortName)
                .put(travellersNumberKeyName, String.valueOf(numberOfTravellers));
        if(classOfService != null){
            travellerCategoryJson.put(classOfServiceKeyName,classOfService);
        }
        if(travellerName != null){
            // A single name is wrapped in a one-element array, which matches the list form that
            // getTravellerNames reads.
            travellerCategoryJson.put(travellersNameKeyName, new JSONArray(Arrays.asList(travellerName)));
        }
        // Each call wraps its one category in its own tpc array, so two calls produce two separate
        // tpc objects rather than one array with two entries.
        JSONObject travellersPerCategoryJson = new JSONObject().put(tpcKeyName, new JSONArray().put(travellerCategoryJson));
        this.ticketMetadata.put(travellersPerCategoryJson);
        return this;
    }

    public JSONTicketCreator addTickleEntitlement(String tickleEntitlement){
        this.tickleEntitlement = tickleEntitlement;
        return this;
    }

    /**
     * Both numbers are written as strings, and an unset number becomes "0". org.json's put removes
     * the key for a null value, so addTickleEntitlement must be called before this for
     * JSONTicketParser to find the entitlement.
     */
    @SneakyThrows
    public JSONObject createTicket(){
        String ticketNamespaceKeyName = JSONTicketKey.TICKET_NAMESPACE_SERIAL_NUMBER.getKeyName();
        String tickleLanguageKeyName = JSONTicketKey.TICKLE_LANGUAGE_VERSION.getKeyName();
        String ticketMetadataKeyName = JSONTicketKey.TICKET_METADATA.getKeyName();
        String tickleEntitlementKeyName = JSONTicketKey.TICKLE_ENTITLEMENT.getKeyName();
        JSONObject ticket = new JSONObject()
                .put(ticketNamespaceKeyName, String.valueOf(ticketNamespaceSerialNumber))
                .put(tickleLanguageKeyName, String.valueOf(tickleLanguageVersion))
                .put(ticketMetadataKeyName, ticketMetadata)
                .put(tickleEntitlementKeyName, this.tickleEntitlement);
        if(this.personalTicket != null){
            String personalTicketIndicatorKeyName = JSONTicketKey.IS_TICKET_PERSONAL.getKeyName();
            ticket.put(personalTicketIndicatorKeyName, this.personalTicket);
        }
        return ticket;
    }
}
