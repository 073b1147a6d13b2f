/*
 * Robolectric tests of NextDepartureCard as the commute screen rebinds it. Both tests build their
 * activity through one helper with a Material Components theme. The first test detaches and
 * reattaches a card, then binds a departure and sets a tag and click listener. It checks that the
 * destination text, the tag and a click on the first child all reach the card. The second binds
 * track 4 and then a cancelled or bus-replaced departure, and expects the track view to read "X"
 * and carry the same content description as a card bound only once.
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
import se.sj.android.ctm.commute.model.DebugDeparture
import se.sj.android.ctm.commute.model.DebugTrack
import se.sj.android.ctm.commute.model.StationDepartureFactory

/** The commute card's next departure, as the next-departure screen binds it on each update. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class NextDepartureCardTest {

    /**
     * Each call builds a new activity, so every test, and every card made from it, starts from an
     * unshared context.
     */
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    @Test
    fun `a card taken off the screen and put back takes a departure, a tag and a click listener`() {
        val activity = activity()
        val parent = FrameLayout(activity).also(activity::setContentView)
        val card = NextDepartureCard(activity, null)
        parent.addView(card)
        parent.removeView(card)
        parent.addView(card)

        var clicked = false
        // The departure is bound only after the reattach, so the destination check covers binding
        // on a card that has already been detached once.
        card.setDeparture(StationDepartureFactory.fromDebugData(DebugDeparture(destination = "Lund C")))
        card.tag = "next departure"
        card.setOnClickListener { clicked = true }
        // The click goes to the first child, so the card's listener fires only if that child
        // passes the click on to the card.
        card.getChildAt(0).performClick()
        assertEquals("Lund C", card.findViewById<TextView>(R.id.destination)!!.text.toString())
        assertEquals("next departure", card.tag)
        assertTrue(clicked)
    }

    @Test
    fun `a card that showed a track and is bound to a cancelled or bus departure reads as a new card does`() {
        val activity = activity()
        // Both disrupted kinds go through the same path; each builds its own pair of cards.
        for (disrupted in listOf(DebugDeparture(isCancelled = true), DebugDeparture(isReplacedByBus = true))) {
            val reused = NextDepartureCard(activity, null)
            reused.setDeparture(StationDepartureFactory.fromDebugData(DebugDeparture(track = DebugTrack("4"))))
            reused.setDeparture(StationDepartureFactory.fromDebugData(disrupted))
            val fresh = NextDepartureCard(activity, null)
            fresh.setDeparture(StationDepartureFactory.fromDebugData(disrupted))

            val track = reused.findViewById<TextView>(R.id.track)!!
            assertEquals("X", track.text.toString())
            // The expected description comes from a fresh card, so whatever the card says for a
            // disrupted track is accepted, as long as nothing from track 4 is left.
            assertEquals(fresh.findViewById<TextView>(R.id.track)!!.contentDescription, track.contentDescription)
        }
    }
}
