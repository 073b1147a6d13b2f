package se.sj.android.purchase.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.PassengerCategoryType.Adult
import se.sj.android.fagus.model.shared.PassengerCategoryType.ChildAndYouth
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.main.PurchaseState

/** The search screen's station pair (with the swap button) and the ages its passenger checks rest on. */
class SearchRulesTest {
    private fun passenger(type: PassengerCategoryType, age: Int?) =
        Passenger(passengerCategory = PassengerCategory(type, age))

    @Test
    fun stationPairFollowsTheSwapAndAgesDecideAdultsAndChildren() {
        val stockholm = Station("740000001", "Stockholm C", null)
        val goteborg = Station("740000003", "Göteborg C", null)
        val state = PurchaseState()
        state.setRoute(Route(stockholm, goteborg))
        assertEquals(stockholm to goteborg, state.route(isReversed = false))
        assertEquals(goteborg to stockholm, state.route(isReversed = true))

        // Adult by category, or by an age of 16 or more in any category
        assertTrue(passenger(Adult, null).isAdult)
        assertTrue(passenger(ChildAndYouth, 16).isAdult)
        assertFalse(passenger(ChildAndYouth, 15).isAdult)
        assertFalse(passenger(ChildAndYouth, null).isAdult)

        // Younger than sixteen: a child of 2 to 15; infants (under 2) and adults are not
        assertTrue(passenger(ChildAndYouth, 2).isYoungerThanSixteen)
        assertTrue(passenger(ChildAndYouth, 15).isYoungerThanSixteen)
        assertFalse(passenger(ChildAndYouth, 1).isYoungerThanSixteen)
        assertFalse(passenger(ChildAndYouth, 16).isYoungerThanSixteen)
        assertFalse(passenger(Adult, 10).isYoungerThanSixteen)
    }
}
