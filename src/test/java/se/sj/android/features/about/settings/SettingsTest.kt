/*
 * Starts the app's launch activity under Robolectric and switches the bottom bar to the customer
 * service tab. It then runs toolbar menu actions to reach the settings screen and then the version
 * screen. Each next screen is built from the intent its predecessor started. The main looper is
 * idled after each step so pending UI work has run before views are read.
 */
package se.sj.android.features.about.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.features.about.version.VersionActivity
import se.sj.stubs.backend.BackendServer

/** The help tab's Settings action opens the settings, which show the language setting; their Version action shows the app's version. Both show their up arrow. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsTest {
    @Test
    fun `settings from the help tab show the language setting and the app's version`() {
        BackendServer.start().use {
            val app = AppHost.start()
            val main = Robolectric.buildActivity(SjNavigationDrawer::class.java,
                app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            // Setting selectedItemId switches tabs as a tap on the bottom bar would; the idle that
            // follows lets the tab's screen and toolbar menu be built.
            main.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_customer_service
            ShadowLooper.idleMainLooper()
            // Several toolbars may be in the tree; the one whose menu holds the settings item is
            // picked, and its action runs directly instead of through a view tap.
            views(main.window.decorView).filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.help_action_settings) != null }
                .menu.performIdentifierAction(R.id.help_action_settings, 0)
            val settings = open(shadowOf(main).nextStartedActivity) as SettingsActivity
            // The failure message lists every shown text, so a failing run shows what the screen
            // held.
            assertTrue(texts(settings).toString(), "Language" in texts(settings))
            assertNotNull(views(settings.window.decorView).filterIsInstance<Toolbar>().first().navigationIcon)
            views(settings.window.decorView).filterIsInstance<Toolbar>().first().menu.performIdentifierAction(R.id.help_action_version, 0)
            val version = open(shadowOf(settings).nextStartedActivity) as VersionActivity
            assertNotNull(views(version.window.decorView).filterIsInstance<Toolbar>().first().navigationIcon)
            // dropWhile skips ahead to the version string, and take(2) asserts that the Version
            // label directly follows it.
            assertEquals(listOf("12.5.0 (1540)", "Version"), texts(version).dropWhile { it != "12.5.0 (1540)" }.take(2))
        }
    }

    /**
     * The activity class is looked up by name from the intent's component, so only explicit
     * intents can be opened here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        .setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * Lists the tree depth-first, parent before children, including views that are not shown.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    /**
     * Only shown TextViews count, so texts in hidden parts of the layout are left out.
     */
    private fun texts(activity: Activity) = views(activity.window.decorView).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }
}
