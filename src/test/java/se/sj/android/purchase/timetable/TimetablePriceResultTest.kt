/*
 * Checks how the offer result fetched for each departure becomes the PriceResult that the
 * timetable shows. asStates pairs each departure, in the order of the departure list, with a state
 * looked up by id in a map. A success gives Available or Unavailable, and a failure gives Failed
 * with the departure id. A null value or a missing key gives no state. asResult is tested on its
 * own for an offer that has only a point price.
 */
package se.sj.android.purchase.timetable

import java.io.IOException
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.timetable.BaseTimetableViewModel.PriceResult

/** The price state that the timetable shows beside each departure, from the offers fetched so far. */
class TimetablePriceResultTest {
    /**
     * Builds a departure with the given id that runs from the given hour to three hours later on
     * one fixed day; only the id matters to the assertions.
     */
    private fun departure(id: String, hour: Int) = Departure(
        id = id,
        origin = Station("740000001", "Stockholm C", null),
        destination = Station("740000003", "Göteborg C", null),
        numberOfChanges = 0,
        legs = emptyList(),
        departureTime = LocalDateTime.of(2026, 3, 10, hour, 0),
        arrivalTime = LocalDateTime.of(2026, 3, 10, hour + 3, 0),
        duration = "PT3H",
        direction = SearchJourneyDirection.OUTBOUND,
        unavailableReasons = null,
        producer = Producer.SJ_ONLY,
        isCoveredByResplus = false,
    )

    @Test
    fun eachDepartureKeepsItsOrderAndGetsItsOwnPriceState() {
        // Has both a money and a point price, so the test expects Available with the pair, the
        // promotion flag and the status list.
        val priced = Offers.emptyOffers.copy(
            priceFrom = Price(price = 395.0),
            pointPrice = PointPrice(points = 3950.0),
            hasPromotionPrice = true,
            departureStatus = listOf("ON_TIME"),
        )
        val moneyOnly = Offers.emptyOffers.copy(priceFrom = Price(price = 250.0), pointPrice = null)
        // Has neither a money nor a point price, so the test expects Unavailable carrying this
        // status list.
        val soldOut = Offers.emptyOffers.copy(priceFrom = null, pointPrice = null, departureStatus = listOf("FULL"))
        val departures = listOf(departure("d6", 6), departure("d8", 8), departure("d10", 10), departure("d12", 12), departure("d14", 14), departure("d16", 16))
        // The keys are in a different order from the departures, and d12 has no entry at all,
        // which shows that the output follows the departure list rather than the map.
        val offers = mapOf(
            "d14" to Result.success(priced),
            "d6" to Result.success(soldOut),
            "d8" to Result.failure(IOException("offline")),
            "d10" to null,
            "d16" to Result.success(moneyOnly),
        )

        val states = (departures to offers).asStates()

        assertEquals(listOf("d6", "d8", "d10", "d12", "d14", "d16"), states.map { it.first.id })
        assertEquals(PriceResult.Unavailable(listOf("FULL")), states[0].second)
        // The IOException itself is not kept; the Failed state holds only the departure id.
        assertEquals(PriceResult.Failed("d8"), states[1].second)
        // Fetching (null in the map) and not asked for yet (no entry) both show no price
        assertNull(states[2].second)
        assertNull(states[3].second)
        val available = states[4].second as PriceResult.Available
        assertEquals(Price(price = 395.0) to PointPrice(points = 3950.0), available.priceFrom)
        assertTrue(available.hasPromotionPrice)
        assertEquals(true, available.isTravelPassApplied)
        assertEquals(listOf("ON_TIME"), available.offersDepartureStatus)
        // A money price alone is enough to be bookable
        assertEquals(Price(price = 250.0) to null, (states[5].second as PriceResult.Available).priceFrom)
    }

    @Test
    fun aPointPriceAloneIsEnoughToBeBookable() {
        val pointsOnly = Offers.emptyOffers.copy(priceFrom = null, pointPrice = PointPrice(points = 3950.0))

        // asResult is called directly on a Result, together with the departure id it reports.
        val result = Result.success(pointsOnly).asResult("d6")

        assertEquals(null to PointPrice(points = 3950.0), (result as PriceResult.Available).priceFrom)
    }
}
