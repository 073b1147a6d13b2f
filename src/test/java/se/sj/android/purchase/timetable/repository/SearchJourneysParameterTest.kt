/*
 * Checks how a SearchJourneysParameter maps to the journey search request bodies. One shared
 * parameter is built for either direction. The outbound POST body puts the date in departureDate
 * and the filters in the outbound slot. Inbound bodies, whether PATCH or POST, use returnDate and
 * the inbound slot and leave the outbound side null. Passenger ages, the contract id and the promo
 * codes are checked on the outbound body.
 */
package se.sj.android.purchase.timetable.repository

import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import se.sj.android.fagus.api.journey_search.ApiAdditionalSearchFiltersParameter
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.SearchJourneyDirection

/** What the timetable's search sends: the date and filters go to the slot of the leg's direction. */
class SearchJourneysParameterTest {
    private val date = LocalDate.of(2026, 3, 10)
    /**
     * Domain filters with LocalDateTime values, where the arrival falls on the day after the
     * departure.
     */
    private val filters = AdditionalFiltersParameter(
        onlyDirectJourneys = true,
        minTransferTime = "TWENTY_MINUTES",
        allowedServiceTypes = listOf("SJ_HIGH"),
        departureDateTime = LocalDateTime.of(2026, 3, 10, 22, 0),
        arrivalDateTime = LocalDateTime.of(2026, 3, 11, 6, 30),
    )
    /**
     * The expected API form: the same values, with the date-times written as ISO local strings
     * without seconds.
     */
    private val apiFilters = ApiAdditionalSearchFiltersParameter(
        onlyDirectJourneys = true,
        minTransferTime = "TWENTY_MINUTES",
        allowedServiceTypes = listOf("SJ_HIGH"),
        departureDatetime = "2026-03-10T22:00",
        arrivalDatetime = "2026-03-11T06:30",
    )
    private val child = Passenger(id = "c", passengerCategory = PassengerCategory(PassengerCategoryType.ChildAndYouth, 9))

    /**
     * One passenger with only an id and one nine-year-old child, plus a contract id and a promo
     * code, so every copied field has a value to check.
     */
    private fun parameter(direction: SearchJourneyDirection) = SearchJourneysParameter(
        date = date,
        originId = "740000001",
        destinationId = "740000003",
        direction = direction,
        passengers = listOf(Passenger(id = "a"), child),
        corporateAgreementId = "contract",
        promoCodes = listOf("PROMO"),
        additionalFilters = filters,
    )

    @Test
    fun outboundAndInboundSearchesFillTheirOwnSlots() {
        // The origin and destination ids pass through unchanged.
        val outbound = parameter(SearchJourneyDirection.OUTBOUND).asPostSearchRequestBody()
        assertEquals("740000001", outbound.origin)
        assertEquals("740000003", outbound.destination)
        assertEquals(date, outbound.departureDate)
        assertNull(outbound.returnDate)
        assertEquals(apiFilters, outbound.outboundAdditionalSearchFilters)
        assertNull(outbound.inboundAdditionalSearchFilters)
        assertEquals("contract", outbound.contractId)
        assertEquals(listOf("PROMO"), outbound.promoCodes)
        // Adults are sent without an age, children with theirs
        assertEquals(listOf(null, 9), outbound.passengers.map { it.passengerCategory.age })

        // The PATCH body for an inbound leg leaves the departure date and the outbound filters
        // empty.
        val inbound = parameter(SearchJourneyDirection.INBOUND).asPatchSearchRequestBody()
        assertNull(inbound.departureDate)
        assertEquals(date, inbound.returnDate)
        assertNull(inbound.outboundAdditionalSearchFilters)
        assertEquals(apiFilters, inbound.inboundAdditionalSearchFilters)

        // A POST for an inbound leg routes the date and filters the same way as the PATCH.
        val inboundPost = parameter(SearchJourneyDirection.INBOUND).asPostSearchRequestBody()
        assertEquals(date, inboundPost.returnDate)
        assertEquals(apiFilters, inboundPost.inboundAdditionalSearchFilters)
        assertNull(inboundPost.outboundAdditionalSearchFilters)
    }
}
