/*
 * Drives the app by synthetic touches under Robolectric, with the sign-in and backend servers
 * running, starting from SjNavigationDrawer. walk taps the onboarding's primary button until that
 * activity finishes. It then taps each bottom tab, checks the tab's content and taps the first
 * clickable control it finds. openStarted builds and checks every app activity that a tap started.
 * check runs over the views that controls collects, and touchAt places events at a view's centre,
 * either as a press that is cancelled (pressedByTouch) or as a full click (tap). settle follows
 * each tap so that work posted from background replies reaches the main looper before views are
 * read.
 */
package se.sj.android.app

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/**
 * Walks the app by touch from the launcher on a phone of 360 by 740 dp: through onboarding, to each tab and to the
 * screen that each tab's first control opens. On each screen every control (a clickable view, or a text with an id)
 * that shows must have a size, lie within the screen's width and, where it is not under the app's own bars, take a touch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScreenWalkTest {

    @Test
    fun `every screen within a touch of the start shows its controls and takes touches on a small phone`() {
        AndroidKeyStoreProvider.install()
        // The servers are opened with use, so each is closed when the walk returns or throws; the
        // app is started only once both are up.
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            AppHost.useAndroidUrlConnections()
            BackendServer.start().use { walk(AppHost.start()) }
        }
    }

    private fun walk(app: Application) {
        // SjNavigationDrawer is built directly with the launcher intent, and setup takes it
        // through create, start and resume.
        val main = Robolectric.buildActivity(SjNavigationDrawer::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle()
        // single requires exactly one app activity to have been started by now, otherwise the test
        // fails here; that activity is the one treated as onboarding.
        val onboarding = openStarted(app).single()
        // After the activity finishes, the remaining repetitions do nothing. An onboarding that
        // needs up to ten taps passes, and a longer one fails the next assertion.
        repeat(10) { if (!onboarding.isFinishing) tap(onboarding, onboarding.findViewById(R.id.primary_button)!!) }
        assertTrue("onboarding ends with its Next button", onboarding.isFinishing)
        val navigation = main.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!
        val content = main.findViewById<View>(R.id.fragment_container)!!
        for (tab in listOf(R.id.tab_purchase, R.id.tab_tickets, R.id.tab_traffic, R.id.tab_account, R.id.tab_customer_service)) {
            tap(main, navigation.findViewById(tab)!!)
            assertEquals(tab, navigation.selectedItemId)
            // Touches reach the content only below the remarks flipper when it shows, else from 0,
            // and above the navigation bar. For example, flipper bottom 150 and navigation top
            // 2000 give the band 150 until 2000.
            val top = main.findViewById<View>(R.id.bridged_remarks_flipper)!!.let { if (it.isShown) it.bottom else 0 }
            check(main, content, top until navigation.top)
            // Only the first clickable control in traversal order is followed; a tab with none
            // gets no second screen.
            controls(content).firstOrNull { it.isClickable }?.let { first ->
                tap(main, first)
                // Started screens are checked inside openStarted and then finished, which empties
                // the queue of started activities before the next tab.
                openStarted(app).forEach { it.finish() }
                // While the same tab is still selected, back is dispatched once before the next
                // tab is tapped.
                if (navigation.selectedItemId == tab) (main as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /** Opens the app's own screens that were started, checks each and returns them. */
    private fun openStarted(app: Application): List<Activity> = generateSequence { shadowOf(app).nextStartedActivity }
        .filter { it.component?.packageName == app.packageName }.toList()
        .map { intent ->
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            // Settling first gives views their layout sizes before they are measured.
            settle()
            val root = screen.window.decorView
            // A separate screen has no app bars to leave out, so the whole window height counts as
            // touchable.
            check(screen, root, 0 until root.height)
            screen
        }

    /**
     * free is the vertical band, in window pixels, that a clickable control's centre must fall in
     * for its touch to be tested; size and width are checked whatever the band.
     */
    private fun check(activity: Activity, root: View, free: IntRange) {
        val width = activity.window.decorView.width
        for (control in controls(root)) {
            val (left, top) = IntArray(2).also(control::getLocationInWindow)
            // Controls wholly outside the window are skipped. With a window 2220 px high (740 dp
            // at xxhdpi), top 2300 is skipped, and so is top -80 with height 80.
            if (top >= activity.window.decorView.height || top + control.height <= 0) continue
            val name = "${activity.javaClass.simpleName}: ${describe(control)}"
            assertTrue("$name is 0 px", control.width > 0 && control.height > 0)
            // The 360 dp window is 1080 px wide, so a control at x 1000 that is 100 px wide fails.
            assertTrue("$name lies off the screen at x $left", left >= 0 && left + control.width <= width)
            // The centre line decides: a control 100 px high at top 120 has its centre at 170,
            // which lies inside the band 150 until 2000.
            if (control.isClickable && top + control.height / 2 in free) assertTrue("$name takes no touch", pressedByTouch(activity, control))
        }
    }

    /**
     * Views are collected depth first, each parent before its children; returning on a hidden view
     * prunes its whole subtree.
     */
    private fun controls(root: View): List<View> = buildList {
        fun visit(view: View) {
            if (!view.isShown) return
            // A text counts only with an id and non-empty text. A clickable view counts whatever
            // its content, and a clickable group is still descended into.
            if (view.isClickable || (view is TextView && view.id != View.NO_ID && view.text.isNotEmpty())) add(view)
            // A pager lays its other pages beside the screen.
            if (view is ViewPager) view.getChildAt(view.currentItem.coerceAtMost(view.childCount - 1))?.let(::visit)
            else if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
    }

    /**
     * The label falls back from the view's text, to its id's resource entry name, to its class
     * name.
     */
    private fun describe(view: View) = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        ?: view.id.takeIf { it != View.NO_ID }?.let { view.resources.getResourceEntryName(it) } ?: view.javaClass.simpleName

    /** Puts a finger on the middle of [view] and tells whether the view (or a part of it) is what it pressed. */
    private fun pressedByTouch(activity: Activity, view: View): Boolean {
        // Both events share the point and down time captured here, so the cancel lands where the
        // down did.
        val event = touchAt(view)
        activity.window.decorView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))
        // Running the looper for 200 ms lets a pressed state that is set after a delay, as inside
        // scrolling containers, show before it is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // A press on any descendant also counts, since the touch may land on a child inside the
        // control.
        fun View.pressed(): Boolean = isPressed || (this is ViewGroup && (0 until childCount).any { getChildAt(it).pressed() })
        val pressed = view.pressed()
        // A cancel rather than an up releases the press without performing a click.
        activity.window.decorView.dispatchTouchEvent(event(MotionEvent.ACTION_CANCEL))
        ShadowLooper.idleMainLooper()
        return pressed
    }

    private fun tap(activity: Activity, view: View) {
        val event = touchAt(view)
        activity.window.decorView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))
        activity.window.decorView.dispatchTouchEvent(event(MotionEvent.ACTION_UP))
        settle()
    }

    /**
     * The location is read once, when touchAt is called. For example, a view at (100, 400) sized
     * 200 by 60 gets every event at (200, 430), each with a fresh event time.
     */
    private fun touchAt(view: View): (Int) -> MotionEvent {
        val (x, y) = IntArray(2).also(view::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        return { action -> MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x + view.width / 2f, y + view.height / 2f, 0) }
    }

    /** The screens' data arrives from background threads (the stand-ins' answers). */
    private fun settle() = repeat(15) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
}
