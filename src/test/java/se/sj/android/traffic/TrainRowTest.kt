/*
 * Checks how TrainViewHolder renders one departure on the traffic board. row parses an SJMGTrain
 * whose scheduled time is 10:00, binds it through TrafficTrain and TrainItem, and turns the
 * binding's views into one string for the tests to compare. In that string a bracketed scheduled
 * time means its strike view is visible, and a new time in angle brackets means the new-time view
 * is enabled. The remarks text follows the bar.
 */
package se.sj.android.traffic

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import java.util.TreeSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.R
import se.sj.android.api.Stations
import se.sj.android.api.objects.SJMGTrain
import se.sj.android.dagger.AppModule

/** A train's row on the traffic tab's board: which times it shows, struck or highlighted, and its remarks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrainRowTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_SJ2)
    /**
     * The app's own Moshi setup parses the JSON, so field names and time formats must match what
     * the adapter expects.
     */
    private val adapter = AppModule.provideMoshi(AppModule.provideMoshiBuilder()).adapter(SJMGTrain::class.java)

    /** The row of a departure at 10:00 as the traffic API sends it, shown as: the times with [struck] and <highlighted> marks, "cancelled", then the remarks. */
    private fun row(time: String = "", cancelled: Boolean = false, departed: Boolean = false, remarks: String = ""): String {
        // time is spliced in right after scheduledTime, so callers pass fragments that start with
        // a comma; remarks is spliced inside the array's brackets.
        val train = adapter.fromJson("""{"trainNumber":"531","date":"2026-03-02","time":{"scheduledTime":"2026-03-02T10:00:00"$time},
            "track":{"scheduledTrack":"2","newTrack":""},"fromStationName":"Mjölby","fromLocationCode":"My","toStationName":"Stockholm C",
            "toLocationCode":"Cst","isPassed":false,"isDeparted":$departed,"isArrived":false,"cancelled":$cancelled,"productDescription":"Regional",
            "producerDescription":"SJ","trafficType":"Tåg","remarks":[$remarks],"isMarkRemark":false}""")!!
        // Each call builds a fresh holder on a new FrameLayout, so no view state carries over
        // between assertions.
        val holder = TrainViewHolder(FrameLayout(context), LayoutInflater.from(context))
        holder.bindTrain(TrainItem(TrafficTrain(Stations(emptyMap(), TreeSet()), train, TrainType.DEPARTURES), TrainType.DEPARTURES, true))
        val b = holder.binding
        // The strike view's visibility, not the text's style, decides the brackets, so a struck
        // time reads as [10:00].
        val scheduled = if (b.scheduledTimeStrike.isVisible) "[${b.scheduledTime.text}]" else "${b.scheduledTime.text}"
        // A hidden new time adds nothing, and a visible one gets angle brackets only when enabled;
        // for example newTime 10:12 with isMarkDelayed true gives " <10:12>".
        val new = if (!b.newTime.isVisible) "" else if (b.newTime.isEnabled) " <${b.newTime.text}>" else " ${b.newTime.text}"
        val state = if (b.cancelled.isVisible) " cancelled" else ""
        // The separator is always added, so empty remarks still leave a trailing one, as in "10:00
        // | ".
        return "$scheduled$new$state | ${b.remarks.text}"
    }

    @Test
    fun `a row shows the planned time, and the new one next to it, highlighted when the train is late`() {
        assertEquals("10:00 | ", row())
        // A later time flagged isMarkDelayed strikes 10:00 and shows 10:12 enabled, while 09:58
        // without the flag is shown but not enabled.
        assertEquals("[10:00] <10:12> | ", row(""","newTime":"2026-03-02T10:12:00","isMarkDelayed":true"""))
        assertEquals("[10:00] 09:58 | ", row(""","newTime":"2026-03-02T09:58:00","isMarkDelayed":false"""))
        // A new time that is the planned one is no change.
        assertEquals("10:00 | ", row(""","newTime":"2026-03-02T10:00:00","isMarkDelayed":false"""))
        // Cancelled hides the new time although one is sent, keeps the planned time struck and
        // shows the cancelled view.
        assertEquals("[10:00] cancelled | ", row(""","newTime":"2026-03-02T10:12:00"""", cancelled = true))
        // With no new time but this remark code, the planned time is struck and the new-time view
        // shows a placeholder of dashes.
        assertEquals("[10:00]  - - : - -  | ", row(remarks = """{"code":"ANA088","description":"Time missing"}"""))
    }

    @Test
    fun `a row's remarks`() {
        // Remarks come out one per line, with the departed state first and each description's
        // trailing full stop dropped.
        assertEquals("10:00 | Train has departed\nDelayed due to a signal fault\nTrack changed",
            row(departed = true, remarks = """{"code":"ANA027","description":"Delayed due to a signal fault."},{"code":"ANA001","description":"Track changed."}"""))
        // A train replaced by bus is not shown as cancelled: its times are the timetable's, marked with *.
        assertEquals("10:00* | Train details from time table", row(cancelled = true, remarks = """{"code":"ANA007","description":"Bus replaces the train"}"""))
        // With a delay as well, the new time also carries the asterisk and stays highlighted,
        // while 10:00 is struck as for any delay.
        assertEquals("[10:00] <10:12*> | Train details from time table",
            row(""","newTime":"2026-03-02T10:12:00","isMarkDelayed":true""", cancelled = true, remarks = """{"code":"ANA007","description":"Bus replaces the train"}"""))
    }
}
