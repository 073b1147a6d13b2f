/*
 * Starts the app on a stub backend and follows the hidden path through real views. It opens
 * settings from the customer service tab's toolbar, holds down the travel conditions label, and
 * then double taps the bottom navigation to open engineering mode. There it picks Test in the
 * environment preference's dialog, and checks that the activity finishes with the restart result
 * and that the stored API environment reads Test. Each activity is built by hand from the intent
 * that the step before it started.
 */
package se.sj.android.engineering

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.api.Environment
import se.sj.android.app.AppHost
import se.sj.android.features.about.settings.SettingsActivity
import se.sj.stubs.backend.BackendServer

/**
 * Holding the settings' travel conditions for over ten seconds turns engineering mode on; a double tap on the
 * bottom navigation then opens it, and the environment picked there is the one the app reads at its next start.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EngineeringModeTest {
    @Test
    fun `the hidden triggers open engineering mode, which switches the app's environment`() {
        BackendServer.start().use {
            val app = AppHost.start()
            val main = Robolectric.buildActivity(SjNavigationDrawer::class.java,
                app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            // Selecting the customer service tab brings up the toolbar whose menu holds the
            // settings action, and the idle lets that tab take effect.
            val tabs = main.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!
            tabs.selectedItemId = R.id.tab_customer_service
            ShadowLooper.idleMainLooper()
            // The toolbar is found by walking the whole view tree and taking the first Toolbar
            // whose menu holds the settings item.
            views(main.window.decorView).filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.help_action_settings) != null }
                .menu.performIdentifierAction(R.id.help_action_settings, 0)
            // nextStartedActivity is the intent that the settings action started, and it is
            // replayed into a real SettingsActivity.
            val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            val label = settings.get().findViewById<View>(R.id.settingsTravelConditionsLabel)!!
            label.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1f))
            // The eleven-second sleep between down and up makes the hold longer than the ten
            // seconds needed.
            Thread.sleep(11_000)
            label.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1f))
            settings.pause().stop().destroy()

            // This is the window y of the bar's vertical centre: its top in the window plus half
            // its height, so a top of 1800 and a height of 112 give 1856.
            val at = IntArray(2).also(tabs::getLocationInWindow)[1] + tabs.height / 2f
            // Two down-up pairs at that point, sent through the decor view, make the double tap,
            // with x fixed at 10.
            repeat(2) { listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { main.window.decorView.dispatchTouchEvent(touch(it, at)) } }
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(EngineeringModeActivity::class.java.name, opened?.component?.className)
            val engineering = Robolectric.buildActivity(EngineeringModeActivity::class.java, opened).setup().get()
            ShadowLooper.idleMainLooper()
            val list = engineering.findViewById<ListView>(android.R.id.list)!!
            // Clicks the list row whose adapter item is the EnvironmentPreference, which opens the
            // environment dialog.
            list.performItemClick(null, (0 until list.count).first { list.adapter.getItem(it) is EnvironmentPreference }, 0)
            val environments = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            // Rows are matched by their adapter item, so the click reaches Environment.Test
            // wherever it sits in the list.
            environments.performItemClick(null, (0 until environments.count).first { environments.adapter.getItem(it) == Environment.Test }, 0)
            // Waits in up to 50 rounds, each a 100 ms sleep and a one-second looper idle, and does
            // nothing in the rounds after the activity starts finishing.
            repeat(50) { if (!engineering.isFinishing) Thread.sleep(100).also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) } }
            assertEquals(EngineeringModeFragment.RESULT_RESTART, shadowOf(engineering).resultCode)
            // The environment is stored and read back by its name.
            assertEquals("Test", SJApplication.getSjComponent(app).getPreferences().getApiEnvironment())
        }
    }

    /**
     * Sets both the down time and the event time to now, with x fixed at 10 and meta state 0.
     */
    private fun touch(action: Int, y: Float) = SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, 10f, y, 0) }

    /**
     * Flattens the view tree depth first, each parent before its children.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
}
