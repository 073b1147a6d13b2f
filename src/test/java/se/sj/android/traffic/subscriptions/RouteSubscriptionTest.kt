package se.sj.android.traffic.subscriptions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.SJApplication
import se.sj.android.api.objects.RouteSubscriptionParameter
import se.sj.android.app.AppHost
import se.sj.android.sjComponent
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RouteSubscriptionTest {

    @Test
    fun `a route subscribed with the traffic API opens with the stations the API named`() {
        BackendServer.start().use {
            val app = AppHost.start() as SJApplication
            val repository = app.sjComponent.getRouteSubscriptionRepository()
            val deviceId = app.sjComponent.getDeviceId()
            val parameter = RouteSubscriptionParameter(null, deviceId, "Android", true, "1", "Cst", "07:00",
                "4", "Nr", "09:00", listOf("Monday"), emptyList())
            var id: String? = null
            repository.createRouteSubscription(parameter).subscribe({ id = it }, { throw it })
            val deadline = System.currentTimeMillis() + 15_000
            while (id == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
            }
            val activity = Robolectric.buildActivity(RouteSubscriptionActivity::class.java,
                RouteSubscriptionActivity.createIntent(app, id)).setup().get()
            ShadowLooper.idleMainLooper()
            val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(se.sj.android.R.id.toolbar)
            assertEquals("Stockholm C - Norrköping C", toolbar!!.title.toString())
        }
    }
}
