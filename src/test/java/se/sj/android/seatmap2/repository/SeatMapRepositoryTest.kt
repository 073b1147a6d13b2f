/*
 * Builds GetSeatMapResponse objects from fixture carriages, seats and passenger seats and runs
 * them through asSeatMapResponse and then asSeatMapState with the app's resources. The builders
 * fill every other constructor argument with fixed or null values. A carriage's number also
 * supplies its integer field and its single comfort, "comfort" followed by the number. The first
 * test covers carriage types, reversal, selectable, blocked and property marks on seats, passenger
 * names and filtering by a chosen property. The second covers the engine carriages added at the
 * ends of one train's type sequence.
 */
package se.sj.android.seatmap2.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.fagus.api.booking.ApiSeatMapCarriage
import se.sj.android.fagus.api.booking.ApiSeatMapCarriageSeatProperty
import se.sj.android.fagus.api.booking.ApiSeatMapPassengerSeat
import se.sj.android.fagus.api.booking.ApiSeatMapSeat
import se.sj.android.fagus.api.booking.ApiSeatMapSeatProperty
import se.sj.android.fagus.api.booking.GetSeatMapResponse
import se.sj.android.seatmap2.CarriageType

/** The seat map's reading of the server's carriages, seats and passengers' seats. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class) // only the app's resources (the carriage layouts) are needed
class SeatMapRepositoryTest {
    /**
     * Used on server seats and on passenger seats alike, with the same values as the response's
     * TABLE property.
     */
    private val table = ApiSeatMapCarriageSeatProperty("PLACE", "TABLE", "Bord")
    private fun seat(number: String, blocked: Boolean? = false, reversed: Boolean? = false, vararg properties: ApiSeatMapCarriageSeatProperty) =
        ApiSeatMapSeat(blocked, reversed, number, null, null, null, null, null, properties.toList(), null, null)
    /**
     * The number is parsed with toInt, so each carriage number here has to be numeric.
     */
    private fun carriage(number: String, petraType: String, reversed: Boolean? = false, seats: List<ApiSeatMapSeat> = emptyList()) =
        ApiSeatMapCarriage(number, number, null, petraType, false, null, null, null, reversed, null, null, number.toInt(), false, false, listOf("comfort$number"), seats)
    private fun passenger(id: String, first: String?, carriage: String, seat: String, vararg properties: ApiSeatMapCarriageSeatProperty) =
        ApiSeatMapPassengerSeat(id, first, "Berg", null, carriage, seat, null, "", properties.toList())
    /**
     * Every response carries two seat properties, one with a null code; only TABLE comes back in
     * the state's seatProperties.
     */
    private fun read(carriages: List<ApiSeatMapCarriage>, passengers: List<ApiSeatMapPassengerSeat> = emptyList(),
                     selectable: Map<String, List<String>> = emptyMap(), property: SeatMapSeatProperty? = null) = runBlocking {
        GetSeatMapResponse("b1", "i1", carriages, passengers, listOf(ApiSeatMapSeatProperty("PLACE", "TABLE", "Bord"), ApiSeatMapSeatProperty("PLACE", null, "?")), selectable)
            .asSeatMapResponse().asSeatMapState(ApplicationProvider.getApplicationContext(), property)
    }

    @Test fun `each known carriage gets its layout's seats, marked as the server and the passengers' seats say`() {
        val state = read(
            listOf(carriage("3", "UA2", seats = listOf(seat("2", blocked = true), seat("1", reversed = true, properties = arrayOf(table, ApiSeatMapCarriageSeatProperty("PLACE", "SOLO", null))))),
                carriage("4", "NO-SUCH-TYPE"), carriage("5", "UB2", reversed = true, seats = listOf(seat("1", reversed = true)))),
            listOf(passenger("p1", "Anna", "3", "7", table), passenger("p2", null, "5", "9")),
            mapOf("3" to listOf("1", "2"), "5" to listOf("3")))
        // Carriage 4's unknown type drops it, leaving 3 and 5 in their order.
        assertEquals(listOf("3" to CarriageType.CARRIAGE_UA2, "5" to CarriageType.CARRIAGE_UB2), state.carriages.map { it.carriageNumber to it.carriageType })
        // Only carriage 5 is built with reversed = true.
        assertEquals(listOf(false, true), state.carriages.map { it.isReversed })
        assertEquals(listOf("comfort3"), state.carriages[0].comforts)
        val ua2 = state.carriages[0].seats
        // The UA2 layout gives seats 1 to 30 in order although the server lists only two; ids pair
        // carriage and seat number.
        assertEquals((1..30).map { "3" to "$it" }, ua2.map { it.seatId })
        // Seats 1 and 2 come from the selectable map and seat 7 from passenger p1; seat 2 stays
        // selectable though blocked.
        assertEquals(listOf("1", "2", "7"), ua2.filter { it.isSelectable }.map { it.seatId.second })
        assertEquals(listOf("2"), ua2.filter { it.isBlocked }.map { it.seatId.second })
        // Seat 1 also had a SOLO property from the server, and it does not come through.
        assertEquals(listOf(SeatMapSeatProperty("PLACE", "TABLE", "Bord")), ua2[0].seatProperties)
        // Seats 2 and 3 carry no reversed flag from the server yet face differently, so direction
        // does not come from that flag alone.
        assertEquals(listOf(false, true, false), ua2.take(3).map { it.goingForwards })
        val ub2 = state.carriages[1].seats
        // Seat 3 comes from the selectable map and seat 9 from passenger p2.
        assertEquals(listOf("3", "9"), ub2.filter { it.isSelectable }.map { it.seatId.second })
        // Seat 1 is marked reversed by the server in a carriage marked reversed, and is expected
        // to face forwards.
        assertEquals(true, ub2[0].goingForwards)
        // First and last names are joined with a space; a null first name gives a null name, not
        // the last name alone.
        assertEquals(listOf("Anna Berg" to ("3" to "7"), null to ("5" to "9")), state.passengerSeats.map { it.name to it.seatId })
        assertEquals(listOf("TABLE"), state.seatProperties.map { it.code })
        // With a seat property chosen, only passengers' seats with that property stay selectable.
        val tables = read(listOf(carriage("3", "UA2"), carriage("5", "UB2")), listOf(passenger("p1", "Anna", "3", "7", table), passenger("p2", "Per", "5", "9")),
            property = SeatMapSeatProperty("PLACE", "TABLE", "Bord"))
        // Only p1's seat 7 has TABLE; p2's seat 9 without properties drops out, and the empty
        // selectable map adds nothing.
        assertEquals(listOf("3" to "7"), tables.carriages.flatMap { c -> c.seats.filter { it.isSelectable }.map { it.seatId } })
    }

    @Test fun `an X2000 train gets an engine at each end, other trains none`() {
        // Eight types, in the order the test treats as a whole train.
        val x2000 = listOf("UA2", "UA2", "URB2", "UB2", "UB2", "UB2", "UB2", "UB2X")
        val forwards = read(x2000.mapIndexed { i, type -> carriage("${i + 1}", type) }).carriages
        // An engine with an empty number is added at each end, giving ten carriages.
        assertEquals(listOf("") + (1..8).map { "$it" } + "", forwards.map { it.carriageNumber })
        assertEquals(CarriageType.CARRIAGE_ENGINE_X2000_LEFT, forwards.first().carriageType)
        assertEquals(CarriageType.CARRIAGE_ENGINE_X2000_RIGHT, forwards.last().carriageType)
        // With the input reversed the numbers run backwards, but the left engine still comes first
        // and the right one last.
        val backwards = read(x2000.mapIndexed { i, type -> carriage("${i + 1}", type) }.reversed()).carriages
        assertEquals(listOf("") + (8 downTo 1).map { "$it" } + "", backwards.map { it.carriageNumber })
        assertEquals(listOf(CarriageType.CARRIAGE_ENGINE_X2000_LEFT, CarriageType.CARRIAGE_ENGINE_X2000_RIGHT),
            listOf(backwards.first().carriageType, backwards.last().carriageType))
        // Only the first five types: the expected list has an engine in front and none at the
        // back.
        val short = read(x2000.take(5).mapIndexed { i, type -> carriage("${i + 1}", type) }).carriages
        assertEquals(listOf("", "1", "2", "3", "4", "5"), short.map { it.carriageNumber })
        // With a type from another train in the list, no engine is added and all three carriages
        // stay.
        val mixed = read(listOf(carriage("1", "UA2"), carriage("2", "X55A-gron"), carriage("8", "UB2X"))).carriages
        assertEquals(listOf("1", "2", "8"), mixed.map { it.carriageNumber })
    }
}
