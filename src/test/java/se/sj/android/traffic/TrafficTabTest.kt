/*
 * Opens the traffic tab through a deep link against the backend stub, picks Katrineholm C and
 * reads the board's rows from its RecyclerView. It then switches the station type dropdown to
 * arrivals and reads the rows again. The board helper polls for up to 15 seconds until the rows
 * differ from a given list, so the arrivals read waits for the departures to be replaced. Each
 * row's destination or origin is checked against whether its train number is even or odd.
 */
package se.sj.android.traffic

import android.content.Intent
import android.net.Uri
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.api.objects.BasicLocation
import se.sj.android.app.AppHost
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrafficTabTest {

    @Test
    fun `a station picked in the traffic tab shows the departures that the traffic API made, and its arrivals when picked`() {
        BackendServer.start().use {
            val app = AppHost.start()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("sj://tabs/traffic")).setPackage(app.packageName)
            val activity = Robolectric.buildActivity(SjNavigationDrawer::class.java, link).setup().get()
            ShadowLooper.idleMainLooper()
            // The traffic tab is the nav host's primary navigation fragment, reached through the
            // host's child fragment manager.
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            val root = host.childFragmentManager.primaryNavigationFragment as TrafficRootFragment
            // Picks the station directly on the fragment rather than through its search field.
            root.onStationSelected(BasicLocation("K", "Katrineholm C"))
            // The board lists the picked day's trains only, and the last to leave Katrineholm C today go at 23:30 and 23:31
            // (Stockholm time): late in the evening, pick tomorrow, as the board's date picker does.
            val stockholm = ZoneId.of("Europe/Stockholm")
            if (LocalTime.now(stockholm) >= LocalTime.of(23, 30)) {
                // Idling first lets the fragment tagged station_traffic be added before it is
                // looked up and moved to tomorrow.
                ShadowLooper.idleMainLooper()
                (root.childFragmentManager.findFragmentByTag("station_traffic") as StationTrafficDetailsFragment)
                    .presenter.setSelectedDate(LocalDate.now(stockholm).plusDays(1))
            }
            // Trains on the board once it shows others than `before`: (train number, the station it runs to or comes from).
            fun board(before: List<Pair<String, String>> = emptyList()): List<Pair<String, String>> {
                var trains = before
                // 15 s of wall time; when it runs out, the last rows read are returned, even if
                // they still equal before, and the assertions below decide.
                val deadline = System.currentTimeMillis() + 15_000
                while (trains == before && System.currentTimeMillis() < deadline) {
                    Thread.sleep(100)
                    ShadowLooper.idleMainLooper()
                    // continue until the fragment's view and its list exist.
                    val board = root.childFragmentManager.findFragmentByTag("station_traffic")?.view
                        ?.findViewById<RecyclerView>(R.id.recycler_view) ?: continue
                    // Only rows laid out now are read, the RecyclerView's attached children, and
                    // rows without a train_number view are skipped.
                    trains = (0 until board.childCount).map { board.getChildAt(it) }
                        .filter { it.findViewById<TextView>(R.id.train_number) != null }
                        .map { it.findViewById<TextView>(R.id.train_number)!!.text.toString() to it.findViewById<TextView>(R.id.station_name)!!.text.toString() }
                }
                return trains
            }
            // E.g. a row ("10", "Göteborg C") passes, and ("11", "Göteborg C") fails with "11" as
            // the message.
            val departures = board()
            assertTrue("no departures on the board", departures.isNotEmpty())
            // Southbound trains (even numbers) run to Göteborg C, northbound ones to Stockholm C.
            departures.forEach { (number, to) -> assertEquals(number, if (number.toInt() % 2 == 0) "Göteborg C" else "Stockholm C", to) }

            // The Departures dropdown's second row switches the board to the trains that arrive, each from where it came.
            val type = root.childFragmentManager.findFragmentByTag("station_traffic")!!.view!!.findViewById<AutoCompleteTextView>(R.id.station_type_value)!!
            type.showDropDown()
            ShadowLooper.idleMainLooper()
            // The dropdown's popup is AutoCompleteTextView's private mPopup field, read by
            // reflection to reach the rows of its list.
            val rows = (AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(type) as ListPopupWindow).listView!!
            assertEquals("Arrivals", (rows.getChildAt(1) as TextView).text.toString())
            // Picks row 1, Arrivals, as a tap would, passing position and id 1.
            rows.performItemClick(rows.getChildAt(1), 1, 1)
            // Passing departures makes board wait until the rows differ from them.
            val arrivals = board(departures)
            assertTrue("no arrivals on the board", arrivals.isNotEmpty())
            // The reverse of departures: even numbers come from Stockholm C and odd ones from
            // Göteborg C.
            arrivals.forEach { (number, from) -> assertEquals(number, if (number.toInt() % 2 == 0) "Stockholm C" else "Göteborg C", from) }
        }
    }
}
