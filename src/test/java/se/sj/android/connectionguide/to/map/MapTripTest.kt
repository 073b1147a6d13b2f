/*
 * Builds a two-leg local traffic journey and checks the map icon that MapTrip.fromTrip chooses for
 * each leg from its category.
 */
package se.sj.android.connectionguide.to.map

import com.google.android.gms.maps.model.LatLng
import com.melsanor.apputils.common.collect.ImmutableList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime
import se.sj.android.R
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.LocalTrafficLeg
import se.sj.android.connectionguide.to.LocalTrafficStop

/** The connection map's legs of a local traffic trip. */
class MapTripTest {
    /**
     * Each latitude becomes one stop at longitude 18.0, so leg(1, 59.0, 59.1) is a category-1 leg
     * with two stops, and the second leg starts where the first ends.
     */
    private fun leg(category: Int?, vararg latitudes: Double) = LocalTrafficLeg(
        ImmutableList.copyOf(latitudes.map { LocalTrafficStop(null, "S $it", LocalDateTime.of(2026, 12, 14, 10, 0), LatLng(it, 18.0)) }),
        null, null, null, null, category, 0,
    )

    @Test
    fun aLegWithoutACategoryAfterATrainShowsTheStopIcon() {
        val trip = MapTrip.fromTrip(LocalTrafficJourney(ImmutableList.of(leg(1, 59.0, 59.1), leg(null, 59.1, 59.2))))
        // Category 1 gives the train icon, while the null category gives the stop icon instead of
        // repeating the icon of the leg before it.
        assertEquals(listOf(R.drawable.map_train, R.drawable.map_stop), trip.legs.map { it.icon })
    }
}
