package se.sj.android.purchase.main

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import se.sj.android.app.AppHost
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContent
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContentState
import se.sj.stubs.backend.BackendServer

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1400dp") // the whole search form on one screen
class PurchaseSearchTest {

    @Test
    fun `a search typed in the station picker, with a child and a promotion code, shows the server's departures and its filter narrows them`() {
        BackendServer.start().use {
            AppHost.useAndroidUrlConnections()
            val app = AppHost.start()
            // The search screen animates while it loads: frames come only as the clock is moved on.
            ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(PurchaseActivity::class.java, PurchaseActivity.createIntent(app, LocalDate.now().plusDays(1))).setup().get()
            // Each station is picked by typing: the picker narrows the server's stations to those that match.
            mapOf("origin" to ("stock" to "Stockholm C"), "destination" to ("göt" to "Göteborg C")).forEach { (direction, station) ->
                click(activity, "Search select station Select $direction station")
                val stations = { nodes(activity).flatMap(::texts).filter { it.startsWith("Add favourite station: ") } }
                waitFor(activity) { stations().takeIf { it.size > 1 } }
                nodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(station.first))
                val listed = waitFor(activity) { stations().takeIf { it.size == 1 } }
                assertEquals(listOf("Add favourite station: ${station.second}"), listed)
                // A star tapped in the narrowed list turns at once: the list follows the favourites as well as the text.
                if (direction == "origin") {
                    click(activity, "Add favourite station: ${station.second}")
                    waitFor(activity) { shown(activity, "Remove favourite station: ${station.second}") }
                }
                click(activity, station.second)
            }
            // A child of 7 joins the adult, in the server's category of children and youths (the age typed, as the
            // picker takes it with the screen reader on).
            click(activity, "Add traveller")
            click(activity, "Passenger category input placeholder")
            click(activity, "Child and youth")
            waitFor(activity) { nodes(activity).takeIf { n -> n.none { "Pick travel category" in texts(it) } } }
            val accessibility = shadowOf(app.getSystemService(AccessibilityManager::class.java)).apply { setEnabled(true); setTouchExplorationEnabled(true) }
            click(activity, "Age input placeholder")
            waitFor(activity) { shown(activity, "Select age continue") }
            nodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("7"))
            click(activity, "Select age continue")
            accessibility.setTouchExplorationEnabled(false)
            click(activity, "Edit traveller add new")
            // A promotion code that the server does not know is refused with the app's message; its own code is added.
            click(activity, "Use promotion code")
            listOf("NOPE" to "Promotion code not found", "VARRESA" to "VARRESA").forEach { (code, message) ->
                waitFor(activity) { nodes(activity).lastOrNull { SemanticsActions.SetText in it.config } }.config[SemanticsActions.SetText].action!!(AnnotatedString(code))
                click(activity, "Add promotion code confirm")
                waitFor<Any>(activity) { shown(activity, message) }
            }
            click(activity, "Search configuration search journey")
            // The timetable of the route, with no filter set: the adult's fare and the child's half (480 + 240), less
            // the code's fifth, from 06:05 every two hours; high-speed and InterCity trains by turns.
            waitFor(activity) { shown(activity, "Stockholm C—Göteborg C", "Filter", "from SEK576", "High-speed train", "InterCity train") }
            assertTrue(nodes(activity).flatMap(::texts).any { it.startsWith("Departure time 06:05") })
            // Travelling by high-speed train is filtered out: the server's timetable keeps the InterCity trains.
            click(activity, "Filter")
            click(activity, "SJ high speed train")
            click(activity, "Apply filters")
            val filtered = waitFor(activity) { nodes(activity).flatMap(::texts).takeIf { "Filter (1)" in it && it.none { t -> t.startsWith("Departure time 06:05") } && "InterCity train" in it } }
            assertTrue(filtered.toString(), "High-speed train" !in filtered && filtered.any { it.startsWith("Departure time 08:05") })
            // The 08:05 (in the morning's rush) opens with the server's offers: second class SEK749, first SEK1,124.
            click(activity, "Departure time 08:05")
            waitFor(activity) { shown(activity, "SEK749", "SEK1,124") }
        }
    }

    @Test
    @Config(application = Application::class) // the age picker alone, with no app around it
    fun `one press of the arrow key on a keyboard moves the age picker on by one year`() {
        var picked: Int? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent { PickAgeBottomSheetContent(state = PickAgeBottomSheetContentState(0, 25, null, PassengerCategoryType.ChildAndYouth), onSelect = { picked = it }) }
        }
        // The wheel starts at the child's youngest age, 0: the key goes down, a frame passes, and it comes up.
        waitFor(activity) { nodes(activity).lastOrNull { SemanticsActions.RequestFocus in it.config && all(it).any { c -> "0" in texts(c) } } }
            .config[SemanticsActions.RequestFocus].action!!()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { action ->
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            assertTrue(roots(activity.window.decorView).single().sendKeyEvent(androidx.compose.ui.input.key.KeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_DOWN))))
        }
        click(activity, "Select age continue")
        assertEquals(1, picked)
    }

    private fun shown(activity: Activity, vararg text: String) = nodes(activity).takeIf { n -> text.all { t -> n.any { t in texts(it) } } }

    private fun click(activity: Activity, text: String) =
        waitFor(activity) { nodes(activity).lastOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { c -> texts(c).any { it.startsWith(text) } } } }
            .config[SemanticsActions.OnClick].action!!()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun texts(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun roots(view: View): List<RootForTest> =
        (view as? RootForTest)?.let(::listOf) ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    // The activity's windows: its own, and those of its bottom sheets.
    private fun windows(activity: Activity) = Class.forName("android.view.WindowManagerGlobal")
        .let { c -> c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<*> }
        .filterIsInstance<View>().filter { v -> v === activity.window.decorView || generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }

    private fun nodes(activity: Activity) = windows(activity).flatMap(::roots).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun <T : Any> waitFor(activity: Activity, find: () -> T?): T {
        repeat(300) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            find()?.let { return it }
            Thread.sleep(20)
        }
        error("not shown: " + nodes(activity).flatMap(::texts))
    }
}
