package se.sj.android.api.services;

import io.reactivex.Single;

import java.io.File;
import java.util.Locale;

import org.threeten.bp.LocalDate;

import se.sj.android.api.objects.DiscountConsumerAttributes;
import se.sj.android.api.objects.SJAPIDiscountBooking;
import se.sj.android.api.objects.SJAPIDiscountPrices;
import se.sj.android.api.objects.SearchMultirideTicketData;
import se.sj.android.api.parameters.BookDiscountParameter;
import se.sj.android.api.parameters.SearchMultirideTicketDataParameter;

/**
 * An interface to fetch and book discounts.
 */
public interface DiscountsApiService {

    /**
     * Fetches the attributes needed for communication with the discount API.
     *
     * @param locale The locale to use.
     * @param expansion The expansions to use.
     * @return Information fetched from the discount API
     */
    Single<DiscountConsumerAttributes> getDiscountConsumerAttributes(Locale locale, File expansion);

    /**
     * Book a discount.
     *
     * @param bookDiscountParameter Parameters on how to book the discount
     * @return Result of a booked discount order
     */
    Single<SJAPIDiscountBooking> createDiscountBooking(BookDiscountParameter bookDiscountParameter);

    /**
     * Get prices for discounts for a specific station.
     *
     * @param stationId Id of the station
     * @param date Departure date to get discounts for
     * @return Prices for different discounts
     */
    Single<SJAPIDiscountPrices> getDiscountPrices(String stationId, LocalDate date);

    /**
     * Search for multi-ride tickets by providing necessary parameters.
     *
     * @param multiTicketData Information about the traveler and route for tickets to search for.
     * @return Multiride ticket search data
     */
    Single<SearchMultirideTicketData> createSearchMultirideTicketData(SearchMultirideTicketDataParameter multiTicketData);
}
