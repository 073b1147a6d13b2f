package se.sj.android.purchase.travel_pass

import android.app.Activity
import android.content.ContextWrapper
import android.view.*
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.AnnotatedString
import android.webkit.WebView
import java.net.*
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.*
import se.sj.android.app.AppHost
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.sjComponent
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.msal_login.MsalLoginActivity
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1400dp")
class PurchaseTravelPassTest {
    @Test fun `a 30-day travel pass is chosen from the server's offers for a route, signed in for, paid by card and issued`() {
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use { BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val app = AppHost.start()
            ShadowChoreographer.setPaused(true)
            val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, PurchaseActivity.createIntent(app, LocalDate.now().plusDays(1), null, "740000001", "740000006")).setup().get()
            click(purchase, "Search travel pass")
            val pass = Robolectric.buildActivity(PurchaseTravelPassActivity::class.java, waitFor { shadowOf(purchase).nextStartedActivity }).setup().get()
            mapOf("origin" to "Stockholm C", "destination" to "Göteborg C").forEach { (direction, station) ->
                click(pass, "Search select station Select $direction station Station")
                click(pass, station)
                waitFor<Any>(pass) { nodes(pass).takeIf { n -> n.none { "Back navigation" in texts(it) } } }
            }
            // The traveller category is picked in its bottom sheet, from the server's travel pass categories.
            click(pass, "Search travel pass traveller category")
            waitFor(pass) { shown(pass, "Pick travel category", "Child and youth", "Student", "Senior") }
            click(pass, "Adult")
            waitFor<Any>(pass) { nodes(pass).takeIf { n -> n.none { "Pick travel category" in texts(it) } } }
            click(pass, "Search")
            // The server's passes for the route, priced from its off-peak fare (SEK480): 10 trips at 9 fares, 30 days at 22, a year at 200.
            waitFor(pass) { shown(pass, "Stockholm C—Göteborg C", "10 trips", "SEK4,320", "30 days", "SEK10,560", "1 year", "SEK96,000") }
            click(pass, "30 days")
            click(pass, "Checkout: SEK10,560")
            // Checking out asks the user to sign in first: the sign-in screen opens the sign-in service's page, which signs in at once.
            val signIn = waitFor { shadowOf(pass).nextStartedActivity }
            val login = Robolectric.buildActivity(MsalLoginActivity::class.java, signIn).setup().get()
            val authorization = waitFor { shadowOf(login).nextStartedActivity }
            @Suppress("UNCHECKED_CAST")
            val page = Robolectric.buildActivity(Class.forName(authorization.component!!.className) as Class<Activity>, authorization).setup().get()
            val webView = page.findViewById<WebView>(page.resources.getIdentifier("common_auth_webview", "id", page.packageName))
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, (URL(waitFor { shadowOf(webView).lastLoadedUrl }).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location"))
            waitFor { login.isFinishing.takeIf { it } }
            shadowOf(pass).receiveResult(signIn, shadowOf(login).resultCode, null)
            // The checkout of the provisional booking that the server made of the pass; paid by card on the card service's page.
            mapOf("First name" to "Anna", "Last name" to "Berg", "Email" to "anna@example.com", "Mobile phone" to "0701234567").forEach { (field, value) ->
                waitFor(pass) { nodes(pass).lastOrNull { n -> all(n).any { field in texts(it) } && SemanticsActions.SetText in n.config } }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
            }
            listOf("Card", "Purchase terms", "Pay: SEK10,560").forEach { click(pass, it) }
            (URL(waitFor(pass) { shadowOf(pass).nextStartedActivity }.dataString).openConnection() as HttpURLConnection).apply {
                instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
                outputStream.use { it.write("card=4111111111111111".toByteArray()) }
            }.responseCode
            // The confirmation shows the pass the server issued, valid 30 days from the search's date; the server holds the booking paid.
            val start = LocalDate.now().plusDays(1)
            val validity = listOf(start, start.plusDays(29)).joinToString { it.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)) }
            waitFor(pass) { shown(pass, "Travel pass confirmation", "Confirmation sent to email: anna@example.com", "30 days", "Travel pass validity: $validity") }
            val api = JourneyRepository::class.java.getDeclaredField("bookingApi").apply { isAccessible = true }.get(app.sjComponent.getJourneyRepository()) as BookingApi
            val booking = waitFor(background { api.getBooking(pass.state.booking.bookingId).booking }).getOrThrow()
            Assert.assertEquals("CONFIRMED" to "30 days", booking.bookingStatus to booking.travelPasses!!.travelPassInstances.single().name)
        } }
    }
    private fun <T> background(block: suspend () -> T): () -> Result<T>? { var result: Result<T>? = null; Thread { result = runCatching { runBlocking { block() } } }.start(); return { result } }
    private fun shown(activity: Activity, vararg text: String) = nodes(activity).takeIf { n -> text.all { t -> n.any { t in texts(it) } } }
    private fun click(activity: Activity, text: String) = waitFor(activity) { nodes(activity).lastOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { c -> text in texts(c) } } }.config[SemanticsActions.OnClick].action!!()
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    private fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf) ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
    // The Compose roots of the activity's windows: its own, and those of its popups and bottom sheets.
    private fun nodes(activity: Activity) = Class.forName("android.view.WindowManagerGlobal").let { c -> c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<*> }
        .filterIsInstance<View>().filter { v -> v === activity.window.decorView || generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }
        .flatMap(::roots).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    private fun <T : Any> waitFor(activity: Activity? = null, value: () -> T?): T { repeat(300) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); value()?.let { return it }; Thread.sleep(20) }; throw AssertionError("timed out: " + activity?.let { nodes(it).flatMap(::texts) }) }
    private fun <T : Any> waitFor(value: () -> T?) = waitFor(null, value)
}
