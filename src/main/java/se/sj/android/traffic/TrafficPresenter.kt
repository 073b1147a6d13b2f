/*
 * Declares what a traffic view asks of its presenter: picking a station and an optional filter
 * station, choosing a date between the earliest and latest bounds, setting a train type or train
 * number, clearing filters, showing a traffic notification and refreshing.
 */
package se.sj.android.traffic

import com.melsanor.apputils.common.mvp.Presenter
import java.time.LocalDate
import se.sj.android.api.objects.BasicLocation
import se.sj.android.navigation.NotificationHandler

interface TrafficPresenter : Presenter<TrafficView> {

    val trafficInfoFutureDays: Long

    fun getSelectedStation(): BasicLocation?

    fun setSelectedStation(selectedStation: BasicLocation?)

    fun clearFilters()

    fun getSelectedDate(): LocalDate

    fun setSelectedDate(selectedDate: LocalDate)

    val earliestSelectableDate: LocalDate

    val latestSelectableDate: LocalDate

    fun setTrainType(trainType: TrainType)

    val searchableTrainNumbers: List<String>?

    fun setFilterTrainNumber(trainNumber: String)

    fun hasPickedStation(): Boolean

    fun shouldBeAbleToPickLocation(): Boolean

    /**
     * Sets both stations in one call; the filter station may be null.
     */
    fun setStationAndFilter(selectedStation: BasicLocation, filterStation: BasicLocation?)

    fun setFilterStation(filterStation: BasicLocation)

    fun showTrafficInfo(trafficInfo: NotificationHandler.TrafficInfo)

    fun refresh()
}
