/*
 * Base for objects that carry loyalty card numbers, which Gson fills through
 * LoyaltyCardNumbersAdapter.
 */
package se.sj.android.api.objects;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import se.sj.android.api.converters.LoyaltyCardNumbersAdapter;
import se.sj.android.util.CollectionUtils;

public abstract class LoyaltyCardContainer extends AbsObject {

    @JsonAdapter(LoyaltyCardNumbersAdapter.class)
    List<String> loyaltyCards;

    public boolean hasLoyaltyCard() {
        return !CollectionUtils.isEmpty(loyaltyCards);
    }

    public String getLoyaltyCardNumber() {
        // Returns the first card number, or null when hasLoyaltyCard reports no cards.
        return hasLoyaltyCard() ? loyaltyCards.get(0) : null;
    }

}
