package se.sj.android.api.objects;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.melsanor.apputils.common.collect.ImmutableMap;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Map;

import org.threeten.bp.LocalDate;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.util.Preconditions;

/**
 * Information needed to buy MultiRide Tickets, including the discount search tokens.
 */
@AutoValue
public abstract class SearchMultirideTicketData {
    /**
     * Key of the full-price token in discountSearchTokens, used when getSearchToken is given a
     * null id.
     */
    public static final String SEARCH_TOKEN_KEY_STANDARD = "STANDARD";

    /**
     * Discount search tokens.
     *
     * Keys are SEARCH_TOKEN_KEY_STANDARD (above) for the full-price ticket, and the discounts' ids for the
     * discounted tickets.
     */
    public abstract ImmutableMap<String, String> discountSearchTokens();

    /**
     * Latest start date among all discounts.
     */
    @Wrapped
    public abstract @Nullable LocalDate latestDiscountStartDate();

    /**
     * Looks up the token for a discount id, or the STANDARD token when id is null. The lookup goes
     * through requireNotNull, so an id with no entry in the map fails instead of yielding null.
     */
    public String getSearchToken(@Nullable String id) {
        return Preconditions.requireNotNull(id != null ? discountSearchTokens().get(id) : discountSearchTokens().get(SEARCH_TOKEN_KEY_STANDARD));
    }

    @VisibleForTesting
    public static SearchMultirideTicketData create(Map<String, String> discountSearchTokens, @Nullable LocalDate latestDiscountStartDate) {
        // The map is copied into an ImmutableMap, so later changes to the caller's map don't reach
        // this object.
        return new AutoValue_SearchMultirideTicketData(
            ImmutableMap.copyOf(discountSearchTokens),
            latestDiscountStartDate
        );
    }

    public static JsonAdapter<SearchMultirideTicketData> jsonAdapter(Moshi moshi) {
        return new AutoValue_SearchMultirideTicketData.MoshiJsonAdapter(moshi);
    }
}
