/*
 * Helpers for Robolectric tests that read and drive Compose screens through their semantics nodes.
 * nodes gathers the Compose roots of an activity's window and of any popup windows, lays each out
 * and flattens their unmerged trees; shown and click search that list by text or content
 * description. waitFor pumps the main looper until a lookup stops returning null. background runs
 * suspending work on its own thread and returns a poll that waitFor can wait on.
 */
package se.sj.android.ticket

import android.app.Activity
import android.view.*
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.*
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/** What the ticket job tests read and tap on the screens: the Compose nodes of an activity and of its popups. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
abstract class TicketScreens {
    /**
     * Returns every node when each given text appears in some node, else null, so waitFor retries
     * until all of them appear.
     */
    protected fun shown(activity: Activity, vararg text: String) = nodes(activity).takeIf { n -> text.all { t -> n.any { t in texts(it) } } }
    /**
     * Waits for a clickable node whose subtree has a text starting with the prefix and runs its
     * click, so "Check out" would match "Check out: SEK0".
     */
    protected fun click(activity: Activity, text: String) = waitFor { nodes(activity).firstOrNull { n -> SemanticsActions.OnClick in n.config && all(n).any { c -> texts(c).any { it.startsWith(text) } } } }.config[SemanticsActions.OnClick].action!!()
    protected fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    protected fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    private fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf) ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
    // The activity's Compose roots and those of popups (the ticket menu), which are windows of their own.
    protected fun nodes(activity: Activity) = (listOf(activity.window.decorView) + Class.forName("android.view.WindowManagerGlobal").let { c -> c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<*> }.filterIsInstance<View>().filter { it.javaClass.name.contains("Popup") })
        .flatMap(::roots).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    /**
     * The returned lambda gives null until the thread finishes, then the value or the caught
     * failure.
     */
    protected fun <T> background(block: suspend () -> T): () -> Result<T>? { var result: Result<T>? = null; Thread { result = runCatching { runBlocking { block() } } }.start(); return { result } }
    /**
     * About 300 tries, each idling the looper 50 ms and sleeping 20 ms, before failing.
     */
    protected fun <T : Any> waitFor(value: () -> T?): T { repeat(300) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); value()?.let { return it }; Thread.sleep(20) }; throw AssertionError("timed out") }
}
