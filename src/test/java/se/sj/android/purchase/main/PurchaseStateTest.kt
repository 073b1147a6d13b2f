/*
 * Tests PurchaseState as plain objects, with no Android setup. The first test covers the passenger
 * list (add, replace, update by id, and leaving lap children out of the journey) and the filters
 * kept for each direction. The second test sets a booking that holds a point-priced outbound and
 * inbound journey. It checks the times taken from each journey, the points that each leg reserves
 * against the other, and whether a class is affordable from the member's balance once those points
 * are taken off.
 */
package se.sj.android.purchase.main

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.SearchJourneyDirection.INBOUND
import se.sj.android.fagus.model.shared.SearchJourneyDirection.OUTBOUND
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.profile.repository.CustomerMembership
import se.sj.android.profile.repository.PrioLevel
import se.sj.android.purchase.timetable.filter.TimetableFilters

/** The purchase flow's shared state: who travels, each leg's filters, and the points a booking holds. */
class PurchaseStateTest {

    @Test
    fun passengersAndFiltersThatTheSearchesRead() {
        val state = PurchaseState()
        // A new state starts with only Passenger.default.
        assertEquals(listOf(Passenger.default), state.passengers)

        val adult = Passenger(id = "adult")
        val lapChild = Passenger(id = "lap", isChildInLap = true)
        state.setPassengers(listOf(adult, lapChild))
        // An added passenger whose id is already present is ignored, so adult keeps a null first
        // name, as the next assertions show.
        state.addPassenger(Passenger(id = "adult", firstName = "Copy"))
        state.addPassenger(Passenger(id = "teen"))
        assertEquals(listOf("adult", "lap", "teen"), state.passengers.map { it.id })
        assertNull(state.getPassenger("adult")!!.firstName)
        state.updatePassenger(Passenger(id = "teen", firstName = "Tove"))
        // Updates match by id: an unknown id changes nothing.
        state.updatePassenger(Passenger(id = "nobody"))
        assertEquals(listOf(null, null, "Tove"), state.passengers.map { it.firstName })
        // A child in a lap takes no place on the journey
        assertEquals(listOf("adult", "teen"), state.journeyPassengers.map { it.id })

        // Filters are kept per direction: setting INBOUND leaves OUTBOUND at the default
        // TimetableFilters().
        state.setAppliedFilters(INBOUND, TimetableFilters(onlyDirectJourneys = true))
        assertEquals(TimetableFilters(), state.appliedFilters(OUTBOUND).value)
        assertEquals(true, state.appliedFilters(INBOUND).value.onlyDirectJourneys)
    }

    @Test
    fun bookedLegsBoundTheOtherLegAndReservePoints() {
        val state = PurchaseState()
        val member = CustomerMembership("card", "1234", PrioLevel.Grey, balance = 5000, active = true)
        val secondClass = Offers.emptyOffers.seatOffer.secondClass!!
        // With no booking nothing is reserved, the provisional balance is the whole 5000, and with
        // no member no class is affordable.
        assertNull(state.getReservedPoints(OUTBOUND))
        assertEquals(5000, state.getProvisionalBalance(OUTBOUND, member))
        assertFalse(state.canAffordClass(secondClass, OUTBOUND, null))

        val outbound = Journey.preview().copy(
            direction = OUTBOUND,
            arrivalDateTime = LocalDateTime.of(2026, 3, 10, 11, 0),
            totalPrice = TotalPrice(null, PointPrice(points = 1000.0)),
        )
        val inbound = Journey.preview().copy(
            direction = INBOUND,
            departureDateTime = LocalDateTime.of(2026, 3, 12, 17, 0),
            totalPrice = TotalPrice(null, PointPrice(points = 2500.0)),
        )
        // The journeys are listed inbound first, so the state has to find each leg by its
        // direction, not by its position.
        state.setBooking(
            Booking.preview(priceToPay = TotalPrice(null, PointPrice(points = 3500.0)))
                .copy(journeys = listOf(inbound, outbound)),
        )

        assertEquals(LocalDateTime.of(2026, 3, 10, 11, 0), state.outboundJourneyArrivalTime)
        assertEquals(LocalDateTime.of(2026, 3, 12, 17, 0), state.inboundJourneyDepartureTime)
        // Picking again for one leg frees that leg's points, the other leg's stay reserved
        assertEquals(2500, state.getReservedPoints(OUTBOUND))
        assertEquals(1000, state.getReservedPoints(INBOUND))
        assertEquals(2500, state.getProvisionalBalance(OUTBOUND, member))
        assertEquals(4000, state.getProvisionalBalance(INBOUND, member))
        // A class is affordable when its point price is at most the provisional balance. 2500 fits
        // OUTBOUND's 2500, but 2501 does not. 2501 fits INBOUND's 4000, and a class with no point
        // price counts as affordable.
        assertTrue(state.canAffordClass(secondClass.copy(pointPriceFrom = PointPrice(points = 2500.0)), OUTBOUND, member))
        assertFalse(state.canAffordClass(secondClass.copy(pointPriceFrom = PointPrice(points = 2501.0)), OUTBOUND, member))
        assertTrue(state.canAffordClass(secondClass.copy(pointPriceFrom = PointPrice(points = 2501.0)), INBOUND, member))
        assertTrue(state.canAffordClass(secondClass.copy(pointPriceFrom = null), OUTBOUND, member))
    }
}
