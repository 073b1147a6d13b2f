/*
 * Declares timetable, booking, station, price and placement requests, each answered by one RxJava
 * Single. Many calls are keyed by a string token rather than a full object. The three
 * reference-data calls take a cache File, and only getInformationRules accepts a null one.
 */
package se.sj.android.api.services

import io.reactivex.Single
import java.io.File
import java.util.Locale
import se.sj.android.api.objects.CompartmentProperties
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.OptionsPlacements
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.SJAPIJourneyBooking
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.objects.SJAPIStations
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.TravelReferenceData
import se.sj.android.api.parameters.BookingParameter
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.api.parameters.TimetableSearchRouteDataParameter
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureParameter

/**
 * The Suppress silences the lint rule that limits how many functions a type may declare.
 */
@Suppress("TooManyFunctions")
interface TravelsApiService {

    /**
     * The filter is nullable, so a timetable can be requested unfiltered.
     */
    fun getTimetable(
        timetableTokenString: String,
        filter: SJAPITimetableFilterParameter?,
    ): Single<SJAPITimetable>

    fun createBooking(bookingParameter: BookingParameter): Single<SJAPIJourneyBooking>

    fun getOptions(priceToken: String): Single<SJAPIOptions>

    fun getLocations(cacheFile: File): Single<SJAPIStations>

    fun createSearchData(body: TimetableSearchDataParameter): Single<SJAPISearchData>

    fun createSearchRouteData(body: TimetableSearchRouteDataParameter): Single<SJAPISearchData>

    /**
     * Needs a Locale as well as the cache file, unlike getLocations.
     */
    fun getTravelReferenceData(locale: Locale, cacheFile: File): Single<TravelReferenceData>

    fun getInformationRules(cacheFile: File?): Single<SJAPIInformationRules>

    fun getCompartmentProperties(compartmentPropertyToken: String):
            Single<CompartmentProperties>

    fun getPlacements(pricingToken: String): Single<List<Placement>>

    fun getOptionsPlacements(priceToken: String): Single<OptionsPlacements>

    fun getJourneyPrices(pricingToken: String, journeyToken: String): Single<SJAPIJourneyPrices>

    /**
     * Overload that adds a list of traveller indexes to filter the prices by.
     */
    fun getJourneyPrices(
        pricingToken: String,
        journeyToken: String,
        travellerFilterIndex: List<Int>,
    ): Single<SJAPIJourneyPrices>

    /**
     * Returns the same booking type as createBooking.
     */
    fun changeDeparture(parameter: ChangeDepartureParameter):
            Single<SJAPIJourneyBooking>
}
