/*
 * Validation helpers for parsing MTB JSON that reject any deviation in shape with
 * ParseMTBException. They check exact or bounded key counts, allowed key names and exact array
 * lengths, and they can fetch a child and check its size in one call. Key-name and key-count
 * checks are separate, so callers combine them to require a precise set of keys. areEqual compares
 * structure while ignoring the order of keys and of array elements.
 */
package se.sj.android.mtb.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.sj.android.mtb.domain.exception.ParseMTBException;

public class JSONUtil {

    private JSONUtil() {
    }

    public static void verifyNumberOfKeys(JSONObject jsonObject, int numberOfExpectedKeys, String objectName)
            throws ParseMTBException {
        if (jsonObject.length() != numberOfExpectedKeys) {
            throw new ParseMTBException(String
                    .format("%s must contain %s keys, but it contains %s.", objectName, numberOfExpectedKeys, jsonObject.length()));
        }
    }

    /**
     * Both bounds are inclusive and the lower one is tested first; for example, min 2 and max 3
     * accepts 2 or 3 keys, while 4 keys fails with the at-most message.
     */
    public static void verifyNumberOfKeys(JSONObject jsonObject, int minNumberOfExpectedKeys, int maxNumberOfExpectedKeys,
                                          String objectName) throws ParseMTBException {
        if (jsonObject.length() < minNumberOfExpectedKeys) {
            throw new ParseMTBException(String
                    .format("%s must contain at least %s keys, but it contains %s.", objectName, minNumberOfExpectedKeys, jsonObject.length()));
        } else if (jsonObject.length() > maxNumberOfExpectedKeys) {
            throw new ParseMTBException(String
                    .format("%s must contain at most %s keys, but it contains %s.", objectName, maxNumberOfExpectedKeys, jsonObject.length()));
        }
    }

    /**
     * Only rejects unknown keys and never requires an allowed key to be present, so an empty
     * object passes.
     */
    public static void verifyNameOfKeys(JSONObject jsonObject, List<String> allowedKeys, String objectName)
            throws ParseMTBException {
        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            if (!allowedKeys.contains(key)) {
                throw new ParseMTBException(String
                        .format("%s contains key %s which is not allowed. Allowed keys are %s", objectName, key, allowedKeys));
            }
        }
    }

    public static void verifyNumberOfElements(JSONArray jsonArray, int numberOfExpectedElements, String arrayName)
            throws ParseMTBException {
        if (jsonArray.length() != numberOfExpectedElements) {
            throw new ParseMTBException(String
                    .format("%s must contain %s elements, but it contains %s.", arrayName, numberOfExpectedElements, jsonArray.length()));
        }
    }

    /**
     * A missing or non-object child makes org.json throw JSONException before the count check
     * runs; a wrong count throws ParseMTBException naming the child.
     */
    public static JSONObject getJSONObject(String jsonObjectName, int numberOfExpectedKeys, JSONObject parentJsonObject)
            throws ParseMTBException, JSONException {
        JSONObject jsonObject = parentJsonObject.getJSONObject(jsonObjectName);
        JSONUtil.verifyNumberOfKeys(jsonObject, numberOfExpectedKeys, "JSON object '" + jsonObjectName + "'");
        return jsonObject;
    }

    /**
     * Follows the same pattern for arrays: a missing or non-array child raises JSONException, and
     * a wrong length raises ParseMTBException.
     */
    public static JSONArray getJSONArray(String jsonArrayName, int numberOfExpectedElements, JSONObject parentJsonObject)
            throws ParseMTBException, JSONException {
        JSONArray jsonArray = parentJsonObject.getJSONArray(jsonArrayName);
        JSONUtil.verifyNumberOfElements(jsonArray, numberOfExpectedElements, "JSON array '" + jsonArrayName + "'");
        return jsonArray;
    }

    /**
     * Returns null only when the key is absent, so callers can treat the field as optional; a
     * present key goes through getString and any exception it throws.
     */
    public static String getStringValueIfKeyExists(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getString(key);
        }
        return null;
    }

    /**
     * Compares regardless of key order and array order. Repeats inside an array count, so [1,1]
     * differs from [1].
     */
    public static boolean areEqual(JSONObject jsonObject1, JSONObject jsonObject2) throws JSONException {
        Object element1 = convertJsonElement(jsonObject1);
        Object element2 = convertJsonElement(jsonObject2);

        return element1.equals(element2);
    }

    // Converts objects to maps and arrays to sets of element counts, so elements compare
    // regardless of order.
    private static Object convertJsonElement(Object element) throws JSONException {
        if (element instanceof JSONObject) {
            JSONObject jObject = (JSONObject) element;

            Iterator<String> keys = jObject.keys();
            HashMap<String, Object> map = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested values are converted recursively, so order is ignored at every depth.
                map.put(key, convertJsonElement(jObject.get(key)));
            }
            return map;
        } else if (element instanceof JSONArray) {
            JSONArray jArray = (JSONArray) element;
            Map<Object, Integer> counts = new HashMap<>();
            for (int i = 0; i < jArray.length(); i++) {
                // Each converted element is counted; for example, ["a","b","a"] yields a=2 and
                // b=1, which also matches ["b","a","a"].
                counts.merge(convertJsonElement(jArray.get(i)), 1, Integer::sum);
            }
            // The entry set compares element and count together, so equal sets mean the same
            // elements with the same multiplicities.
            Set<Object> set = new HashSet<>(counts.entrySet());
            return set;
        } else {
            // Scalars are compared with their own equals, so values of different Java types, such
            // as Integer 1 and Double 1.0, are unequal.
            return element;
        }
    }
}
