/*
 * Tests the timetable filter sheet's two-stage model and its conversion into search parameters.
 * FilterHandler holds the applied TimetableFilters and a MutableTimetableFilters draft built from
 * them and a TimetableFilterConfig. Edits change only the draft until applyFilters copies it over,
 * and clearFilters resets the draft. asParameter turns applied filters plus a date into the
 * search's additional-filter parameter. A separate test maps an API config response to a filter
 * config.
 */
package se.sj.android.purchase.timetable.filter

import androidx.compose.runtime.mutableStateOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.fagus.api.journey_search.ApiConfigResponse
import se.sj.android.fagus.api.journey_search.ApiFilterConfig
import se.sj.android.fagus.api.journey_search.ApiGroupSettings
import se.sj.android.fagus.api.journey_search.ApiSalesChannel
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.config.asPurchaseTimetableFilterConfig
import se.sj.android.purchase.config.model.FilterConfig
import se.sj.android.purchase.config.model.TimetableFilterConfig

/** The timetable's filter sheet: what counts as a changed filter, and what the search then asks for. */
class TimetableFiltersTest {
    /**
     * The default config, in which high-speed trains default to on and the via-station filter is
     * enabled.
     */
    private val config = TimetableFilterConfig.Default
    private val date = LocalDate.of(2026, 3, 10)

    @Test
    fun draftCountsChangedFiltersAndIsAppliedOnlyOnApply() {
        val applied = mutableStateOf(TimetableFilters(sjRegional = false))
        // The draft is seeded from the applied value when it is built, so both states start out
        // equal.
        val handler = FilterHandler(applied, mutableStateOf(MutableTimetableFilters(applied.value, config)), config)
        val draft = handler.mutableFilters.value
        // The applied value wins over the configured default
        assertEquals(false, draft.sjRegional!!.value)
        assertEquals(true, draft.sjHighSpeed!!.value)
        // Only the regional setting differs from its default, which makes one changed filter.
        assertEquals(1, draft.numberOfAppliedFilters)

        draft.onlyDirectJourneys!!.value = true
        draft.minTransferTime!!.value = "15"
        draft.viaStation!!.value = Station("740000003", "Hallsberg", null)
        // Direct journeys and transfer time count as one filter
        assertEquals(3, draft.numberOfAppliedFilters)
        assertTrue(draft.shouldSendTravelMethodFilters)
        // Editing the draft leaves the applied value untouched until applyFilters runs.
        assertEquals(TimetableFilters(sjRegional = false), applied.value)

        // Copies the whole draft into the applied state, so the earlier regional setting carries
        // over together with the new edits.
        handler.applyFilters()
        assertEquals(true, applied.value.onlyDirectJourneys)
        assertEquals(false, applied.value.sjRegional)
        assertEquals("740000003", applied.value.viaStation!!.id)

        // Clearing gives a draft with no changed filters and no travel-method filters to send.
        handler.clearFilters()
        assertEquals(0, handler.mutableFilters.value.numberOfAppliedFilters)
        assertFalse(handler.mutableFilters.value.shouldSendTravelMethodFilters)

        // A filter that the config turns off has no state and is never applied
        val noVia = MutableTimetableFilters(TimetableFilters(), config.copy(viaStationFilter = FilterConfig(false, null)))
        assertNull(noVia.viaStation)
        assertNull(noVia.asAppliedFilters().viaStation)
    }

    @Test
    fun appliedFiltersBecomeTheSearchParameter() {
        // Default filters produce no parameter at all.
        assertNull(TimetableFilters().asParameter(date))

        // Every type on: no type list; the direct-journey flag and transfer time are sent as they are
        val direct = MutableTimetableFilters(TimetableFilters(onlyDirectJourneys = true, minTransferTime = "10"), config)
            .asAppliedFilters().asParameter(date)!!
        assertNull(direct.allowedServiceTypes)
        assertEquals(true, direct.onlyDirectJourneys)
        assertEquals("10", direct.minTransferTime)
        assertNull(direct.viaStations)

        // One type off: the other six are asked for, in a fixed order
        val noBus = MutableTimetableFilters(TimetableFilters(expressBusses = false), config).asAppliedFilters()
        // With express buses off, the other six service types are listed, in the conversion's own
        // order.
        assertEquals(
            listOf("SJ_HIGH", "SJ_IC", "SJ_REG", "SJ_NT", "X_TRAINOPS", "X_PTA"),
            noBus.asParameter(date)!!.allowedServiceTypes,
        )
        val noHighSpeed = TimetableFilters(sjHighSpeed = false, sjRegional = true, sjIntercity = true)
        // Built directly without the config, types left unset are not sent, so only the two set to
        // true appear.
        assertEquals(listOf("SJ_IC", "SJ_REG"), noHighSpeed.asParameter(date)!!.allowedServiceTypes)

        // Times: an arrival before the departure time is on the next day
        val night = TimetableFilters(
            departureTime = LocalTime.of(22, 0),
            arrivalTime = LocalTime.of(6, 30),
            viaStation = Station("740000001", "Stockholm C", null),
        ).asParameter(date)!!
        assertEquals(LocalDateTime.of(2026, 3, 10, 22, 0), night.departureDateTime)
        // The 06:30 arrival is earlier than the 22:00 departure, so it moves to the following day.
        assertEquals(LocalDateTime.of(2026, 3, 11, 6, 30), night.arrivalDateTime)
        assertEquals(listOf("740000001"), night.viaStations)
        val day = TimetableFilters(departureTime = LocalTime.of(8, 0), arrivalTime = LocalTime.of(12, 0)).asParameter(date)!!
        // A noon arrival after an 08:00 departure stays on the search date.
        assertEquals(LocalDateTime.of(2026, 3, 10, 12, 0), day.arrivalDateTime)
        val arrivalOnly = TimetableFilters(arrivalTime = LocalTime.of(9, 0)).asParameter(date)!!
        // With no departure time there is nothing to compare against, so the arrival keeps the
        // search date and no departure is sent.
        assertNull(arrivalOnly.departureDateTime)
        assertEquals(LocalDateTime.of(2026, 3, 10, 9, 0), arrivalOnly.arrivalDateTime)
    }

    @Test
    fun aTransferTimeFilterWithoutDefaultValuesHasNoDefault() {
        // A transfer-time filter with an empty list of default values, allowed for new bookings.
        val transferTime = ApiFilterConfig("minTransferTime", "ENUM", defaultValues = emptyList(), allowedUsages = listOf("newBooking"))
        val response = ApiConfigResponse(
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            ApiSalesChannel("APP", ApiGroupSettings(1, 9, 9, 9)),
            listOf(transferTime),
        )
        // The mapped filter comes out enabled, with null as its default when the list of defaults
        // is empty.
        assertEquals(FilterConfig<String?>(true, null), response.asPurchaseTimetableFilterConfig().minTransferTime)
    }
}
