package se.prineza.x2ab.mtb.util;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketJSONKey;
import se.prineza.x2ab.mtb.util.ticket.v1_2.TicketParser;

public class TicketJSONUtil {

  private TicketJSONUtil() {
    // Prevent initialization
  }

  /**
   * Converts the ticket bundle to original keys.
   * If the ticket does not have a namespace encoding, the ticket bundle is returned unchanged.
   * 
   * @param terseTicketJsonBundle The terse ticket JSON as bundle.
   * @return The ticket as original JSON as bundle.
   */
  @SuppressWarnings("java:S3776")
  public static String toOriginalTicketBundleJSON(String terseTicketJsonBundle) throws ParseMTBException {
    try {
      JSONObject ticketBundleJson = new JSONObject(terseTicketJsonBundle);
      Iterator<String> keys = ticketBundleJson.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        JSONArray jsonArray = ticketBundleJson.getJSONArray(key);
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject keyObject = jsonArray.getJSONObject(i);
          JSONObject originalKeys = getOriginalTicketJSON(keyObject);
          jsonArray.put(i, originalKeys);
        }
      }
      return ticketBundleJson.toString();
    }
    catch (Exception e) {
      throw new ParseMTBException(
          String.format("Failed to process ticket bundle JSON '%s'. Error message: %s", terseTicketJsonBundle,
              e.getMessage()),
          e);
    }
  }


  private static JSONObject getOriginalTicketJSON(JSONObject terseTicketJSON) throws ParseMTBException, JSONException {
    String originalKeysTicketJson = toOriginalTicketJSON(terseTicketJSON.toString());

    return new JSONObject(originalKeysTicketJson);
  }


  /**
   * Converts a terse ticket JSON to its original format.<br>
   * If the ticket does not have a namespace encoding, the ticket is returned unchanged.
   * 
   * @param terseTicketJson The terse ticket JSON string.
   * @return The ticket as original JSON.
   */
  public static String toOriginalTicketJSON(String terseTicketJson) throws ParseMTBException {
    int namespaceSerialNumber = getNamespaceEncodingSerialNumber(terseTicketJson);

    Map<String, String> mappings = TicketJSONKey.getMappings(namespaceSerialNumber);
    for (Map.Entry<String, String> mapping : mappings.entrySet()) {
      String originalKey = mapping.getKey();
      String encodedKey = mapping.getValue();
      // The key can exist multiple times in nested entities.
      // After replacement, the key will be inserted with a char indentation
      // - That is why the key must be found without the ending
      String keyFormat = "\"" + encodedKey + "\":";
      String replaceFormat = "\"" + originalKey + "\":";

      terseTicketJson = terseTicketJson.replaceAll(keyFormat, replaceFormat);
    }
    String travellerCategoryKey = TicketJSONKey.TRAVELLER_CATEGORY.getName();
    for (TravellerCategory value : TravellerCategory.values()) {
      String terseCategory = value.getMTBCategory();
      String terseCategoryFormat = "\"" + travellerCategoryKey + "\":\"" + mappings.get(terseCategory) + "\"";
      String replaceCategoryFormat = "\"" + travellerCategoryKey + "\":\"" + terseCategory + "\"";
      if (terseTicketJson.contains(terseCategoryFormat)) {
        terseTicketJson = terseTicketJson.replaceAll(terseCategoryFormat, replaceCategoryFormat);
      }
    }

    return terseTicketJson;
  }


  /**
   * Retrieves the namespace serial number from a terse JSON ticket string.
   *
   * @param terseTicketJson JSON string representation.
   * @return The namespace serial number extracted from the ticket.
   */
  private static int getNamespaceEncodingSerialNumber(String terseTicketJson) throws ParseMTBException {
    try {
      TicketParser ticketParser = new TicketParser(terseTicketJson);
      JSONObject ticketJson = ticketParser.getTicketObject();
      return ticketParser.getNamespaceEncodingSerialNumber(ticketJson);
    }
    catch (Exception e) {
      throw new ParseMTBException(
          String.format("Failed to get namespace encoding serial number from ticket JSON '%s'. Error message: %s",
              terseTicketJson, e.getMessage()),
          e);
    }
  }
}
