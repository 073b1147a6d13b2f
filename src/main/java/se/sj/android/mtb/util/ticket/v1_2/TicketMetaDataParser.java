/*
 * Reads single entries of a ticket's metadata array into domain values: traveller id, ticket id,
 * travellers per category and rendered fare. Each public method takes the index of its entry, so
 * the caller decides the array layout. Each method first requires its entry to be an object with
 * exactly one key. Keys come from TicketJSONKey for the encoding number given at construction, so
 * any number other than 2 makes each parse throw IllegalArgumentException. Format errors are
 * ParseMTBException; missing keys or wrong types come out as JSONException from the org.json
 * getters.
 */
package se.sj.android.mtb.util.ticket.v1_2;

import java.util.Currency;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.container.ticket.common.Money;
import se.sj.android.mtb.domain.container.ticket.common.TicketId;
import se.sj.android.mtb.domain.container.ticket.common.Traveller;
import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;
import se.sj.android.mtb.domain.exception.ParseMTBException;
import se.sj.android.mtb.util.JSONUtil;

public class TicketMetaDataParser {

	private JSONArray ticketMetaData;
	private int namespaceEncodingSerialNumber;

	public TicketMetaDataParser(JSONArray ticketMetaData, int namespaceEncodingSerialNumber) {
		this.ticketMetaData = ticketMetaData;
		this.namespaceEncodingSerialNumber = namespaceEncodingSerialNumber;
	}

	public TravellerIdMetadata parseTravellerId(int indexInMetaDataArray) throws ParseMTBException, JSONException {

		String travellerIdName = getShortName(TicketJSONKey.TRAVELLER_ID);

		JSONObject travellerIdObject = ticketMetaData.getJSONObject(indexInMetaDataArray);
		JSONUtil.verifyNumberOfKeys(travellerIdObject, 1, "Traveler id");

		String travelerIdValue = travellerIdObject.getString(travellerIdName);
		// String.split drops trailing empty parts, so "c;n;" yields two parts and is rejected like
		// any count other than three.
		String[] travellerIdValuesSplit = travelerIdValue.split(";");

		if (travellerIdValuesSplit.length != 3) {
			throw new ParseMTBException(String.format(
					"Failed to parse traveler id metadata '%s'.", travelerIdValue));
		}

		// The second part goes in as the first constructor argument and the first part as the
		// second; TicketJSONCreator writes customer id, then name, then service name.
		Traveller traveller = new Traveller(travellerIdValuesSplit[1], travellerIdValuesSplit[0]);
		String serviceName = travellerIdValuesSplit[2];

		return new TravellerIdMetadata(traveller, serviceName);
	}

	public TicketId parseTicketId(int indexInMetaDataArray) throws ParseMTBException, JSONException {

		String ticketIdName = getShortName(TicketJSONKey.TICKET_ID);

		JSONObject ticketIdObject = ticketMetaData.getJSONObject(indexInMetaDataArray);
		JSONUtil.verifyNumberOfKeys(ticketIdObject, 1, "Ticket id");

		String ticketId = ticketIdObject.getString(ticketIdName);

		return new TicketId(ticketId);
	}

	public TravellersPerCategoryMetadata parseTravellersPerCategory(int indexInMetaDataArray, boolean offerCategory) throws ParseMTBException,
			JSONException {

		String travellerCategoryName = getShortName(TicketJSONKey.TRAVELLER_CATEGORY);

		String numberOfTravellersInCategoryName = getShortName(TicketJSONKey.NUMBER_OF_TRAVELLERS);
		String travellersPerCategoryName = getShortName(TicketJSONKey.TRAVELLERS_PER_CATEGORY);

		JSONObject travellersPerCategoryList = ticketMetaData.getJSONObject(indexInMetaDataArray);
		JSONUtil.verifyNumberOfKeys(travellersPerCategoryList, 1, "Travelers per category list");

		JSONArray travellersPerCategoryArray = JSONUtil.getJSONArray(travellersPerCategoryName, 1, travellersPerCategoryList);
		JSONObject travellersPerCategoryObject = travellersPerCategoryArray.getJSONObject(0);

		// offerCategory=true requires the seats key besides category and travelers, three keys in
		// all; false requires exactly two.
		int numberOfKeysInObject = offerCategory ? 3 : 2;
		//Optional class field can make this object contain 3 instead of 2 keys
		JSONUtil.verifyNumberOfKeys(travellersPerCategoryObject, numberOfKeysInObject, "Travelers per category");

		String travellerCategoryValue = travellersPerCategoryObject.getString(travellerCategoryName);
		TravellerCategory travellerCategory = getTravellerCategory(travellerCategoryValue);

		TravellersPerCategoryMetadata.Builder builder =
				new TravellersPerCategoryMetadata.Builder().travellerCategory(travellerCategory);

		// A count of 0 is rejected too, and the error message names the category.
		int numberOfTravellersWithSameTravellerCategory = travellersPerCategoryObject.getInt(numberOfTravellersInCategoryName);
		// We currently only support one traveller per category
		verifyTravelersInCategory(numberOfTravellersWithSameTravellerCategory, 1, travellerCategory);

		if (offerCategory) {
			String ticketClassName = getShortName(TicketJSONKey.SEATS);
			JSONArray ticketClasses = JSONUtil.getJSONArray(ticketClassName, 1, travellersPerCategoryObject);
			// Only the first seats element is read and becomes the ticket class; when
			// offerCategory is false the built result's class stays null.
			String ticketClass = ticketClasses.getString(0);

			builder.ticketClass(ticketClass);
		}

		return builder.build();
	}

	/**
	 * Turns a short name such as "sen" into its enum key and passes the long name, "senior", to
	 * TravellerCategory; an IllegalArgumentException from either call becomes a ParseMTBException.
	 */
	private TravellerCategory getTravellerCategory(String shortName) throws ParseMTBException {
		try {
			TicketJSONKey travelerCategoryJsonKey = TicketJSONKey.getTicketJSONKeyWithShortName(shortName, namespaceEncodingSerialNumber);
			return TravellerCategory.fromMTBCategory(travelerCategoryJsonKey.getName());

		} catch (IllegalArgumentException e) {
			throw new ParseMTBException(String.format("Failed to find a traveller category mapped to '%s'.", shortName), e);
		}
	}

	private void verifyTravelersInCategory(int actual, int expected, TravellerCategory travellerCategory) throws ParseMTBException {
		if (actual != expected) {
			throw new ParseMTBException(String.format("Incorrect number of travellers in category '%s'. Expected %s, but was %s.",
					travellerCategory.getMTBCategory(), expected, actual));

		}
	}

	public Money parseRenderedFare(int indexInMetaDataArray) throws ParseMTBException, JSONException {

		String amountName = getShortName(TicketJSONKey.AMOUNT);
		String currencyName = getShortName(TicketJSONKey.CURRENCY);
		String renderedFareName = getShortName(TicketJSONKey.RENDERED_FARE);

		JSONObject renderedFareObject = ticketMetaData.getJSONObject(indexInMetaDataArray);
		JSONUtil.verifyNumberOfKeys(renderedFareObject, 1, "Rendered fare");

		JSONObject renderedFare = JSONUtil.getJSONObject(renderedFareName, 2, renderedFareObject);
		// The amount is read as a double; Currency.getInstance throws IllegalArgumentException for
		// an unknown code, and this method does not catch it.
		double amount = renderedFare.getDouble(amountName);
		Currency currency = Currency.getInstance(renderedFare.getString(currencyName));

		return new Money(amount, currency);
	}

	private String getShortName(TicketJSONKey ticketJSONKey) {

		return ticketJSONKey.getShortName(namespaceEncodingSerialNumber);
	}
}
