/*
 * Starts the app through AppHost against the backend stub and opens the screen with the intent its
 * own createIntent builds. It then finds the close control in the Compose semantics tree and
 * invokes its click action directly, after which the activity must be finishing. nodes gathers
 * every Compose root in the window's view tree, lays each one out, and flattens its unmerged
 * semantics so that descriptions on child nodes stay separate.
 */
package se.sj.android.features.tickets.userebookvalue

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.app.AppHost
import se.sj.stubs.backend.BackendServer

/** The use rebook value screen, opened as the app opens it, carries out what its buttons ask. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UseRebookValueActivityTest {
    @Test
    fun `the close button closes the screen`() {
        BackendServer.start().use {
            val app = AppHost.start()
            val activity = Robolectric.buildActivity(UseRebookValueActivity::class.java, UseRebookValueActivity.createIntent(app)).setup().get()
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

            val close = activity.getString(R.string.general_close_voice)
            // Takes the first clickable node that, itself or anywhere below, carries the close
            // label as a description, so an icon inside a button counts for that button.
            nodes(activity).first { SemanticsActions.OnClick in it.config && all(it).any { n -> close in descriptions(n) } }
                .config[SemanticsActions.OnClick].action!!()
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            assertTrue(activity.isFinishing)
        }
    }

    /**
     * Depth first, each node before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun descriptions(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: UseRebookValueActivity): List<SemanticsNode> {
        // A view that is a Compose root is taken as it is; otherwise its children are searched,
        // and any other view gives nothing.
        fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // measureAndLayoutForTest brings each root's semantics up to date before they are read.
        return roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
