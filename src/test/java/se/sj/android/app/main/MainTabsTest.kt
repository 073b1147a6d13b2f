/*
 * Starts the app host, checks that it is SjApp and that the launcher intent names
 * SjNavigationDrawer, then builds that activity. It switches the bottom navigation through all
 * five tabs. After each switch, the main looper is idled so that the navigation completes before
 * the nav host's primary fragment is read. Each tab must show its listed fragment class, with a
 * view that is shown.
 */
package se.sj.android.app.main

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.app.SjApp
import se.sj.android.features.help.customerservice.CustomerServiceFragment
import se.sj.android.profile.ProfileTabFragment
import se.sj.android.purchase.splash.PurchaseSplashFragment
import se.sj.android.ticket.tab.TicketsFragment
import se.sj.android.traffic.TrafficRootFragment

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainTabsTest {

    @Test
    fun `the launcher opens and each of the five tabs shows its own screen`() {
        val app = AppHost.start()
        assertTrue(app is SjApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SjNavigationDrawer::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java, launch).setup().get()
        // The first screen's work that runs a moment later (its Rx chains) runs without a crash.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!
        // The cast fails the test if the container holds anything other than a NavHostFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        listOf(
            R.id.tab_purchase to PurchaseSplashFragment::class.java,
            R.id.tab_tickets to TicketsFragment::class.java,
            R.id.tab_traffic to TrafficRootFragment::class.java,
            R.id.tab_account to ProfileTabFragment::class.java,
            R.id.tab_customer_service to CustomerServiceFragment::class.java,
        ).forEach { (tab, screen) ->
            bottomNavigation.selectedItemId = tab
            // Setting selectedItemId runs the same selection listener as a tap; idling lets the
            // posted fragment transaction run.
            ShadowLooper.idleMainLooper()
            // The primary navigation fragment is the destination the host shows now; !! fails the
            // test if there is none.
            val shown = host.childFragmentManager.primaryNavigationFragment!!
            assertEquals(screen, shown.javaClass)
            assertTrue(shown.requireView().isShown)
        }
    }
}
