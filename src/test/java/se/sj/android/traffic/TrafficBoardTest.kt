/*
 * Runs the real TrafficPresenterImpl and TrafficModelImpl against dynamic-proxy fakes. The
 * timetable fake returns one Norrköping C timetable parsed from JSON and records the arguments of
 * each request, and the fake view records every call it gets. After each presenter action the test
 * idles the main looper, so posted work runs, then reads the last showTimetable or onTimetable
 * call. The calls build on each other in order: the station, filters, train type and date set by
 * one step stay in force for the next.
 */
package se.sj.android.traffic

import android.app.Application
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.util.TreeSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.api.Stations
import se.sj.android.api.objects.BasicLocation
import se.sj.android.api.objects.StationTimetable
import se.sj.android.dagger.AppModule
import se.sj.android.util.DateUtils

/** The traffic tab's board, as its presenter and model make it from the traffic API's timetable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrafficBoardTest {
    /**
     * Today in the SJ zone, which the first request is expected to carry and which the JSON dates
     * are built from.
     */
    private val today = LocalDate.now(DateUtils.getSJZoneId())
    /**
     * The app's own Moshi setup parses the timetable.
     */
    private val moshi = AppModule.provideMoshi(AppModule.provideMoshiBuilder())

    /**
     * JSON for one train from Mjölby to Stockholm C; the date is the first ten characters of time,
     * and extra is spliced into the time object after scheduledTime.
     */
    private fun train(number: String, time: String, extra: String = "") =
        """{"trainNumber":"$number","date":"${time.take(10)}","time":{"scheduledTime":"$time"$extra},"track":{"scheduledTrack":"2","newTrack":""},
           "fromStationName":"Mjölby","fromLocationCode":"My","toStationName":"Stockholm C","toLocationCode":"Cst","isPassed":false,"isDeparted":false,
           "isArrived":false,"cancelled":false,"productDescription":"Regional","producerDescription":"SJ","trafficType":"Tåg","remarks":[],"isMarkRemark":false}"""

    // Norrköping C's board as the traffic API sends it: one train of yesterday, one late, one whose new time is its old one.
    private val timetable = moshi.adapter(StationTimetable::class.java).fromJson(
        """{"id":1,"stationName":"Norrköping C","countryCode":"SE","locationCode":"Nr","sjti_updatedAt":"x","departures":[
           ${train("529", "${today.minusDays(1)}T23:50:00")},
           ${train("531", "${today}T10:00:00", ""","newTime":"${today}T10:12:00","isMarkDelayed":true""")},
           ${train("533", "${today}T11:00:00", ""","newTime":"${today}T11:00:00"""")}],
           "arrivals":[${train("530", "${today}T09:00:00")}]}""")!!

    /**
     * Arguments of each call the timetable fake gets, newest last.
     */
    private val requests = mutableListOf<List<Any?>>()
    /**
     * (method name, first argument) of each call on the fake view, newest last.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    /**
     * Every call on the interface goes to answer with the method's name and arguments, with null
     * args turned into an empty array; answer's value is what the call returns.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: arrayOf()) } as T

    /**
     * The timetable fake answers only getStationTimetable and returns null for other methods; the
     * other four fakes give fixed values whatever is called.
     */
    private val presenter = TrafficPresenterImpl(TrafficModelImpl(
        fake { name, args -> requests += args.toList(); Observable.just(timetable).takeIf { name == "getStationTimetable" } },
        fake { _, _ -> Observable.just(true) },
        fake { _, _ -> Observable.just(Stations(emptyMap(), TreeSet())) },
        fake { _, _ -> Single.just(Optional.Empty) },
        fake { _, _ -> 14L },
    )).apply {
        // The fake view is attached first, then an empty saved state is restored, then the
        // presenter starts.
        attach(fake<TrafficView> { name, args -> calls += name to args.firstOrNull() })
        restoreState(null)
        start()
    }

    /** The last board shown: (train number, time scheduled, time now expected if it moved, delayed, the station it runs to or comes from). */
    private fun board(): List<List<Any?>> {
        // Idles first so a board the presenter posted is recorded before the last call is read.
        ShadowLooper.idleMainLooper()
        val shown = calls.last { it.first == "showTimetable" }.second as TrafficTimetable
        // E.g. train 531 maps to ("531", "10:00", "10:12", true, "Stockholm C").
        return shown.trains!!.map { listOf(it.trainNumber, it.time.scheduled.toLocalTime().toString(), it.time.updated?.toLocalTime()?.toString(), it.time.isDelayed, it.station.name) }
    }

    @Test
    fun `the board shows the day's trains, the new time of a moved one, and the picked filters`() {
        presenter.setSelectedStation(BasicLocation("Nr", "Norrköping C"))
        // The first request carries the station code, no to-station and today's date.
        assertEquals(listOf("Nr", null, today), requests.last())
        // Yesterday's train 529 and arrival 530 are left out; 531 shows its new time and counts as
        // delayed, while 533's new time equals its scheduled 11:00, so it shows no updated time
        // and no delay.
        assertEquals(listOf(
            listOf("531", "10:00", "10:12", true, "Stockholm C"),
            listOf("533", "11:00", null, false, "Stockholm C"),
        ), board())

        // A train-number filter leaves only 533.
        presenter.setFilterTrainNumber("533")
        assertEquals(listOf("533"), board().map { it[0] })

        presenter.clearFilters()
        // Arrivals show only 530, with Mjölby, where it comes from, as its station.
        presenter.setTrainType(TrainType.ARRIVALS)
        assertEquals(listOf(listOf("530", "09:00", null, false, "Mjölby")), board())

        // Picking a to-station sends its code, Cst, as the request's second argument.
        presenter.setStationAndFilter(BasicLocation("Nr", "Norrköping C"), BasicLocation("Cst", "Stockholm C"))
        assertEquals(listOf("Nr", "Cst", today), requests.last())

        // A day without trains is an empty board when filtered, and "no trains here" when not.
        presenter.setSelectedDate(today.plusDays(1))
        // The fake returns the same timetable for any date, so tomorrow has no matching trains,
        // and with the to-station filter still set an empty board is shown.
        assertEquals(emptyList<Any>(), board())
        presenter.clearFilters()
        ShadowLooper.idleMainLooper()
        // With filters cleared, the empty day is reported through onTimetableIsEmpty with the
        // station instead.
        assertEquals("onTimetableIsEmpty" to BasicLocation("Nr", "Norrköping C"), calls.last { it.first.startsWith("onTimetable") })

        // The board goes 14 days ahead; a later day asks the API nothing.
        presenter.setSelectedDate(today.plusDays(14))
        assertEquals(listOf("Nr", null, today.plusDays(14)), requests.last())
        // Counting requests before the 15-day pick shows that the pick adds none.
        val asked = requests.size
        presenter.setSelectedDate(today.plusDays(15))
        ShadowLooper.idleMainLooper()
        assertEquals(asked, requests.size)
        assertEquals("onTimetableNotYetAvailable", calls.last { it.first.startsWith("onTimetable") }.first)
    }
}
