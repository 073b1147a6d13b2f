/*
 * Declares the callbacks the train-details presenter drives. They cover loading state, showing or
 * clearing a timetable, errors for dates outside the available range or with no timetable, and the
 * traffic-info banner. They also cover seatmap and position status and a night-train
 * disambiguation bar.
 */
package se.sj.android.traffic.traindetails

import com.melsanor.apputils.common.mvp.PresenterView
import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.Stations
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.seatmap.SeatmapTrain
import java.time.LocalDate

interface TrainDetailsView : PresenterView {

    fun onTrainTimetableKeyChanged(trainTimetableKey: TrainTimetableKey)

    fun showTimeTable(trainTimeTable: TrainTimetable, stations: Stations)

    fun hideLoading()

    fun showLoading()

    fun clearView()

    fun onTimeTableNotAvailableAnymore()

    fun onTimeTableNotYetAvailable()

    fun timeTableIsEmptyError(shouldCloseView: Boolean)

    /**
     * The model emits Optional.Empty here while traffic info is up, and the banner repository's
     * result while it is down.
     */
    fun onTrafficInfoStatusChanged(optionalBanner: Optional<InformationBanner>)

    /**
     * The date may be null, because the presenter's selectedDate is nullable.
     */
    fun timeTableNotAvailableForDateError(selectedDate: LocalDate?)

    fun showTrainNotDeparted()

    fun seatmapNotAvailable()

    fun showUnknownPosition()

    fun onSeatmapAvailable(seatmapTrain: SeatmapTrain)

    fun showNightTrainDisambiguationBar(timetable: TrainTimetable)
}
