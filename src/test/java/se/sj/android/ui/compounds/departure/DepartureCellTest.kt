/*
 * Robolectric tests of DepartureCell used as a recycled list item. The first test detaches and
 * reattaches a cell in a FrameLayout. It then checks that a tag and click listener set afterwards
 * still hold, and that a click on the cell's first child reaches the cell's listener. The second
 * binds a cell to a departure on track 4, then to a cancelled or bus-replaced one, and expects its
 * track view to read as it does on a cell bound only to the disrupted departure.
 */
package se.sj.android.ui.compounds.departure

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.R
import se.sj.android.app.AppHost
import se.sj.android.ctm.commute.model.DebugDeparture
import se.sj.android.ctm.commute.model.DebugTrack
import se.sj.android.ctm.commute.model.StationDepartureFactory

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DepartureCellTest {

    @Test
    fun `a cell taken off the screen and put back takes a new tag and click listener`() {
        // This test keeps the default application and calls AppHost.start() before building the
        // activity. The test below sets Application instead and makes no such call.
        AppHost.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
            // Material Components widgets need a MaterialComponents theme on their context, so the
            // theme is set before any cell is built.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }
        val list = FrameLayout(activity).also(activity::setContentView)
        val cell = DepartureCell(activity, null)
        list.addView(cell)
        // Removing and re-adding the cell runs its detach and attach once each before anything is
        // set on it.
        list.removeView(cell)
        list.addView(cell)

        var clicked = false
        cell.tag = "next departure"
        cell.setOnClickListener { clicked = true }
        // The click goes to the first child, not to the cell itself, so the test passes only if
        // that child hands its click on to the listener set on the cell.
        cell.getChildAt(0).performClick()
        assertEquals("next departure", cell.tag)
        assertTrue(clicked)
    }

    @Test
    @Config(application = Application::class)
    fun `a cell that showed a track and is bound to a cancelled or bus departure reads as a new cell does`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }
        // Each case builds its own reused and fresh cell, so state left by one case cannot leak
        // into the next.
        for (disrupted in listOf(DebugDeparture(isCancelled = true), DebugDeparture(isReplacedByBus = true))) {
            val reused = DepartureCell(activity, null)
            reused.setDeparture(StationDepartureFactory.fromDebugData(DebugDeparture(track = DebugTrack("4"))))
            reused.setDeparture(StationDepartureFactory.fromDebugData(disrupted))
            val fresh = DepartureCell(activity, null)
            fresh.setDeparture(StationDepartureFactory.fromDebugData(disrupted))

            val track = reused.findViewById<TextView>(R.id.track)!!
            assertEquals("X", track.text.toString())
            // Comparing with a freshly bound cell, rather than with fixed text, fails if any
            // description left over from track 4 remains.
            assertEquals(fresh.findViewById<TextView>(R.id.track)!!.contentDescription, track.contentDescription)
        }
    }
}
