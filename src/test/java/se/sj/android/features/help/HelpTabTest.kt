/*
 * Opens the app on its customer service tab with help content pointed at the local BackendServer.
 * It checks that the listed questions are exactly the three expected ones, in order. The questions
 * arrive asynchronously, so the test polls the view tree.
 */
package se.sj.android.features.help

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HelpTabTest {

    @Test
    fun `the help tab lists the FAQ server's most read questions`() {
        BackendServer.start().use {
            val app = AppHost.start()
            AppHost.pointHelpAtThisMachine(app)
            val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java,
                app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
                R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_customer_service
            val expected = listOf("How do I change my ticket?", "How do I get a refund for my ticket?",
                "My train was delayed, what compensation do I get?")
            var shown = emptyList<String>()
            // Polls up to 100 times, 100 ms apart (about ten seconds), idling the main looper each
            // round so that loaded results reach the views.
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                // Questions are recognised by a trailing question mark; the loop stops at the
                // first non-empty set, so all three must already be there together.
                shown = texts(activity.window.decorView).filter { it.endsWith("?") }
                if (shown.isNotEmpty()) break
                Thread.sleep(100)
            }
            assertEquals(expected, shown)
        }
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false for a view inside a hidden ancestor, so the recursion drops the whole
        // subtree of a hidden view.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
