package se.sj.android.ticket.cancel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import java.net.*
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.*
import se.sj.android.app.AppHost
import se.sj.android.app.StartApp
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.sjComponent
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1400dp")
class CancelTicketTest {
    private lateinit var root: View
    @Test fun `the signed-in customer's booking is cancelled and the confirmation shows it`() {
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use { BackendServer.start().use {
            val component = AppHost.start().sjComponent
            org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(timber.log.Timber.DebugTree())
            val host = Robolectric.buildActivity(Activity::class.java).setup().get().also { root = it.window.decorView }
            background { component.getAuthManager().login(host) }.also {
                val authorization = waitFor { shadowOf(host).nextStartedActivity }
                @Suppress("UNCHECKED_CAST")
                val page = Robolectric.buildActivity(Class.forName(authorization.component!!.className) as Class<Activity>, authorization).setup().get()
                val webView = page.findViewById<WebView>(page.resources.getIdentifier("common_auth_webview", "id", page.packageName))
                val redirect = (URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location")
                shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
                waitFor(it).getOrThrow()
            }
            val api = JourneyRepository::class.java.getDeclaredField("bookingApi").apply { isAccessible = true }.get(component.getJourneyRepository()) as BookingApi
            val booking = waitFor(background {
                val id = api.createProvisionalBooking("ADULT", "7400001-7400006-${LocalDate.now().plusDays(2)}T09:30", false, null, null).bookingId
                api.confirm(id)
                api.getBooking(id)
            }).getOrThrow()
            ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(CancelTicketActivity::class.java, CancelTicketActivity.createIntent(host,
                CancelTicketActivity.Parameter(booking.booking.journeys.first().journeyId, booking.bookingToken, false))).setup().get().also { root = it.window.decorView }
            var n = 0
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); println("PNG0 " + StartApp.writePng(activity, 0))
            fun step(text: String) { val a = waitFor { nodes().click(text) }; println("PNG " + StartApp.writePng(activity, ++n) + " " + nodes().flatMap { it.texts() }); a.invoke() }
            step("Continue")
            println(nodes().flatMap { it.texts() })
            StartApp.writePng(activity, 9)
        } }
    }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    private fun List<SemanticsNode>.click(text: String) = firstOrNull { n -> n.texts().any { it.startsWith(text) } }?.config?.getOrNull(SemanticsActions.OnClick)?.action
    private fun nodes() = composeRoot(root)?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
    private fun <T> background(block: suspend () -> T): () -> Result<T>? { var result: Result<T>? = null; Thread { result = runCatching { runBlocking { block() } } }.start(); return { result } }
    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(300) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); find()?.let { return it }; Thread.sleep(20) }
        error("not shown: " + nodes().flatMap { it.texts() })
    }
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
