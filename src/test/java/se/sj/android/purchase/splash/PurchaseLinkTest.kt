/*
 * Runs the app's deep-link handling end to end under Robolectric against a local backend server. A
 * view intent carrying a purchase link is given to the main drawer activity. The test picks the
 * PurchaseActivity start out of the recorded activity starts, builds that activity from it, and
 * polls its origin and destination flows until both stations resolve to names.
 */
package se.sj.android.purchase.splash

import android.content.Intent
import android.net.Uri
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.stubs.backend.BackendServer

/** A purchase link names two stations by the app's station ids (the traffic API's); the purchase search opens with both, as the search API names them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PurchaseLinkTest {
    @Test
    fun `a purchase link opens the search with its stations`() {
        // use closes the backend server when the block ends, including when an assertion fails.
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val app = AppHost.start()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("sj://tabs/purchase/select?from=00001:074&to=00006:074")).setPackage(app.packageName)
            val main = Robolectric.buildActivity(SjNavigationDrawer::class.java, link).setup().get()
            // Drains the recorded starts in order and keeps the first one aimed at
            // PurchaseActivity; any other start before it is dropped.
            val intent = waitFor { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == PurchaseActivity::class.java.name } }
            val state = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get().state
            // Waits only on the destination, then pairs its name with the origin's name, which may
            // still be null at that point.
            val route = waitFor { state.destinationFlow.value?.let { state.originFlow.value?.name to it.name } }
            assertEquals("Stockholm C" to "Göteborg C", route)
        }
    }

    /**
     * Polls up to 300 times. Each round advances the main looper by 50 ms, then sleeps 20 ms so
     * background threads can progress. It returns the first non-null value or fails with a
     * timeout.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(300) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
