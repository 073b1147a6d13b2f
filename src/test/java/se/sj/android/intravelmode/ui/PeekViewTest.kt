/*
 * Checks that PeekView, showing an arrived journey in a view only 80 pixels wide, keeps shortening
 * its details row one step per layout pass until the last step resizes the expand icon. The app is
 * started, an activity holds the inflated itm_peek layout, and idling the main looper lets the
 * layout passes run.
 */
package se.sj.android.intravelmode.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melsanor.apputils.common.util.Optional
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.app.AppHost
import se.sj.android.intravelmode.InTravelModeFragment
import se.sj.android.intravelmode.models.PeekInfo
import se.sj.android.intravelmode.models.PeekState
import se.sj.android.journey.models.SimpleTrack
import se.sj.android.journey.models.TransportReplacement

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PeekViewTest {

    @Test
    fun `an arrived journey whose details are too wide is shortened until they are known not to fit`() {
        // The app is started before the layout is inflated.
        AppHost.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }
        // Inflated without a parent; the fixed 80-pixel width comes from the FrameLayout params
        // added next.
        val peek = LayoutInflater.from(activity).inflate(R.layout.itm_peek, null) as PeekView
        // Narrower than the details row at every abbreviation level.
        activity.setContentView(FrameLayout(activity).apply { addView(peek, FrameLayout.LayoutParams(80, ViewGroup.LayoutParams.WRAP_CONTENT)) })
        // Lays the peek out once before any info is set.
        ShadowLooper.idleMainLooper()
        val now = Instant.now()
        // The two instants lie 10800 seconds, that is three hours, apart, the later one being now;
        // the state is arrived at destination and the track is 12.
        peek.setPeekInfo(InTravelModeFragment(), PeekInfo("Stockholm C", "Göteborg C", now.minusSeconds(10800), now, false,
            PeekState.STATE_ARRIVED_TO_DESTINATION, null, SimpleTrack("12", null), TransportReplacement.NONE, false, emptyList(),
            false, false, Optional.Empty))
        // Advances up to five seconds of main-looper time, so each shortening pass and the layout
        // it requests can run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)

        // Each layout pass shortens the row one step; at the last step the icon is made half as tall as it is wide.
        val icon = peek.findViewById<View>(R.id.expand_icon)!!
        // For example, a 48-pixel-wide icon ends 24 pixels tall; integer division rounds an odd
        // width down.
        assertEquals(icon.measuredWidth / 2, icon.layoutParams.height)
    }
}
