/*
 * Opens the help questions screen under Robolectric, finds the first Toolbar in its view tree,
 * clicks that toolbar's first ImageButton child and checks that the activity is finishing.
 */
package se.sj.android

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.app.AppHost
import se.sj.android.features.help.questions.QuestionsActivity

/** The up arrow of a screen that has no handler of its own leaves the screen, as back does. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpNavigationTest {

    @Test
    fun `up leaves the help questions screen`() {
        // AppHost.start prepares the device and creates the app, which the intent factory then
        // takes as its context.
        val app = AppHost.start()
        val activity = Robolectric.buildActivity(QuestionsActivity::class.java, QuestionsActivity.createIntent(app)).setup().get()
        // Runs the work posted to the main looper during setup, so the view tree searched next is
        // settled.
        ShadowLooper.idleMainLooper()
        // The !! fails the test with a NullPointerException when no Toolbar is in the tree.
        val toolbar = toolbar(activity.window.decorView)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Depth-first and in child order: the view itself if it is a Toolbar, else the first Toolbar
     * under a group's children; a leaf that is not a Toolbar gives null.
     */
    private fun toolbar(view: View): Toolbar? = view as? Toolbar
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { toolbar(group.getChildAt(it)) } }
}
