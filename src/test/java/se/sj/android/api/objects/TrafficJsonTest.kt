/*
 * Reads hand-written JSON through the Moshi instance built by the app's Dagger module factories,
 * and checks the models' accessors field by field. boardTrain writes one board entry with a chosen
 * number, date, scheduled time and new time; the station test reads three of them and then filters
 * the board by date. The train tests build stops whose time or track is given on one side and null
 * on the other. Times without an offset are expected in Stockholm's +01:00 zone, and a time at Z
 * offset is expected moved into it.
 */
package se.sj.android.api.objects

import java.time.LocalDate
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiBuilderFactory
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiFactory

/**
 * The app's JSON setup, as the dagger module builds it, reads the traffic API's station and train
 * timetables into their models: renamed fields, times (local ones in Swedish time, offset ones moved
 * to it), tracks, coordinates, and a stop with no time on one side. A station's board of a date keeps
 * the trains scheduled on that date.
 */
class TrafficJsonTest {
    /**
     * Built from the generated factories directly, so the reads go through the app's adapters
     * without a Dagger graph.
     */
    private val moshi = AppModule_Companion_ProvideMoshiFactory
        .provideMoshi(AppModule_Companion_ProvideMoshiBuilderFactory.provideMoshiBuilder())

    /**
     * Appends the +01:00 offset and the zone to a local time, so 10:12 becomes 10:12 at +01:00 in
     * Stockholm.
     */
    private fun stockholm(text: String) = ZonedDateTime.parse("$text+01:00[Europe/Stockholm]")

    /**
     * newTime is pasted raw: the default text null gives a JSON null, and a time must carry its
     * own quotes; the extra field, which the models do not read, has to be skipped.
     */
    private fun boardTrain(number: String, date: String, scheduled: String, newTime: String = "null") =
        """{"trainNumber":"$number","date":"$date","time":{"scheduledTime":"$scheduled",
          "newTime":$newTime,"isMarkDelayed":true},"track":{"scheduledTrack":"3","newTrack":"5"},
          "fromStationName":"Stockholm C","fromLocationCode":"Cst","toStationName":"Göteborg C","toLocationCode":"G",
          "isPassed":false,"isDeparted":true,"isArrived":false,"cancelled":false,"productDescription":"Regional",
          "producerDescription":"Rail","trafficType":"Tåg","remarks":[{"code":"X1","description":"Late","metaData":null}],
          "isMarkRemark":true,"extra":1}"""

    @Test
    fun stationTimetableIsReadAndKeepsTheTrainsOfADate() {
        // Train 20539 has the board's date but is scheduled just after midnight on the next day,
        // and arrival 10 on the day before, which the date filter below relies on.
        val board = moshi.adapter(StationTimetable::class.java).fromJson(
            """{"id":740,"stationName":"Stockholm C","countryCode":"SE","locationCode":"Cst","sjti_updatedAt":"u1",
              "departures":[${boardTrain("537", "2026-12-14", "2026-12-14T10:12", "\"2026-12-14T09:20:00Z\"")},
                ${boardTrain("20539", "2026-12-14", "2026-12-15T00:10")}],
              "arrivals":[${boardTrain("10", "2026-12-13", "2026-12-13T23:50")}]}""",
        )!!

        assertEquals(740, board.id())
        assertEquals("Cst", board.locationCode())
        // sjti_updatedAt is read into firebaseUpdatedTimestamp, one of the renamed fields.
        assertEquals("u1", board.firebaseUpdatedTimestamp())
        assertEquals(listOf("537", "20539"), board.departures().map { it.trainNumber() })
        val train = board.departures()[0]
        assertEquals(LocalDate.of(2026, 12, 14), train.date())
        assertEquals(stockholm("2026-12-14T10:12"), train.time().scheduledTime())
        // 09:20 at Z offset is 10:20 at +01:00, so the new time is moved into Swedish time.
        assertEquals(stockholm("2026-12-14T10:20"), train.time().newTime())
        assertTrue(train.time().isMarkDelayed())
        // The new track 5 is kept apart from the scheduled track 3.
        assertEquals("5", train.track().newTrack())
        assertEquals("G", train.toLocationCode())
        assertTrue(train.isDeparted())
        assertFalse(train.cancelled())
        assertEquals("X1", train.remarks().single().code())
        assertTrue(train.isMarkRemark())

        // The board of a date keeps the trains whose scheduled time falls on it, on both sides.
        val ofTheDay = board.removeTrainsNotDepartingOn(LocalDate.of(2026, 12, 14))
        // 20539 shares the board's date but its scheduled time falls on the next day, so it is
        // dropped: the filter goes by scheduled time, not by the date field.
        assertEquals(listOf("537"), ofTheDay.departures().map { it.trainNumber() })
        // The only arrival is scheduled on the day before, so none is left.
        assertTrue(ofTheDay.arrivals().isEmpty())
        // Filtering keeps the station's own fields.
        assertEquals("Cst", ofTheDay.locationCode())
        // Filtering by the day before keeps arrival 10, scheduled at 23:50 on it.
        assertEquals(listOf("10"), board.removeTrainsNotDepartingOn(LocalDate.of(2026, 12, 13)).arrivals().map { it.trainNumber() })
    }

    @Test
    fun trainTimetableIsRead() {
        // The departure side is marked cancelled and the arrival side is not, so the flag is read
        // per side.
        fun stop(code: String, lat: Double, arrival: String, departure: String) =
            """{"isArrived":false,"isDeparted":false,"isAlighting":true,"isBoarding":true,
               "station":{"id":1,"countryCode":"SE","locationCode":"$code","stationName":"S $code","location":{"latitude":$lat,"longitude":18.0}},
               "arrival":{"time":$arrival,"track":{"scheduledTrack":"1","newTrack":""},"remarks":[],"isCancelled":false},
               "departure":{"time":$departure,"track":{"scheduledTrack":"1","newTrack":""},"remarks":[],"isCancelled":true}}"""
        // The first stop has no arrival time and the last no departure time, so each end has a
        // JSON null on one side.
        val timetable = moshi.adapter(TrainTimetable::class.java).fromJson(
            """{"trainNumber":"537","otn":"10537","date":"2026-12-14","trainPosition":{"latitude":59.3,"longitude":18.1},
              "productDescription":"Regional","producerDescription":null,"sjti_updatedAt":"u2","stops":[
              ${stop("Cst", 59.33, "null", """{"scheduledTime":"2026-12-14T10:12","isMarkDelayed":false}""")},
              ${stop("G", 57.7, """{"scheduledTime":"2026-12-14T13:15","newTime":null}""", "null")}]}""",
        )!!

        assertEquals("537", timetable.trainNumber)
        assertEquals("10537", timetable.otn)
        assertEquals(LocalDate.of(2026, 12, 14), timetable.date)
        assertEquals(59.3, timetable.trainPosition!!.latitude, 0.0)
        assertNull(timetable.producerDescription)
        assertEquals("u2", timetable.firebaseUpdatedTimestamp)
        assertEquals(listOf("Cst", "G"), timetable.stops.map { it.station.locationCode() })
        // lastStop is the last entry of stops, G at latitude 57.7.
        assertEquals(57.7, timetable.lastStop.station.location().latitude, 0.0)
        assertNull(timetable.firstStop.arrival.time())
        assertTrue(timetable.firstStop.departure.isCancelled)
        assertEquals(stockholm("2026-12-14T10:12"), timetable.firstStop.departure.time()!!.scheduledTime())
        // With newTime null, getActualTime gives the scheduled 13:15.
        assertEquals(stockholm("2026-12-14T13:15"), timetable.lastStop.arrival.time()!!.getActualTime())
        assertNull(timetable.lastStop.departure.time())
    }

    @Test
    fun aStopWithoutATrackOnOneSideShowsATrackRemarkOnlyForAMarkedTrack() {
        // Every side has a null time; only the track differs.
        fun side(track: String) = """{"time":null,"track":$track,"remarks":[],"isCancelled":false}"""
        fun stop(code: String, arrival: String, departure: String) =
            """{"isArrived":false,"isDeparted":false,"isAlighting":true,"isBoarding":true,
               "station":{"id":1,"countryCode":"SE","locationCode":"$code","stationName":"S $code","location":{"latitude":59.0,"longitude":18.0}},
               "arrival":${side(arrival)},"departure":${side(departure)}}"""
        // otn, train position and descriptions are left out, so the reader must accept a timetable
        // without them.
        val timetable = moshi.adapter(TrainTimetable::class.java).fromJson(
            """{"trainNumber":"537","date":"2026-12-14","stops":[
              ${stop("Cst", "null", """{"scheduledTrack":"1","newTrack":""}""")},
              ${stop("G", """{"scheduledTrack":"1","newTrack":"2"}""", "null")}]}""",
        )!!

        // The first stop has only a departure track with an empty newTrack; the last has only an
        // arrival track with a newTrack of 2, and only that one gives a remark.
        assertFalse(timetable.firstStop.shouldShowTrackRemark())
        assertTrue(timetable.lastStop.shouldShowTrackRemark())
    }
}
