/*
 * Declares what the train-details presenter offers its view: the train number, selected date,
 * timetable setter, configured future-day count and favourite-train state with its two toggles.
 */
package se.sj.android.traffic.traindetails

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.api.objects.TrainTimetable
import java.time.LocalDate

/**
 * The presenter responsible for showing the view
 */
interface TrainDetailsPresenter : Presenter<TrainDetailsView> {

    val trainNumber: String?

    var selectedDate: LocalDate?

    fun setTimetable(timetable: TrainTimetable?)

    val trafficInfoFutureDays: Long

    val isFavouriteTrain: Boolean

    fun removeTrainFromFavourites()

    fun markTrainAsFavourite()
}
