/*
 * Draws HandleSavedPaymentCardsScreen inside a Robolectric activity, with no cards and a
 * full-screen fetch error, then clicks the retry control through the Compose semantics tree. The
 * helpers walk the window's views to find every Compose root and lay each one out. They then
 * flatten the unmerged semantics trees into one list that the test searches by action and text.
 * The click is counted through the onRetryFetchCards callback.
 */
package se.sj.android.handle_saved_payment_cards

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel.PaymentCardsError
import se.sj.android.handle_saved_payment_cards.ui.HandleSavedPaymentCardsScreen
import se.sj.android.ui.compose.theme.SJTheme

/** The saved payment cards screen, drawn from its state. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class HandleSavedPaymentCardsScreenTest {
    @Test
    fun aFailedFetchOfNoCardsOffersTheRetry() {
        // Counts the calls to onRetryFetchCards, so one click must leave it at 1.
        var retries = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SJTheme {
                // No cards, not loading, no dialog, and a FetchCardsError as the full-screen
                // error: this is the state under test that offers a retry.
                HandleSavedPaymentCardsScreen(
                    state = ScreenState(emptyList(), isLoading = false, errorDialog = null,
                        fullScreenError = PaymentCardsError.FetchCardsError(IOException("offline"))),
                    onNavigateUp = {},
                    onRemoveCard = {},
                    onRetryFetchCards = { retries++ },
                )
            }
        }
        // Runs the pending main-thread work so the composition exists before the tree is read.
        ShadowLooper.idleMainLooper()

        // Takes the first clickable node that has, at or under it, a node whose text contains the
        // retry label. In the unmerged tree the label can sit on a child node, so the search looks
        // through descendants.
        val retry = nodes(activity).first { SemanticsActions.OnClick in it.config && all(it).any { n -> "Error relad" in texts(n) } }
        // Calling the OnClick action directly runs the retry callback without a touch event.
        retry.config[SemanticsActions.OnClick].action!!()
        assertEquals(1, retries)
    }

    /**
     * Returns the node followed by all of its descendants, depth first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /**
     * Returns the node's text strings, or an empty list when the node has no Text property.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // A view that is a RootForTest counts as a root itself. Otherwise each child of a
        // ViewGroup is searched, and any other view yields no roots.
        fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // measureAndLayoutForTest brings each root's layout up to date before its semantics tree
        // is read.
        return roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
