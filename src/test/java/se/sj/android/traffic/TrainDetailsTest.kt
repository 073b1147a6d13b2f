/*
 * Drives the app under Robolectric against the local backend stub to check the train details
 * screen. One test searches a train number in the traffic tab, clicks its result row, opens the
 * activity that the click started and reads the dialog it shows. The other test parses a
 * three-stop timetable with the app's Moshi and reads where CurrentTrainLocationItemDecoration
 * puts the train marker. The UI steps go through waitFor, which idles the main looper in slices
 * until a lookup returns non-null. They also use texts, which flattens a view tree into its
 * TextView strings in child order.
 */
package se.sj.android.traffic

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.app.AppHost
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiBuilderFactory
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiFactory
import se.sj.android.traffic.traindetails.CurrentTrainLocationItemDecoration
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrainDetailsTest {

    @Test
    fun `a train number searched in the traffic tab that runs no train opens its details, which say that there is no traffic information`() {
        // use closes the backend stub when the block ends, also when an assertion throws, so every
        // step that calls the backend must stay inside it.
        BackendServer.start().use {
            val app = AppHost.start()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("sj://tabs/traffic")).setPackage(app.packageName)
            // setup() takes the activity through create, start and resume, so the deep link has
            // been handled; the search field may still appear later, hence waitFor.
            val main = Robolectric.buildActivity(SjNavigationDrawer::class.java, link).setup().get()
            waitFor { main.findViewById<EditText>(R.id.search_field) }.setText("999")
            val rows = main.findViewById<RecyclerView>(R.id.recycler_view)!!
            // Only the RecyclerView's attached children are scanned, so the matching row must be
            // laid out on screen; waitFor retries until the search result has arrived and been
            // bound.
            waitFor { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Train with number 999" in texts(it) } }.performClick()
            // The click only records the started intent; open builds and resumes the activity that
            // it names.
            val details = open(shadowOf(main).nextStartedActivity)
            assertEquals("Train 999", details.title.toString())
            val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            // The dialog's first non-empty text is taken as its title, so empty TextViews before
            // it are skipped.
            assertEquals(app.getString(R.string.traffic_noTrafficInformationTitle_label), texts(dialog.window!!.decorView).first { it.isNotEmpty() })
        }
    }

    @Test
    fun `the train's marker in the stop list stands on the stop that the train is at, and between the stops that it runs between`() {
        // The first stop, where the train starts, is departed but not arrived.
        fun stop(code: String, arrived: Boolean, departed: Boolean) =
            """{"isArrived":$arrived,"isDeparted":$departed,"isAlighting":true,"isBoarding":true,
               "station":{"id":1,"countryCode":"SE","locationCode":"$code","stationName":"S $code","location":{"latitude":59.0,"longitude":18.0}},
               "arrival":{"time":null,"track":null,"remarks":[],"isCancelled":false},"departure":{"time":null,"track":null,"remarks":[],"isCancelled":false}}"""
        // Builds stops A, B and C, where A is departed, B is arrived and is departed only when atB
        // is false, and C is neither, then returns the decoration's marker position.
        fun position(atB: Boolean): Float {
            // The JSON is read with the Moshi that the app's module provides, not a hand-made one.
            val timetable = AppModule_Companion_ProvideMoshiFactory.provideMoshi(AppModule_Companion_ProvideMoshiBuilderFactory.provideMoshiBuilder())
                .adapter(TrainTimetable::class.java).fromJson(
                    """{"trainNumber":"537","date":"2026-12-14","stops":[${stop("A", false, true)},${stop("B", true, !atB)},${stop("C", false, false)}]}""",
                )!!
            // The position is read right after setTrainTimeTable, without attaching the decoration
            // to any RecyclerView.
            return CurrentTrainLocationItemDecoration(ContextWrapper(null)).apply { setTrainTimeTable(timetable) }.currentStopPosition
        }
        // With atB the train has arrived at B but not left it, so the marker sits exactly on B's
        // index 1; a delta of 0 demands exact float equality.
        assertEquals(1f, position(atB = true), 0f)
        // Without the train's position the marker is halfway between B and C.
        assertEquals(1.5f, position(atB = false), 0f)
    }

    /**
     * Depth-first: a TextView yields its own text, a ViewGroup the texts of its children in order,
     * and any other view an empty list.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    /**
     * Loads the activity class from the intent's component name, so an intent without an explicit
     * component throws at the !!.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Polls up to 300 times. Each round idles 50 ms of main-looper time, then sleeps 50 ms of real
     * time so that background threads can post their results. It returns the first non-null value
     * and fails after the last round.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(300) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
