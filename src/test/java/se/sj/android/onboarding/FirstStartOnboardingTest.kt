/*
 * Drives a first start of the main activity under Robolectric. The launcher intent starts
 * SjNavigationDrawer, which must start OnboardingActivity for a result, and the test builds that
 * activity itself from the captured intent. Results go back by hand through receiveResult, so the
 * host reacts to a cancel or a finish only after the test forwards it. The onboarded flag in the
 * app's preferences is checked around each step, because it decides whether the next start shows
 * the onboarding again.
 */
package se.sj.android.onboarding

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.CommonSingletonProvider
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.purchase.splash.PurchaseSplashFragment

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FirstStartOnboardingTest {

    @Test
    fun `a first start shows the onboarding, whose last page leads to the main tabs`() {
        val app = AppHost.start()
        val preferences = CommonSingletonProvider.getPreferences(app)
        assertFalse(preferences.isOnboarded())
        // The package manager resolves the launcher intent that the manifest declares, so the app
        // starts as it does from its icon.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Backing out of the onboarding cancels it, which closes the app, and the user stays not onboarded.
        val first = Robolectric.buildActivity(SjNavigationDrawer::class.java, launch).setup().get()
        // Two seconds of main-looper time let the activity start the onboarding before the started
        // intents are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Drains Robolectric's queue of for-result starts up to the onboarding intent, skipping
        // any started earlier. If none was started, the test fails.
        val firstStarted = generateSequence { shadowOf(first).nextStartedActivityForResult }
            .first { it.intent.component?.className == OnboardingActivity::class.java.name }
        val backedOut = Robolectric.buildActivity(OnboardingActivity::class.java, firstStarted.intent).setup().get()
        backedOut.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backedOut).resultCode)
        assertFalse(preferences.isOnboarded())
        // The host learns of the cancel only here, and the next assertion expects it to finish in
        // response.
        shadowOf(first).receiveResult(firstStarted.intent, shadowOf(backedOut).resultCode, null)
        ShadowLooper.idleMainLooper()
        assertTrue(first.isFinishing)

        // The next start shows it again.
        val main = Robolectric.buildActivity(SjNavigationDrawer::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == OnboardingActivity::class.java.name }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, started.intent).setup().get()
        val titles = mutableListOf<CharSequence>()
        // Reads the shown page's title, then presses the primary button, until the activity
        // finishes. The cap of 10 ends a loop whose button never finishes the activity, and the
        // title comparison then fails.
        while (!onboarding.isFinishing && titles.size < 10) {
            val pager = onboarding.binding.viewPager
            // Pages are tagged with their index, so the view tagged with currentItem is the page
            // on screen.
            titles += pager.findViewWithTag<View>(pager.currentItem)!!.findViewById<TextView>(R.id.title)!!.text
            onboarding.binding.primaryButton.performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // Exactly these four titles, in this order: adding, removing or reordering a page changes
        // the expected list.
        val pages = listOf(R.string.onboarding_welcome_title, R.string.onboarding_buyJourney_title, R.string.onboarding_travelMode_title, R.string.onboarding_sjPrio_title)
        assertEquals(pages.map(app::getString), titles.map(CharSequence::toString))
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        // The flag is already set when the activity finishes, before the host is told of the
        // result.
        assertTrue(preferences.isOnboarded())

        // After the OK result the host must stay open, show the bottom navigation, and land on the
        // purchase splash.
        shadowOf(main).receiveResult(started.intent, shadowOf(onboarding).resultCode, null)
        ShadowLooper.idleMainLooper()
        assertFalse(main.isFinishing)
        assertTrue(main.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.isShown)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(PurchaseSplashFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }
}
