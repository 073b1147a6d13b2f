package se.prineza.x2ab.mtb.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;

/**
 * A helper class to handle JSON.
 * 
 */
public class JSONUtil {
  
  
  private JSONUtil() {
      // Prevent instantiation
  }
  
  
  /**
   * Validates the number of keys in a JSON object
   * is equal to an expected number of keys.<br>
   * If the number of keys in the JSON 
   * does not match the expected numbers, an exception is thrown.  
   * 
   * @param jsonObject     The JSON object to be validated.
   * @param expectedCount  The expected number of keys.
   * @param text           The description of the JSON object used in the error message.
   * @throws ParseMTBException if the number of keys does not match the expected number.
   */
  public static void verifyNumberOfKeys(JSONObject jsonObject, int expectedCount, String text) throws ParseMTBException {
    if(jsonObject.length() != expectedCount) {
      String error = String.format("%s must contain %s keys, but it contains %s.", text, expectedCount, jsonObject.length());
      throw new ParseMTBException(error);
    }
  }
  
  
  /**
   * Validates if the number of keys in a JSON object
   * is within a specified range (inclusive).<br>
   * 
   * If the number of keys is below the minimum or above the maximum, a
   * ParseMTBException is thrown.
   * 
   * @param jsonObject The JSON object to be validated.
   * @param min        The minimum number of keys allowed for the JSON object.
   * @param max        The maximum number of keys allowed for the JSON object.
   * @param text       The description of the JSON object used in the error message.
   * @throws ParseMTBException If the number of keys in the JSON object falls outside the specified range.
   */
  public static void verifyNumberOfKeys(JSONObject jsonObject, int min, int max, String text) throws ParseMTBException {
    if(jsonObject.length() < min) {
      String error = String.format("%s must contain at least %s keys, but it contains %s.", text, min, jsonObject.length());
      throw new ParseMTBException(error);
    }
    if(jsonObject.length()  > max) {
      String error = String.format("%s must contain at most %s keys, but it contains %s.", text, max, jsonObject.length());
      throw new ParseMTBException(error);
    }
  }
  
  
  /**
   * Verifies if all keys in a JSON object are from a predefined list.<br>
   * If a key in the JSON object is not in allowed, a ParseMTBException is thrown.
   * 
   * @param jsonObject  The JSON object to be validated.
   * @param allowed     A list of allowed keys. Each key present in the JSON object must be in this list.
   * @param text        The description of the JSON object used in the error message.
   * @throws ParseMTBException if a key in the JSON object is not in allowed.
   */
  public static void verifyNameOfKeys(JSONObject jsonObject, List<String> allowed, String text) throws ParseMTBException {
    Set<String> keySet = jsonObject.keySet();
    for(String key : keySet) {
      if(!allowed.contains(key)) {
        String error = String.format("%s contains key %s which is not allowed. Allowed keys are %s", text, key, allowed);
        throw new ParseMTBException(error);
      }
    }
  }
  
  
  /**
   * Validates if the number of elements in a JSON array
   * is equal to an expected number.<br>
   * If the number of elements in the JSON array
   * does not match the expected numbers, an exception is thrown.  
   * 
   * @param jsonArray The JSON array to be validated.
   * @param count     The expected number of elements.
   * @param text      The description of the JSON array used in the error message.
   * @throws ParseMTBException  if the number of elements does not match the expected number.
   */
  public static void verifyNumberOfElements(JSONArray jsonArray, int count, String text) throws ParseMTBException {
    if(jsonArray.length() != count) {
      String error = String.format("%s must contain %s elements, but it contains %s.", text, count, jsonArray.length());
      throw new ParseMTBException(error);
    }
  }
  
  
  /**
   * Retrieves and verifies a JSONObject from a given JSONObject.
   *  
   * @param key         The key associated with the desired JSON object.
   * @param keys_count  The expected number of keys in the nested JSON object.
   * @param root        The parent JSON object containing the nested JSON object.
   * @return            The JSON object found at the specified key that contains the expected number of keys.
   * @throws ParseMTBException If the nested JSON object does not contain the expected number of keys.
   */
  @SneakyThrows
  public static JSONObject getJSONObject(String key, int keys_count, JSONObject root) throws ParseMTBException {
    JSONObject jsonObject = root.getJSONObject(key);
    JSONUtil.verifyNumberOfKeys(jsonObject, keys_count, "JSON object '" + key + "'");
    
    return jsonObject;
  }

  
  /**
   * Retrieves and verifies a JSONArray from a given JSONObject.
   *  
   * @param key             The key associated with the desired JSON array.
   * @param elements_count  The expected number of elements in the nested JSON array.
   * @param root            The parent JSON object containing the nested JSON array.
   * @return                The JSON array found at the specified key that contains the expected number of elements.
   * @throws ParseMTBException If the nested JSON array does not contain the expected number of elements.
   */
  @SneakyThrows
  public static JSONArray getJSONArray(String key, int elements_count, JSONObject root) throws ParseMTBException {
    JSONArray jsonArray = root.getJSONArray(key);
    JSONUtil.verifyNumberOfElements(jsonArray, elements_count, "JSON array '" + key + "'");
    
    return jsonArray;
  }

  
  /**
   * Retrieves the value associated with a given key 
   * from a given JSONObject if the key exists.<br>
   * If the key does not exist in the JSONObject, null is returned.
   *  
   * @param key         The key associated with the intended string value.
   * @param jsonObject  The JSON object containing a key/value pair.
   * @return            The value associated with the key, or null if the key does not exist in the JSON object.
   */
  @SneakyThrows
  public static String getStringValueIfKeyExists(JSONObject jsonObject, String key) {
    String value = null;
    if(jsonObject.has(key)) {
      value = jsonObject.getString(key);
    }
    
    return value;
  }
    

  /**
   * Compares two JSON objects for equality.
   * Returns true if both are identical; otherwise, returns false.
   * Arrays are compared without regard to element order.
   * 
   * @param json1  The first JSON object.
   * @param json2  The second JSON object.
   * @return  True if both JSON objects are equal, false otherwise. 
   */
  public static boolean areEqual(JSONObject json1, JSONObject json2) {
    return convertJsonElement(json1).equals(convertJsonElement(json2));
  }
  
  
  @SneakyThrows
  private static Object convertJsonElement(Object value) {
    if (value instanceof JSONObject) {
      JSONObject valueJson = (JSONObject) value;
      Iterator<String> keys = valueJson.keys();
      Map<String, Object> convertedObject = new HashMap<>();
      while(keys.hasNext()) {
        String key = keys.next();
        convertedObject.put(key, convertJsonElement(valueJson.get(key)));
      }

      return convertedObject;
    }

    if (value instanceof JSONArray) {
      JSONArray valueJsonArray = (JSONArray) value;
      Map<Object, Integer> counts = new HashMap<>();
      for(int i = 0; i < valueJsonArray.length(); i++) {
        counts.merge(convertJsonElement(valueJsonArray.get(i)), 1, Integer::sum);
      }
      Set<Object> convertedSet = new HashSet<>(counts.entrySet());
      
      return convertedSet;
    }

    return value;
  }
}
