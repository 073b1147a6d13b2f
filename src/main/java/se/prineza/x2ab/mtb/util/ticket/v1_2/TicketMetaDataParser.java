/*
 * Reads ticket metadata items from the array stored under the top-level metadata key. Each parse
 * method is given the index of one element, requires it to be an object with exactly one key, and
 * turns its value into a domain object. The parser keeps no position, so the caller decides which
 * index holds which item. Keys are resolved as short names for the encoding serial number given at
 * construction. Shape or value mismatches raise ParseMTBException.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_2;

import java.util.Currency;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.container.ticket.common.Money;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TicketId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Traveller;
import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.util.JSONUtil;

public class TicketMetaDataParser {

    private JSONArray ticketMetaData;
    private int namespaceEncodingSerialNumber;

    public TicketMetaDataParser(JSONArray ticketMetaData, int namespaceEncodingSerialNumber) {
        this.ticketMetaData = ticketMetaData;
        this.namespaceEncodingSerialNumber = namespaceEncodingSerialNumber;
    }

    @SneakyThrows
    public TravellerIdMetadata parseTravellerId(int index) throws ParseMTBException {
        String travelerIdName = getShortName(TicketJSONKey.TRAVELLER_ID);

        final JSONObject travelerIdObject = ticketMetaData.getJSONObject(index);
        JSONUtil.verifyNumberOfKeys(travelerIdObject, 1, "Traveler id");

        String travelerIdString = travelerIdObject.getString(travelerIdName);
        // String.split drops trailing empty strings, so "C1;N;" gives two parts and is rejected,
        // just like a value with an extra ";".
        String[] travelerIdDetails = travelerIdString.split(";");
        if (travelerIdDetails.length != 3) {
            throw new ParseMTBException(String.format("Failed to parse traveler id metadata '%s'.", travelerIdString));
        }
        // The name is at index 1 and the customer id at index 0, the reverse of the Traveller
        // constructor's argument order.
        Traveller traveller = new Traveller(travelerIdDetails[1], travelerIdDetails[0]);
        String cardNumber = travelerIdDetails[2];

        return new TravellerIdMetadata(traveller, cardNumber);
    }

    @SneakyThrows
    public TicketId parseTicketId(int index) throws ParseMTBException {
        String ticketIdName = getShortName(TicketJSONKey.TICKET_ID);

        final JSONObject ticketIdObject = ticketMetaData.getJSONObject(index);
        JSONUtil.verifyNumberOfKeys(ticketIdObject, 1, "Ticket id");

        return new TicketId(ticketIdObject.getString(ticketIdName));
    }


    @SneakyThrows
    public TravellersPerCategoryMetadata parseTravellersPerCategory(int index, boolean includeSeats) throws ParseMTBException {
        String categoryName = getShortName(TicketJSONKey.TRAVELLER_CATEGORY);
        String travelersName = getShortName(TicketJSONKey.NUMBER_OF_TRAVELLERS);
        String travelersPerCategoryName = getShortName(TicketJSONKey.TRAVELLERS_PER_CATEGORY);

        final JSONObject travelersPerCategories = ticketMetaData.getJSONObject(index);
        JSONUtil.verifyNumberOfKeys(travelersPerCategories, 1, "Travelers per category list");

        // Currently one category in the list, so element with index 0.
        final JSONArray travelersPerCategoryList = JSONUtil.getJSONArray(travelersPerCategoryName, 1, travelersPerCategories);
        final JSONObject travelersPerCategory = travelersPerCategoryList.getJSONObject(0);

        int expectedNumberOfElements = includeSeats ? 3 : 2;
        JSONUtil.verifyNumberOfKeys(travelersPerCategory, expectedNumberOfElements, "Travelers per category");

        // Map the short category name to a traveller category.
        TravellerCategory travellerCategory = getTravellerCategory(travelersPerCategory.getString(categoryName));

        TravellersPerCategoryMetadata.Builder travellerPerCategoryBuilder = new TravellersPerCategoryMetadata.Builder()
            .travellerCategory(travellerCategory);

        // Exactly one traveller per category is accepted, so a count of 2 is rejected.
        int expectedNumberOfTravellersInCategory = 1;
        verifyTravelersInCategory(travelersPerCategory.getInt(travelersName), expectedNumberOfTravellersInCategory, travellerCategory);

        // Ticket class is the single element in seats.
        if (includeSeats) {
            // The seats array must hold exactly one element, and that element is taken as the
            // ticket class.
            JSONArray ticketClassArray = JSONUtil.getJSONArray(getShortName(TicketJSONKey.SEATS), 1,
                travelersPerCategory);
            String ticketClass = ticketClassArray.getString(0);
            travellerPerCategoryBuilder.ticketClass(ticketClass);
        }

        return travellerPerCategoryBuilder.build();
    }

    /**
     * An unknown short name, such as "xyz", makes the key lookup throw IllegalArgumentException,
     * which is rethrown here as ParseMTBException. A short name of a non-category key, such as
     * "amt", passes the lookup and is handed to fromMTBCategory as "amount".
     */
    private TravellerCategory getTravellerCategory(String categoryName) throws ParseMTBException {

        try {
            final String category = TicketJSONKey
                .getTicketJSONKeyWithShortName(categoryName, namespaceEncodingSerialNumber).getName();
            return TravellerCategory.fromMTBCategory(category);
        } catch (IllegalArgumentException e) {
            throw new ParseMTBException(String.format("Failed to find a traveller category mapped to '%s'.", categoryName), e);
        }
    }

    private void verifyTravelersInCategory(int numberOfTravellersFound, int numberOfTravellersExpected,
        TravellerCategory category) throws ParseMTBException {
        if(numberOfTravellersFound != numberOfTravellersExpected) {
            throw new ParseMTBException(
                String.format("Incorrect number of travellers in category '%s'. Expected %s, but was %s.",
                    category.getMTBCategory(), numberOfTravellersExpected, numberOfTravellersFound));
        }
    }

    @SneakyThrows
    public Money parseRenderedFare(int index) throws ParseMTBException{
        String amountName = getShortName(TicketJSONKey.AMOUNT);
        String currencyName = getShortName(TicketJSONKey.CURRENCY);
        String renderedFareName = getShortName(TicketJSONKey.RENDERED_FARE);

        final JSONObject withPriceObject = ticketMetaData.getJSONObject(index);
        JSONUtil.verifyNumberOfKeys(withPriceObject, 1, "Rendered fare");
        // The fare object must have two keys, the amount and the currency.
        final JSONObject priceObject = JSONUtil.getJSONObject(renderedFareName, 2, withPriceObject);

        final double amount = priceObject.getDouble(amountName);
        // Currency.getInstance throws IllegalArgumentException for a code it does not know, and
        // this is not converted into ParseMTBException.
        Currency currency = Currency.getInstance(priceObject.getString(currencyName));
        return new Money(amount, currency);
    }

    private String getShortName(TicketJSONKey metadataKey) {
        return metadataKey.getShortName(namespaceEncodingSerialNumber);
    }
}
