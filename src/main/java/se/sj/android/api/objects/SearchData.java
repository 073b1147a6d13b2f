/*
 * Holds timetable tokens, a list of consumers with optional person names, and pricing tokens
 * looked up by string key. getPricingToken and pricingTokenExists read the pricingTokens map.
 */
package se.sj.android.api.objects;

import java.util.List;
import java.util.Map;

public class SearchData extends AbsObject {

    /**
     * Keys that can be passed to getPricingToken and pricingTokenExists.
     */
    public static final String PRICING_TOKEN_KEY_POINTS = "POINTS";
    public static final String PRICING_TOKEN_KEY_STANDARD = "STANDARD";

    public String returnTimetableToken;

    public String timetableToken;

    public List<Consumer> consumers;

    public Map<String, PricingToken> pricingTokens;

    public PricingToken getPricingToken(String key) {
        // Returns null when the key is absent or mapped to null.
        return pricingTokens.get(key);
    }

    public boolean pricingTokenExists(String pricingTokenKey) {
        // Returns false both for an absent key and for a key mapped to a null PricingToken.
        return getPricingToken(pricingTokenKey) != null;
    }

    public static class Consumer extends AbsObject {

        public Person personCustomer;

        public static class Person extends AbsObject {

            public Name personName;

        }

    }

    public static class PricingToken {

        public String token;

    }

}
