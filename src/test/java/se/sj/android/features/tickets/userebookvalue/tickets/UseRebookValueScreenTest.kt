/*
 * Renders the ticket list content inside a bare ComponentActivity, using the default state and a
 * view model whose repositories never emit, then clicks the fetch-tickets button and reads what
 * the navigator sent. The navigator's private commandFlow is swapped by reflection for a replaying
 * flow, so the emitted command can be read from replayCache afterwards without a collector. Node
 * lookup walks every Compose root in the window, lays it out and flattens its unmerged semantics
 * tree.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.features.tickets.userebookvalue.R
import se.sj.android.features.tickets.userebookvalue.UseRebookValueNavigator
import se.sj.android.features.tickets.userebookvalue.UseRebookValueNavigator.FetchTicketNavigationCommand
import se.sj.android.features.tickets.userebookvalue.UseRebookValueNavigator.NavigationCommand
import se.sj.android.ui.compose.theme.SJTheme

/** The use rebook value ticket list, drawn from the view model's state. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class UseRebookValueScreenTest {
    @Test
    fun theFetchButtonOfAListNotYetFetchedOpensTheFetchTicketScreen() {
        // The navigator's commands are kept for the test to read.
        val navigator = UseRebookValueNavigator()
        // A replay of 10 keeps up to ten commands for later reading.
        val commands = MutableSharedFlow<NavigationCommand>(replay = 10)
        // This only works while the field is named commandFlow; if the name changes,
        // getDeclaredField throws NoSuchFieldException.
        UseRebookValueNavigator::class.java.getDeclaredField("commandFlow").apply { isAccessible = true }.set(navigator, commands)
        val viewModel = TicketsViewModel(navigator, stub(), stub(), stub())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SJTheme {
                LazyColumn(content = UseRebookValueScreenUseRebookValueScreenClosure1x1x3(mutableStateOf(TicketsViewModel.State.DEFAULT), viewModel))
            }
        }
        // Runs the pending main-looper work so the composition has been drawn before its nodes are
        // read.
        ShadowLooper.idleMainLooper()

        val label = activity.getString(R.string.tickets_noTickets_fetchTickets_button)
        nodes(activity).first { SemanticsActions.OnClick in it.config && all(it).any { n -> label in texts(n) } }
            .config[SemanticsActions.OnClick].action!!()
        // Exactly one command, the fetch one: any other or repeated command breaks the equality.
        assertEquals(listOf(FetchTicketNavigationCommand), commands.replayCache)
    }

    /** A repository whose streams never emit, so the tickets stay unfetched. */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                // Methods returning Observable get a stream that never emits and those returning
                // Single one that never completes; every other method returns null, so the stub
                // only serves stream-returning calls.
                Observable::class.java -> Observable.never<Any>()
                Single::class.java -> Single.never<Any>()
                else -> null
            }
        } as T

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /**
     * The Text property holds annotated strings; only their plain text is compared.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Layout runs first so that the semantics read afterwards reflect the current composition.
        return roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
