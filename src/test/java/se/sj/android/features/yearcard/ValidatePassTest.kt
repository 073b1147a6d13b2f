/*
 * Signs a user in against local sign-in and backend stubs and opens the tickets tab. For a year
 * card and a Movingo pass it follows the details screen, the show action and activation through to
 * the validation screen; it then scrolls the horizontal pass list and opens the 30-day card's QR
 * screen. Each barcode is read with AppHost.aztec from the natively drawn screen. The first two
 * are inflated and checked for signing markers, the card number, the holder and a future expiry;
 * the third is decoded as UTF-8 JSON and matched against the shown route, holder and dates. Every
 * lookup polls through waitFor, which idles the main looper.
 */
package se.sj.android.features.yearcard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.InflaterInputStream
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost
import se.sj.android.features.yearcard.movingo.validate.ValidateMovingoActivity
import se.sj.android.features.yearcard.validate_travel_pass.ValidateTravelPassActivity
import se.sj.android.features.yearcard.validate_year_card.ValidateYearCardResplusActivity
import se.sj.android.ticket.travelpass_details.TravelPassDetailsActivity
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/**
 * The signed-in customer's passes, opened from the tickets tab, show as valid: a year card and a Movingo pass through
 * their details and activation, each with the barcode the app signs over the server's ticket; a 30-day card through
 * its QR action, with the barcode the server issued. Each screen shows the pass's route, holder and validity.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the barcodes are images: the test reads them off the drawn screen
class ValidatePassTest {
    @Test fun `the tickets tab's year card, Movingo pass and 30-day card show their barcodes, route, holder and validity`() {
        AndroidKeyStoreProvider.install()
        // Both stubs close through use when the test ends, the backend before the sign-in server.
        SignInServer.start(SignInServer.LOCAL_PORT).use { BackendServer.start().use {
            AppHost.signIn(AppHost.start())
            val tab = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
            tab.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_tickets

            // Each triple gives the list label to tap, the action on the details screen, and the
            // validation screen that must start.
            for ((name, action, screen) in listOf(Triple("Year card", "Show year card ticket", ValidateYearCardResplusActivity::class.java),
                Triple("Movingo 30 days", "Show travel pass", ValidateMovingoActivity::class.java))) {
                click(tab) { name in texts(it) }
                val details = started(tab, TravelPassDetailsActivity::class.java)
                click(details) { action in texts(it) }
                val pass = started(details, screen)
                click(pass) { "Activate ticket" in texts(it) }
                click(pass) { "Global continue" in texts(it) }
                // Mapping the reader's text back through ISO-8859-1 recovers the barcode bytes one
                // for one; those bytes are zlib-compressed, and InflaterInputStream unpacks them.
                val signed = waitFor { ShadowLooper.idleMainLooper(); AppHost.aztec(pass) }.toByteArray(Charsets.ISO_8859_1)
                    .let { InflaterInputStream(it.inputStream()).readBytes().toString(Charsets.ISO_8859_1) }
                val shown = waitFor { texts(pass).takeIf { name in it } }
                // The first text shaped "A - B" holds the validity as two dates in the LONG
                // pattern; today must lie within them, both ends included.
                val (from, last) = shown.firstNotNullOf { Regex("(.+) - (.+)").matchEntire(it)?.destructured }.toList().map { LocalDate.parse(it, LONG) }
                // Non-digits are stripped first, so a number shown in spaced groups still counts,
                // and the first result with exactly 16 digits is taken as the card number.
                val number = shown.map { it.filter(Char::isDigit) }.first { it.length == 16 }
                // Line breaks are removed before comparing, because the route may be split across
                // lines on screen.
                assertTrue("$shown $signed", "Stockholm C—Södertälje Syd" in shown.map { it.replace("\n", "") } && !LocalDate.now().isBefore(from) && !LocalDate.now().isAfter(last))
                assertTrue(signed, "HS256-128" in signed && "cardNo" in signed && number in signed && "User" in signed)
                // The expiry is read as the eight digits, T, six digits and Z that follow "exp"
                // and one character, then parsed with the same compact UTC pattern.
                val expiry = Regex("exp.(\\d{8}T\\d{6}Z)").find(signed)!!.groupValues[1]
                assertTrue(signed, OffsetDateTime.parse(expiry, DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssX")).isAfter(OffsetDateTime.now()))
            }

            // Scrolls the horizontal list, the node that has both ScrollToIndex and a horizontal
            // range, to index 2 before the 30-day card is looked for.
            waitFor { nodes(tab).firstOrNull { SemanticsActions.ScrollToIndex in it.config && SemanticsProperties.HorizontalScrollAxisRange in it.config } }.config[SemanticsActions.ScrollToIndex].action!!(2)
            click(tab, inside = "30-day card") { "Accessibility open validate QR" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            val pass = started(tab, ValidateTravelPassActivity::class.java)
            // The barcode holds the server's bytes (UTF-8), which the reader gives as Latin-1 characters.
            val payload = waitFor { ShadowLooper.idleMainLooper(); AppHost.aztec(pass) }.toByteArray(Charsets.ISO_8859_1).toString(Charsets.UTF_8)
            // Validity is two ISO dates separated by a slash; the lazy second group stops at the
            // closing quote, and both dates are reformatted to LONG so they match the "from—last"
            // text on screen.
            val (from, last) = Regex("\"validity\":\"(.+)/(.+?)\"").find(payload)!!.destructured.toList().map { LocalDate.parse(it).format(LONG) }
            assertTrue(payload, "\"trjctory\":\"Stockholm C - Södertälje Syd\"" in payload && "\"hldrName\":\"User\"" in payload)
            assertTrue(texts(pass).containsAll(listOf("Stockholm C—Södertälje Syd", "User , adult", "$from—$last")))
        } }
    }

    /** Clicks the innermost clickable node that holds a node that [match]es (within the innermost clickable that shows [inside]). */
    private fun click(activity: Activity, inside: String? = null, match: (SemanticsNode) -> Boolean) = waitFor {
        // With inside set, the search narrows to the subtree of the last clickable that shows that
        // text; while no such clickable exists, the whole screen is searched.
        val scope = inside?.let { text -> nodes(activity).lastOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { text in texts(it) } }?.let(::all) } ?: nodes(activity)
        scope.lastOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any(match) }
    }.config[SemanticsActions.OnClick].action!!()
    private fun <A : Activity> started(from: Activity, type: Class<A>): A = Robolectric.buildActivity(type,
        waitFor { generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }).setup().get()
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun texts(activity: Activity) = nodes(activity).flatMap(::texts)
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    private fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf) ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
    private fun nodes(activity: Activity) = roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    /**
     * 300 rounds, each idling the looper for up to 50 ms and then sleeping 20 ms; on timeout it
     * throws, so the test fails right here.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(300) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); value()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("timed out")
    }
    /**
     * English month names keep parsing and formatting independent of the default locale.
     */
    private companion object { val LONG: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH) }
}
