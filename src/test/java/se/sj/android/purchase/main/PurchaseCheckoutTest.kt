package se.sj.android.purchase.main

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.AnnotatedString
import java.net.*
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.*
import se.sj.android.R
import se.sj.android.app.AppHost
import se.sj.stubs.backend.BackendServer

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1400dp") // the whole checkout form on one screen
class PurchaseCheckoutTest {
    private lateinit var root: View
    @Test fun `a second class ticket with a meal is chosen, paid by card and the booking is confirmed`() {
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val app = AppHost.start()
            val activity = Robolectric.buildActivity(PurchaseActivity::class.java,
                PurchaseActivity.createIntent(app, LocalDate.now().plusDays(1), null, "740000001", "740000006")).setup().get().also { root = it.window.decorView }
            // The traveller is named on the search screen.
            waitFor { n -> n.click("Anonymous traveller: 1")?.takeIf { n.any { "Stockholm C" in it.texts() } } }.invoke()
            mapOf("First name input placeholder" to "Anna", "Last name input placeholder" to "Berg").forEach { (field, value) -> setText(field, value) }
            waitFor { it.click("Edit complete") }.invoke()
            // The search screen animates while it loads: from here frames come only as the clock is moved on.
            ShadowChoreographer.setPaused(true)
            waitFor { it.click(app.getString(R.string.purchase_searchConfigurationScreen_searchJourneyAction)) }.invoke()
            // The first departure, once the timetable shows its price; second class, no flexibility; the overview
            // shows the provisional booking that the server made from the offer, and its price with a meal added.
            waitFor { n -> n.click("Departure time 06:05")?.takeIf { n.any { "from SEK480" in it.texts() } } }.invoke()
            listOf("Class second", "No flex", "Continue", "No meal").forEach { text -> waitFor { it.click(text) }.invoke() }
            // The booking has the traveller's name from the search: the meal sheet lists it, and checkout has it filled in.
            waitFor { n -> n.takeIf { n.any { "Anna Berg" in it.texts() } } }
            listOf("Vegetable lasagne", "Pick food continue", "Overview checkout: SEK605").forEach { text -> waitFor { it.click(text) }.invoke() }
            waitFor { n -> n.mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }.takeIf { "Anna" in it && "Berg" in it } }
            // Only the last name is typed over: the first name that the booking filled in stays, and Pay goes on.
            mapOf("Last name" to "Bergman", "Email" to "anna@example.com", "Mobile phone" to "0701234567").forEach { (field, value) -> setText(field, value) }
            listOf("Card", "Purchase terms", "Pay: SEK605").forEach { text -> waitFor { it.click(text) }.invoke() }
            // The app opens the card service's page in the browser, where the user sends a card (the stand-in
            // takes any); the payment completes and the confirmation shows the confirmed booking.
            (URL(waitFor { shadowOf(activity).nextStartedActivity }.dataString).openConnection() as HttpURLConnection).apply {
                instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
                outputStream.use { it.write("card=4111111111111111".toByteArray()) }
            }.responseCode
            waitFor { n -> n.flatMap { it.texts() }.takeIf { "Email confirmation: anna@example.com" in it && "Anna Bergman" in it && "Stockholm C – Göteborg C" in it } }
        }
    }
    private fun setText(field: String, value: String) =
        waitFor { n -> n.firstOrNull { field in it.texts() }?.config?.getOrNull(SemanticsActions.SetText) }.action!!(AnnotatedString(value))
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    private fun List<SemanticsNode>.click(text: String) = firstOrNull { n -> n.texts().any { it.startsWith(text) } }?.config?.getOrNull(SemanticsActions.OnClick)?.action
    private fun nodes() = composeRoot(root)?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
    private fun <T : Any> waitFor(find: (List<SemanticsNode>) -> T?): T {
        repeat(300) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); find(nodes())?.let { return it }; Thread.sleep(20) }
        error("not shown: " + nodes().flatMap { it.texts() })
    }
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
