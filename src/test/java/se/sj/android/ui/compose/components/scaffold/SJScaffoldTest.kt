/*
 * Runs an SJScaffold under Robolectric for four pairings of its loading and empty flags and checks
 * which texts end up on screen. Each case builds a fresh activity, sets the themed scaffold as its
 * content and idles the main looper. It then collects the Text semantics of every Compose root
 * found under the window's decor view. In the listed cases, loading wins over empty when both are
 * true, and a null flag never shows its own view.
 */
package se.sj.android.ui.compose.components.scaffold

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.ui.compose.theme.SJTheme

/** The scaffold shifts from its content to the loading or empty view. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class SJScaffoldTest {
    @Test
    fun aLoadingOrEmptyScaffoldShowsThatViewInsteadOfItsContent() {
        // Each Triple is (isLoading, isEmpty, expected texts). For example, (true, true) expects
        // ["Loading"] alone, so the empty view and the content must not be composed beside it.
        listOf(
            Triple(true, null, listOf("Loading")),
            Triple(null, true, listOf("Empty")),
            Triple(true, true, listOf("Loading")),
            Triple(false, false, listOf("Content")),
        ).forEach { (isLoading, isEmpty, shown) ->
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                SJTheme {
                    SJScaffold(
                        toolbar = {},
                        isLoading = isLoading,
                        loadingState = { Text("Loading") },
                        isEmpty = isEmpty,
                        emptyState = { Text("Empty") },
                    ) { Text("Content") }
                }
            }
            // Lets the work posted to the main looper by setContent run before the tree is read,
            // so the assertion sees the composed scaffold.
            ShadowLooper.idleMainLooper()
            // The message names both flags so that a failing case can be told apart from the
            // others.
            assertEquals("isLoading $isLoading, isEmpty $isEmpty", shown, texts(activity))
        }
    }

    /**
     * Flattens the tree depth-first, each node before its children, so the texts come out in tree
     * order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts(activity: ComponentActivity): List<String> {
        // A view that is itself a Compose root is taken whole without descending into it.
        // Otherwise the search recurses through a ViewGroup's children, and a plain leaf view
        // gives an empty list.
        fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Roots are measured and laid out before their semantics are read. The unmerged tree keeps
        // each Text on its own node, and nodes without a Text property add nothing.
        return roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
    }
}
