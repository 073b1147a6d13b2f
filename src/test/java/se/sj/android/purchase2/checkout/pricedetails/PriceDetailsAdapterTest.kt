/*
 * Builds three journeys of price info from small fixture builders, hands them to the adapter and
 * reads back every row it produces. The test checks three things: the last row's totals, the order
 * of row kinds, and which prices turn into extra price rows. Stations, times and the traveller's
 * ticket are fixed in the builders. Only the totals, booking fees, family discount flags, segment
 * counts and segment extras vary between journeys.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.app.Application
import com.melsanor.apputils.common.collect.ImmutableList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.threeten.bp.ZonedDateTime
import se.sj.android.api.objects.Price

/** The rows of the checkout's price details, and the total and booking fee it sums over the journeys. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class PriceDetailsAdapterTest {
    /**
     * One fixed instant serves as both departure and arrival everywhere, so no row depends on
     * times.
     */
    private val time = ZonedDateTime.parse("2026-12-14T08:00+01:00")

    /**
     * A segment has no extras by default; a placement price or an addon gives it a price that
     * should come out as a PriceInfo row.
     */
    private fun segment(addons: List<Itinerary.PriceInfo> = emptyList(), placement: Price? = null) = Itinerary.Segment(
        fromStation = "Cst", toStation = "G", producer = "SJ", isSJ = true, isEuroNight = false,
        addons = addons, placementPrice = placement, isSecondClassOnly = false,
    )

    /**
     * Every itinerary has a single adult traveller with a ticket price of 400 riding the given
     * segments; two segments stand for a change of trains.
     */
    private fun itinerary(vararg segments: Itinerary.Segment) = Itinerary(
        "Cst", "G", time, time, ImmutableList.of(
            Itinerary.Traveller(null, "ADULT", false, Itinerary.Traveller.ItineraryPrice("2 klass", "Fullt flexibel", Price(400.0)), segments.toList()),
        ),
    )

    /**
     * A null fee means the journey has no booking fee at all, a null Price rather than zero.
     */
    private fun journey(total: Double, fee: Double?, familyDiscount: Boolean, vararg itineraries: Itinerary) =
        JourneyPriceInfo(Price(total), fee?.let { Price(it) }, familyDiscount, "Cst", "G", time, time, itineraries.toList())

    @Test
    fun theTotalRowSumsEveryJourneysPriceAndBookingFee() {
        // The listener does nothing, since only the rows are read.
        val adapter = PriceDetailsAdapter(RuntimeEnvironment.getApplication(), object : PriceDetailsAdapter.ClickListener {
            override fun onFamilyDiscountInformationButtonClicked() = Unit
        })
        // Worked totals: 500 + 300.5 + 100 = 900.5 and fees 20 + 15 = 35, the second journey
        // adding none; only the second journey has the family discount, which is enough for the
        // total row's flag.
        adapter.journeyPriceInfo = listOf(
            // Two itineraries, the first with a change of trains.
            journey(500.0, 20.0, false, itinerary(segment(), segment(placement = Price(50.0))), itinerary(segment())),
            journey(300.5, null, true, itinerary(segment(addons = listOf(Itinerary.PriceInfo("Frukost", Price(95.0)))))),
            journey(100.0, 15.0, false, itinerary(segment())),
        )
        // Every position is read so the whole row list can be compared.
        val items = (0 until adapter.itemCount).map { adapter.getItem(it) }

        assertEquals(TotalPriceItem(Price(900.5), Price(35.0), hasFamilyDiscount = true), items.last())
        // Itinerary headers only where a journey has several itineraries, segment rows only where a
        // traveller changes trains; each itinerary's prices and extras, and a divider after it.
        assertEquals(
            listOf(
                "JourneyHeader", "ItineraryHeader", "Itinerary", "Traveller", "ItineraryPrice", "Segment", "Segment", "PriceInfo", "Divider",
                "ItineraryHeader", "Itinerary", "Traveller", "ItineraryPrice", "Divider",
                "JourneyHeader", "Itinerary", "Traveller", "ItineraryPrice", "PriceInfo", "Divider",
                "JourneyHeader", "Itinerary", "Traveller", "ItineraryPrice", "Divider",
                "TotalPrice",
            ),
            items.map { it.javaClass.simpleName.removeSuffix("Item") },
        )
        // Only the 50 placement on the first journey's second segment and the 95 addon become
        // PriceInfo rows; the 400 ticket price shows in ItineraryPrice rows instead.
        assertEquals(listOf(Price(50.0), Price(95.0)), items.filterIsInstance<PriceInfoItem>().map { it.price })
    }
}
