package se.sj.android.traffic.subscriptions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.sjComponent
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RouteSubscriptionTest {

    @Test
    fun `a route subscription made in the traffic tab opens with the stations the traffic API named, and the same route again is refused`() {
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            BackendServer.start().use {
                val app = AppHost.start()
                // The user has allowed notifications (the form asks for them otherwise).
                shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                // Signs in as SignInTest does: the sign-in page redirects at once, the WebView hands it to MSAL.
                val host = Robolectric.buildActivity(Activity::class.java).setup().get()
                val login = Thread { runBlocking { app.sjComponent.getAuthManager().login(host, "karin.berg@example.se") } }
                login.start()
                val page = open(waitFor { shadowOf(host).nextStartedActivity })
                val webView = page.findViewById<WebView>(page.resources.getIdentifier("common_auth_webview", "id", page.packageName))
                val redirect = (URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection)
                    .apply { instanceFollowRedirects = false }.getHeaderField("Location")
                shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
                waitFor { true.takeIf { !login.isAlive } }

                // The traffic tab's create row (shown when signed in, with its words) opens the subscription form.
                val link = Intent(Intent.ACTION_VIEW, Uri.parse("sj://tabs/traffic")).setPackage(app.packageName)
                val main = Robolectric.buildActivity(SjNavigationDrawer::class.java, link).setup().get()
                val stations = app.sjComponent.getTravelData().stations.blockingFirst()
                fun create(): Activity {
                    val button = waitFor { main.findViewById<Button>(R.id.actionCreateRouteSubscription) }
                    assertEquals(app.getString(R.string.traffic_createRouteSubscription_action), button.text.toString())
                    button.performClick()
                    val form = open(shadowOf(main).nextStartedActivity)
                    // Each end is picked in the station picker, which hands back the app's own station.
                    listOf(R.id.start_location to "00001:074", R.id.end_location to "00004:074").forEach { (field, id) ->
                        form.findViewById<View>(field)!!.performClick()
                        val picker = shadowOf(form).nextStartedActivity
                        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("se.sj.android.intent.extra.STATION", stations.findStationById(id)))
                    }
                    // The create button is the form's last row, below the screen until scrolled to.
                    val rows = form.findViewById<RecyclerView>(R.id.recycler_view)!!
                    waitFor { rows.scrollToPosition(rows.adapter!!.itemCount - 1); (0 until rows.childCount).map { rows.getChildAt(it) }
                        .firstOrNull { it is Button && it.text == app.getString(R.string.traffic_createRouteSubscription_action) } }.performClick()
                    return form
                }

                // The new subscription opens (after the onboarding that the first start opened), with the
                // station names that only the server's answer holds.
                val form = create()
                val subscription = open(waitFor { shadowOf(form).nextStartedActivity?.takeIf { it.component?.className == RouteSubscriptionActivity::class.java.name } })
                waitFor { subscription.findViewById<Toolbar>(R.id.toolbar)?.title?.toString()?.takeIf { it.isNotEmpty() } }
                assertEquals("Stockholm C - Hallsberg", subscription.findViewById<Toolbar>(R.id.toolbar)!!.title.toString())

                // The same route a second time is refused with the app's own message for it.
                create()
                // (The form's progress dialog shows first.)
                waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && app.getString(R.string.traffic_routeSubscriptionAlreadyExists_error_text) in texts(it.window!!.decorView) } }
            }
        }
    }

    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(50)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }
}
